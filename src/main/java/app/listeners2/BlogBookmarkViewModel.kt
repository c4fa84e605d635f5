package app.listeners2

import android.view.View
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * Posted onto the patient form's scroll view once newly shown sections have been laid out:
 * scrolls the form to its bottom.
 */
class BlogBookmarkViewModel(private val activity: AddUpdatePatientActivity) : Runnable {
    override fun run() {
        activity.scrollView?.fullScroll(View.FOCUS_DOWN)
    }
}
