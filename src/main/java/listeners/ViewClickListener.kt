package listeners

import android.view.View
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * The employee number field of the add-patient form ([kind] 1): a tap brings the bottom of the form,
 * where that field sits, into view above the keyboard.
 */
class ViewClickListener(private val activity: AddUpdatePatientActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) activity.scrollView?.fullScroll(View.FOCUS_DOWN)
    }
}
