package `in`.dortarix.hypersdk.core

import android.view.View
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * The CGHS tile of the patient-type choice: marks the patient as CGHS (not corporate) and redraws
 * the two type tiles. The twin of listeners.CorporateTypeClickListener for the corporate tile.
 */
class ViewClickDispatcher(private val activity: AddUpdatePatientActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.isCghs = true
        activity.isCorporate = false
        activity.updateTypeButtons()
    }
}
