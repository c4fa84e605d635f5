/*
 * Dials the lab's phone number when one is given, and shows a long toast saying it is unavailable
 * when the string is empty.
 */
package app.listeners2

import app.helpers.CommonUtils
import app.helpers.PatientUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.LabListActivity

class LabPhoneCallHandler(private val activity: LabListActivity) :
    Function1<String, Unit> {
    override fun invoke(phoneNumber: String) {
        if (phoneNumber.length>0) {
            PatientUtils.dialPhone(activity, phoneNumber)
        } else {
            CommonUtils.showLongToast(activity, activity.getString(R.string.lab_phone_number_not_availble))
        }
    }
}
