/*
 * Switches the wallet screen between its two tabs. Position 0 shows the wallet set (refreshTwo,
 * listTwo, promo labels and wallet expiry). Position 1 shows the employee set (refreshOne,
 * listOne, employee labels and query-based expiry). Any other position changes nothing. Each
 * branch re-emits LiveData so observers redraw, and it shows the empty text when that tab's list
 * has no items.
 */
package app.booktest

import app.helpers.hide
import app.helpers.showView
import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.fragments.WalletFragment

internal class WalletTabListener(
    private val fragment: WalletFragment
): (TabLayout.Tab) -> Unit {

    override fun invoke(tab: TabLayout.Tab) {
        val vb = fragment.binding!!
        if (tab.position == 0) {
            vb.iconOne.showView()
            vb.refreshOne.hide()
            vb.refreshTwo.showView()
            val homeViewModel = fragment.homeViewModel
            homeViewModel.wallet.value = homeViewModel.wallet.value // Re-emit the current value.
            // A missing adapter counts as zero items, so the empty text is shown.
            if (vb.listTwo.adapter?.itemCount ?: 0 > 0)
                vb.textTwo.hide()
            else
                vb.textTwo.showView()
            vb.textSix.text = fragment.getString(R.string.promo_cash)
            vb.textThree.text = fragment.getString(R.string.swasth_points_value)
            // With no wallet loaded, the expiry text is blanked instead.
            if (homeViewModel.wallet.value != null)
                fragment.updateUpcomingExpiry(homeViewModel.wallet.value!!)
            else
                vb.textOne.text = ""
        }
        else if (tab.position == 1) {
            vb.refreshTwo.hide()
            vb.refreshOne.showView()
            val employeeViewModel = fragment.employeeViewModel
            // Copies countView into countLive rather than re-setting countLive itself; a null
            // count becomes 0.
            employeeViewModel.countLive.value =
                employeeViewModel.countView.value ?: 0 // Re-emit the current value.
            if (vb.listOne.adapter?.itemCount ?: 0 > 0)
                vb.textTwo.hide()
            else
                vb.textTwo.showView()
            vb.textSix.text = fragment.getString(R.string.employee_cash)
            vb.textThree.text = fragment.getString(R.string.employee_points_value)
            fragment.updateExpiryText(employeeViewModel.queryView.value ?: "")
        }
    }
}
