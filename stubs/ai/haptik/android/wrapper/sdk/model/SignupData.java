// Stand-in for the Haptik chatbot wrapper SDK (ai.haptik.android.wrapper.sdk, served by no public registry): model.SignupData.
package ai.haptik.android.wrapper.sdk.model;

import org.json.JSONObject;

public class SignupData {
    public String authCode;
    public String authId;
    public String mobileNo;
    public String userName;
    public String signupType;
    public JSONObject customData;
}
