/*
 * Opens the wallet screen, checks that its back arrow and transactions heading show, then clicks
 * the refer banner and asks Robolectric which activity the wallet started.
 */
package zalberen.com.zalberen.ui.activities

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.AppStarter
import zalberen.com.zalberen.R

/** Job: the wallet screen's refer-and-earn banner opens the refer screen through the wallet's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class WalletReferTest {
    @Test
    fun referBannerOpensTheReferScreen() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, wallet.findViewById<View>(R.id.ivNavBack).visibility)
        assertTrue(AppStarter.visibleTexts(wallet).contains(wallet.getString(R.string.wallet_transactions)))
        val banner = wallet.findViewById<View>(R.id.ivReferEarnBanner)
        // isShown alone holds for a zero-sized view, and performClick works on one too, so width
        // and height are checked to prove the banner was laid out.
        assertTrue("the banner has no size", banner.isShown && banner.width > 0 && banner.height > 0)
        banner.performClick()
        // nextStartedActivity is null when nothing was started; the safe calls turn that into a
        // failed assertEquals rather than a NullPointerException.
        assertEquals(ReferActivity::class.java.name, shadowOf(wallet).nextStartedActivity?.component?.className)
    }
}
