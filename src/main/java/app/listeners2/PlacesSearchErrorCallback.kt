/*
 * Shows a search error's name in the empty-state text view.
 */
package app.listeners2

import app.helpers.CommonUtils
import com.here.sdk.search.SearchError
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

class PlacesSearchErrorCallback(private val activity: PlacesSearchActivity) :
    (SearchError?) -> Unit {
    override fun invoke(error: SearchError?) {
        val emptyText = activity.viewBinding.emptyText
        emptyText.apply {
            // Visible only when there is an error and the search box is not empty; a null box text
            // counts as not empty.
            CommonUtils.setVisible(
                this,
                error != null && activity.viewBinding.edtSearch.text?.isEmpty() != true
            )
            // Underscores in the error name become spaces; with no error the text is set to null.
            text = error?.name?.replace("_", " ")
        }
    }
}
