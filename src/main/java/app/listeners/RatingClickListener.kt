/*
 * Maps a click to one of five screen actions by type. Types 0 and 4 go back, type 1 runs an
 * adapter callback, type 2 shows the payment options sheet, and type 3 opens the home screen. The
 * target is cast to the class that its type expects.
 */
package app.listeners

import android.view.View
import app.booktest.NetBankingFragment
import base.BaseActivity
import app.ui.TestInfoAdapter
import app.ui.fragments.FilterBottomSheet
import app.ui.fragments.LabVisitConfirmedFragment
import zalberen.com.zalberen.phleborating.PhleboRatingFragment
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

class RatingClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // PhleboRatingFragment: go back
                val fragment = target as PhleboRatingFragment
                (fragment.requireActivity() as BaseActivity).onBackPressed()
            }
            1 -> { // TestInfoAdapter: run the action callback
                val adapter = target as TestInfoAdapter
                adapter.onItemClick.invoke()
            }
            2 -> { // NetBankingFragment: show the bottom sheet
                val fragment = target as NetBankingFragment
                // If the fragment is not attached to an activity, nothing is shown.
                fragment.activity?.supportFragmentManager?.let {
                    // The tag is FilterBottomSheet's simple name, even though the sheet shown is
                    // paymentOptionsFragment.
                    fragment.paymentOptionsFragment.show(it, FilterBottomSheet::class.java.simpleName)
                }
            }
            3 -> { // LabVisitConfirmedFragment: open the home screen
                val fragment = target as LabVisitConfirmedFragment
                BaseActivity.openHomeScreen(fragment.activity as BaseActivity)
            }
            else -> { // NotificationsActivity: go back
                val activity = target as NotificationsActivity
                activity.onBackPressed()
            }
        }
    }
}
