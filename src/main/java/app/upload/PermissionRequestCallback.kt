/*
 * Handles the answer to a permission prompt. Only YES records that the prompt was shown and then
 * requests the permission; any other choice does nothing.
 */
package app.upload

import androidx.core.app.ActivityCompat
import app.helpers.ConfirmChoice
import app.helpers.PermissionUtils

class PermissionRequestCallback(private val requestCode:Int, private val permission: String, private val helper: ImagePicker) : (ConfirmChoice) -> Unit{

    override operator fun invoke(button: ConfirmChoice){
        when(button){
            // helper.activity!! throws if the picker has no activity at this point.
            ConfirmChoice.YES -> { PermissionUtils.markPromptShown(permission); ActivityCompat.requestPermissions(helper.activity!!, arrayOf(permission), requestCode); }
            else ->{}
        }
    }

}
