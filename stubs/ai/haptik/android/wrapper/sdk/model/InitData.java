// Stand-in for the Haptik chatbot wrapper SDK (ai.haptik.android.wrapper.sdk, served by no public registry): model.InitData.
package ai.haptik.android.wrapper.sdk.model;

public class InitData {
    public String primaryColor;
}
