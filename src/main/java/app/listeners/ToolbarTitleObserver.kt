/*
 * Acts as a String callback that sets the rating activity's header toolbar as its action bar,
 * using each received title.
 */
package app.listeners

import com.google.android.material.appbar.MaterialToolbar
import zalberen.com.zalberen.phleborating.PhleboRatingActivity

class ToolbarTitleObserver(private val phleboRatingActivity: PhleboRatingActivity) : (String) -> Unit {
    override fun invoke(title: String) {
        val toolbar = phleboRatingActivity.binding.contentHeader.toolBar as MaterialToolbar
        phleboRatingActivity.setupActionBar(toolbar, true, true, title)
    }
}
