/*
 * Deny-button handler: passes false to the callback in the push permission activity's static field
 * whenever one is set, with no API level check, unlike the allow handler.
 */
package popup;

import android.view.View;

import bf.PermissionCallback;

import com.welmetix.welmetix.permission.NVPushPermissionActivity;

public final class DenyPushClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PermissionCallback permissionCallback = NVPushPermissionActivity.permissionTracker; // Retrieve the interface object

        if (permissionCallback != null) {
            permissionCallback.onPermissionChoice(false);// Call the interface method
        }
    }
}
