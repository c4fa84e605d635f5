package listeners

import android.view.View
import zalberen.com.zalberen.ui.activities.TestDetailsActivity

/**
 * The FAQ header of the test details screen ([kind] 1) opens and closes the questions; its right
 * icon turns to show the state.
 */
class ActionClickListener(private val activity: TestDetailsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 1) return
        val faq = activity.binding.lytFaqDetails
        val open = faq.rvFaqs.visibility != View.VISIBLE
        faq.rvFaqs.visibility = if (open) View.VISIBLE else View.GONE
        faq.ivRightIcon.rotation = if (open) 180f else 0f
    }
}
