/*
 * Works as the fragment version of the YES branch in PermissionUtils.requestPermission: on YES it
 * marks the storage prompt shown and asks for the permission, and the result goes to the fragment
 * with code 101.
 */
package app.helpers

import android.Manifest
import androidx.fragment.app.Fragment

class StoragePermissionCallback(val fragment: Fragment) : (ConfirmChoice) -> Unit {
    val permission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
    val requestCode = 101

    override fun invoke(option: ConfirmChoice) {
        if (option == ConfirmChoice.YES) {
            PermissionUtils.markPromptShown(permission)
            fragment.requestPermissions(
                arrayOf(permission),
                requestCode
            )
        }
    }
}
