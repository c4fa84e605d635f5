package bf;

import com.welmetix.welmetix.permission.NVPushPermissionActivity;

/**
 * Takes the choice made on the SDK's push permission popup: Allow goes on to the system
 * permission request, Deny counts the refusal and closes the popup.
 */
public final class PermissionCallback {
    public final NVPushPermissionActivity activity;

    public PermissionCallback(NVPushPermissionActivity activity) {
        this.activity = activity;
    }

    public void onPermissionChoice(boolean allowed) {
        if (allowed) {
            activity.requestPushPermission();
        } else {
            int count = activity.prefs.getPrefs().getInt("nv_isPushPermissionPopupShownCount", 0);
            activity.prefs.putInt(count + 1, "nv_isPushPermissionPopupShownCount");
            activity.prefs.putBoolean("nv_isPushPermissionPopupShown", false);
            activity.finish();
        }
    }
}
