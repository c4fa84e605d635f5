/*
 * Deny-button handler for the second popup layout; on every API level it reports false to the
 * static permission callback, and does nothing while that field is null.
 */
package popup;

import android.view.View;

import bf.PermissionCallback;

import com.welmetix.welmetix.permission.NVPushPermissionActivity;

public final class DenyPushClickListenerAlt implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PermissionCallback permissionCallback = NVPushPermissionActivity.permissionTracker; // Retrieve the interface object

        if (permissionCallback != null) {
            permissionCallback.onPermissionChoice(false);// Call the interface method
        }
    }
}
