/*
 * Handles clicks for two unrelated screens, and actionType picks which one at click time. With
 * actionType 0, target must be an AddressAdapter and argument a UserSavedAddress, and the click
 * opens that address for editing. With any other value, target must be a SearchTestActivity and
 * argument a View, and the click opens the cart. Any other pairing fails with a ClassCastException
 * when the view is tapped, not when the listener is built.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import app.helpers.AppPreferences
import app.helpers.TestCartRepository
import app.helpers.getStringById
import app.helpers.showLongToast

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class ActionClickListener(
    private val actionType: Int,
    private val target: Any?,
    private val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                (target as AddressAdapter).onAddressEdit(argument as UserSavedAddress)
            }

            else -> {
                (target as SearchTestActivity).run {
                    // The View serves only as a source for resource strings.
                    val resourced = argument as View

                    // A logged-in user must pick a family member before reaching the cart; without
                    // login the cart opens even with no patient.
                    if (viewModel.patient == null && TestCartRepository.isLoggedIn()) {
                        showLongToast(resourced.getStringById(R.string.select_family_member))
                    } else {
                        AppPreferences.run {
                            // Creates and stores the shared AppPreferences instance if none exists
                            // yet, so the write below has one to use.
                            instance ?: AppPreferences().also { instance = it }

                            // An empty value is stored under SlotExpiryTime each time the cart is
                            // opened from this screen.
                            putString("SlotExpiryTime", "")
                        }

                        Bundle().apply {
                            putString("screenFlow", "newOrder")
                            putParcelable(
                                "familyMember",
                                homeViewModel.patientItem
                            )
                            // A missing value is sent as false, so CartActivity always gets this
                            // key.
                            putBoolean("isCreditCustomer", homeViewModel.isCreditCustomer.value ?: false)
                        }.let { bundle ->
                            startActivityWithAnim(
                                CartActivity::class.java,
                                bundle,
                                arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                                12
                            )
                        }
                    }
                }
            }

        }
    }
}
