package listeners

import android.view.View
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * The corporate tile of the patient-type choice: marks the patient as corporate (not CGHS) and
 * redraws the two type tiles.
 */
class CorporateTypeClickListener(private val activity: AddUpdatePatientActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.isCghs = false
        activity.isCorporate = true
        activity.updateTypeButtons()
    }
}
