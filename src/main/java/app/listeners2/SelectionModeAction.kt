/*
 * Switches the book-a-test screen between compare selection (mode 0) and normal booking (mode 1).
 * Each switch updates the toolbar title, the clear-selection text and the recommendations block,
 * and null or any other mode changes nothing.
 */
package app.listeners2

import app.helpers.hide
import app.helpers.showView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.BookATestActivity

class SelectionModeAction(val activity: BookATestActivity) : (Int?) -> Unit {

    override fun invoke(mode: Int?) {
        when(mode){
            0 -> {
                activity.updateToolbarTitle(activity.getString(R.string.compare_selection))
                activity.binding.tvClearSelection.showView()
                activity.binding.lytRecommendations.hide()
            }
            1 -> {
                activity.updateToolbarTitle(activity.getString(R.string.book_test))
                activity.binding.tvClearSelection?.let { it.hide() }
                // Recommendations are shown again only if the layout exists and its package list
                // is non-empty; otherwise the block keeps its current visibility.
                val isEmpty = activity.binding.lytRecommendations?.testPackagesList.isNullOrEmpty()
                if(activity.binding.lytRecommendations != null && !isEmpty)
                    activity.binding.lytRecommendations?.showView()
            }
        }
    }
}
