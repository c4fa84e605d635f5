/*
 * Keeps the tutorial's current page and its first button label in step with the pager. The last
 * page shows the finish text and every other page shows the next text.
 */
package app.listeners2

import androidx.viewpager.widget.ViewPager
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.TutorialActivity

class TutorialPageListener(private val activity: TutorialActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageSelected(position: Int) {
        // currentPage is updated only on selection, not while scrolling.
        activity.currentPage = position
        // With four layouts, only position 3 gets the finish label, and an empty layoutIds gives
        // -1, which no position matches.
        if (position == activity.layoutIds.size - 1) {
            activity.binding.firstButton.text =
                activity.getString(R.string.get_started_btn_finish_text)
        } else {
            activity.binding.firstButton.text = activity.getString(R.string.btn_next_text)
        }
    }

    /**
     * Applies the same label rule to the position given here; the offsets are ignored.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position == activity.layoutIds.size - 1) {
            activity.binding.firstButton.text =
                activity.getString(R.string.get_started_btn_finish_text)
        } else {
            activity.binding.firstButton.text = activity.getString(R.string.btn_next_text)
        }
    }
}
