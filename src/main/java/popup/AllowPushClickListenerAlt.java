/*
 * Allow-button handler for the second popup layout; on API level 33 or later it reports true to
 * the static permission callback, and does nothing while that field is null.
 */
package popup;

import android.os.Build;
import android.view.View;

import bf.PermissionCallback;

import com.welmetix.welmetix.permission.NVPushPermissionActivity;

public final class AllowPushClickListenerAlt implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionCallback permissionCallback = NVPushPermissionActivity.permissionTracker;
            if (permissionCallback != null) {
                permissionCallback.onPermissionChoice(true);
            }
        }
    }
}
