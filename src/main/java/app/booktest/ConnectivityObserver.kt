/*
 * On each connectivity callback, hides recommendation prices when connected or no city is
 * selected, then redraws the whole list.
 */
package app.booktest

import app.helpers.CommonUtils

internal class ConnectivityObserver(
    private val fragment: HomeFragment
): (Boolean) -> Unit {

    override fun invoke(connected: Boolean) {
        fragment.recommendationAdapter.hidePrice =
            connected || !CommonUtils.isCitySelected()
        fragment.recommendationAdapter.notifyDataSetChanged()
    }
}
