/*
 * Replaces the search box text and puts the cursor at index text.length, the end, so typing
 * continues after the new text.
 */
package app.booktest

import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class SearchTextUpdater(private val activity: SearchTestActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.binding.searchInput.setText(text)
        activity.binding.searchInput.setSelection(text.length)
    }
}
