/*
 * Builds the cart screen's launch bundle from the home view model and starts that screen with an
 * animated transition, clearing the loading flag first.
 */
package app.listeners2

import android.content.Intent
import android.os.Bundle
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

/**
 * Event callback ((Boolean) -> Unit) that opens the cart for the current family member
 * when invoked with `true`.
 */
class HomeToCartNavigator(private val activity: HomeScreenActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.homeViewModel.isLoading = false
            val bundle = Bundle().apply {
                putString("screenFlow", "newOrder")
                putParcelable(
                    "familyMember",
                    activity.homeViewModel.patient ?: activity.homeViewModel.selectedPatient
                )
                // A credit flag that has not been emitted yet is passed as false.
                putBoolean("isCreditCustomer", activity.homeViewModel.isCreditCustomer.value ?: false)
            }

            activity.startActivityWithAnim(
                CartActivity::class.java,
                bundle,
                arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                12
            )
        }
    }
}
