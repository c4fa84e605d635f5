/*
 * Runs the runtime-permission flow for an activity. A permission that is already granted returns
 * true at once; any other case returns false and may start a dialog or system request whose result
 * arrives later. A flag for each permission, kept in SecurePreferences, records that the in-app
 * prompt was accepted, so isFirstPermissionRequest and markPromptShown must use the same keys.
 * When the system says a rationale is due, the user is pointed to settings instead.
 */
package app.helpers

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import zalberen.com.zalberen.R

object PermissionUtils {
    fun requestPermission(
        context: Activity,
        permission: String,
        permissionRequestCode: Int,
        message: String
    ): Boolean {
        // Every path where the permission is not granted returns false, even when nothing is
        // shown, so callers must wait for the permission result rather than treat false as a
        // refusal.
        return if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    permission
                )
            ) {
                showSettingsDialog(context, message)
            } else {
                // A context that is not a BaseActivity gets no prompt and no request here.
                if (context is BaseActivity) {
                    if (isFirstPermissionRequest(permission)) {
                        // Every permission other than camera, location included, gets the storage
                        // title.
                        val title = if (permission == Manifest.permission.CAMERA) {
                            context.getString(R.string.camera_permission_prompt_title)
                        } else {
                            context.getString(R.string.storage_permission_prompt_title)
                        }
                        CommonUtils.showPermissionRationale(
                            context,
                            title,
                            context.getString(R.string.camera_storage_permission_prompt_msg),
                            context.getString(R.string.camera_storage_permission_prompt_desc),
                            context.resources?.getStringArray(R.array.camera_storage_permission)
                        ) { option ->
                            if (option == ConfirmChoice.YES) {
                                // The flag is set only on YES, so declining keeps the in-app
                                // prompt showing on later calls.
                                markPromptShown(permission)
                                ActivityCompat.requestPermissions(
                                    context,
                                    arrayOf(permission),
                                    permissionRequestCode
                                )
                            }
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            context,
                            arrayOf(permission),
                            permissionRequestCode
                        )
                    }
                }
            }
            false
        } else {
            true
        }
    }

    fun isFirstPermissionRequest(permission: String): Boolean {
        // Permissions outside these three return false, so they skip the in-app prompt and go
        // straight to the system request.
        return when (permission) {
            Manifest.permission.CAMERA -> {
                !SecurePreferences.getDefault().getBoolean("cameraPrompt", false)
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                !SecurePreferences.getDefault().getBoolean("storagePrompt", false)
            }
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                !SecurePreferences.getDefault().getBoolean("locationPrompt", false)
            }
            else -> {
                false
            }
        }
    }

    fun markPromptShown(permission: String) {
        // Other permissions are ignored, which matches the else branch of
        // isFirstPermissionRequest.
        when (permission) {
            Manifest.permission.CAMERA -> {
                SecurePreferences.getDefault().putBoolean("cameraPrompt", true)
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                SecurePreferences.getDefault().putBoolean("storagePrompt", true)
            }
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                SecurePreferences.getDefault().putBoolean("locationPrompt", true)
            }
        }
    }

    fun showSettingsDialog(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        // Back presses and taps outside do not close the dialog; only its buttons do.
        builder.setCancelable(false)
        builder.setPositiveButton(context.getString(R.string.open_settings), OpenSettingsClickListener(context))
        builder.setNegativeButton(context.getString(R.string.cancel), CancelClickListener())

        // Display dialog
        val deleteAlertDialog = builder.create()
        deleteAlertDialog.show()
        // The buttons are fetched after show() because the dialog creates its views only when
        // shown; before that, getButton returns null.
        val deleteAlertPositiveButton = deleteAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val deleteAlertNegativeButton = deleteAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        deleteAlertPositiveButton.setTextColor(ContextCompat.getColor(context, R.color.colorPeacockBlue))
        deleteAlertNegativeButton.setTextColor(ContextCompat.getColor(context, R.color.colorWarmGrey))
    }
}
