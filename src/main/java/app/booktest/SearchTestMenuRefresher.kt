/*
 * Callback that invalidates the activity's options menu each time it is invoked, whatever position
 * is passed.
 */
package app.booktest

import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class SearchTestMenuRefresher(private val activity: SearchTestActivity) : Function1<Int?, Unit> {
    override fun invoke(position: Int?) {
        activity.invalidateOptionsMenu()
    }
}
