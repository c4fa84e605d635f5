/*
 * Whichever dialog button is pressed, the click goes to the activity's showMemberConfirmation, and
 * the button index is not read.
 */
package app.listeners2

import android.content.DialogInterface
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class AddUpdatePatientClickListener(private val activity: AddUpdatePatientActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        AddUpdatePatientActivity.requestCode
        activity.showMemberConfirmation()
    }

}
