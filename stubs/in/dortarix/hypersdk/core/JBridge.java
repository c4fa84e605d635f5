// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): hypersdk.core.JBridge, the bridge to the SDK's web layer,
// with the static entry points that hand it the push token and a status.
package in.dortarix.hypersdk.core;

public class JBridge {
    private String pushToken;
    private String status;

    public static void updatePushToken(JBridge bridge, String pushToken) {
        bridge.pushToken = pushToken;
    }

    public static void updateStatus(JBridge bridge, String status) {
        bridge.status = status;
    }
}
