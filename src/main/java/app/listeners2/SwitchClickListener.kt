package app.listeners2

import android.view.View
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity
import zalberen.com.zalberen.ui.activities.LinkReportActivity
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity

/** Click listener shared by several screens; [kind] picks the branch and the type [target] is cast to. */
class SwitchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Family members: "add new family member" opens the add-patient screen (no profileFlow: the add form).
            0 -> (target as FamilyMembersConsentActivity).startActivityWithAnim(AddUpdatePatientActivity::class.java)
            // Patient records: "link a report" opens the screen that links a lab report.
            1 -> (target as PatientRecordsActivity).startActivityWithAnim(LinkReportActivity::class.java)
        }
    }
}
