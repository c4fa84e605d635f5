/*
 * Shows the wallet fragment's third text view, suspends four seconds, then hides it, reading the
 * binding again after the delay.
 */
package app.booktest

import app.helpers.hide
import app.helpers.showView
import kotlinx.coroutines.delay
import zalberen.com.zalberen.ui.fragments.WalletFragment

internal suspend fun hideToast(
    fragment: WalletFragment
) {
    val tv = fragment.binding!!.textThree
    tv.showView()
    delay(4000L)
    val tv2 = fragment.binding!!.textThree
    tv2.hide()
}
