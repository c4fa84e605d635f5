/*
 * Turns a dialog button press into an action picked by kind. Kind 0 opens this app's system
 * settings page through an ImagePicker's activity. Every other kind closes the dialog on a
 * ReviewMyOrderActivity and reopens its slot update.
 */
package app.upload

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class DialogClickListener(private val target:Any, private val kind:Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(kind){
            0 -> { with(target as ImagePicker){
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The uri has the form "package:<name>"; when activity is null, the safe calls
                // skip both this and the startActivity call.
                val uri: Uri = Uri.fromParts("package", activity?.getPackageName(), null)
                intent.data = uri
                activity?.startActivity(intent)
            } }
            else -> { with(target as ReviewMyOrderActivity){
                dialog!!.dismiss()
                autoApplyOnResume = true
                openSlotUpdate(true)
            } }
        }
    }
}
