/*
 * Resets the blog filter: it clears the preferred and selected categories, reloads the blog list,
 * empties the shown blogs, redraws the adapter and reloads posts for the now empty category set.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.BlogPreferenceActivity

class ClearBlogPreferencesLambda(
    private val activity: BlogPreferenceActivity
) : () -> Unit {
    override fun invoke() {
        BlogPreferenceActivity.DEFAULT_POSITION
        activity.viewModel.prefsCategories.clear()
        activity.selectedCategories.clear()
        activity.loadBlogList()
        activity.viewModel.blogs.clear()
        activity.blogListAdapter.notifyDataSetChanged()
        activity.loadPostsForCategories()
    }
}
