/*
 * Click handler for the popup's allow button: on API level 33 or later it passes true to the
 * callback held in a static field of the push permission activity, if one is set.
 */
package popup;

import android.os.Build;
import android.view.View;

import bf.PermissionCallback;

import com.welmetix.welmetix.permission.NVPushPermissionActivity;

public final class AllowPushClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionCallback permissionCallback = NVPushPermissionActivity.permissionTracker; // Retrieve the interface object

            if (permissionCallback != null) {
                permissionCallback.onPermissionChoice(true); // Call the method of the interface
            }
        }

    }
}
