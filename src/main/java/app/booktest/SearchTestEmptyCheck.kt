/*
 * Callback that loads recommendations, passing true, when the view model's selected tests are null
 * or empty.
 */
package app.booktest

import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class SearchTestEmptyCheck(private val activity: SearchTestActivity) : () -> Unit {
    override fun invoke() {
        if (activity.homeViewModel.selectedTests.isNullOrEmpty()) {
            activity.loadRecommendations(true)
        }
    }
}
