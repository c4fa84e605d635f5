/*
 * Click listener that navigates by actionId. Action 0 opens prescription history from the
 * not-sure-for-test screen. Action 1 opens the refer screen from the wallet fragment. Any other
 * value just dismisses the rating sheet. Each branch casts target, so a mismatched target and
 * actionId throws ClassCastException when clicked.
 */
package app.listeners2

import android.view.View
import app.ui.fragments.RatingSheet
import zalberen.com.zalberen.ui.activities.MyPrescriptionHistoryActivity
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity
import zalberen.com.zalberen.ui.activities.ReferActivity
import zalberen.com.zalberen.ui.fragments.WalletFragment

class NavigationClickListener2(private val target: Any, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val activity = target as NotSureForTestActivity
                // Unlike the wallet branch, this call sets animType 12 and finishAffinity false
                // explicitly.
                activity.startActivityWithAnim(
                    MyPrescriptionHistoryActivity::class.java,
                    animType = 12,
                    finishAffinity = false
                )
            }
            1 -> {
                val fragment = target as WalletFragment
                fragment.launchActivity(ReferActivity::class.java)
            }
            else -> {
                val bottomSheet = target as RatingSheet
                bottomSheet.dismiss()
            }
        }
    }
}
