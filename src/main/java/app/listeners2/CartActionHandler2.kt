/*
 * Decides what the cart screen's main action does, based on the class in the CartOperation. A user
 * who is not logged in gets only a cart sync. Otherwise the class picks the screen to open, a
 * bottom sheet, an availability check or a toast, gated by two view model switches: loading3
 * guards lab visits, shown by the lab-visit-disabled message, and enabled guards home collection,
 * shown by the home-collection-disabled message.
 */
package app.listeners2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.helpers.TestCartRepository
import app.helpers.getStringById
import app.ui.fragments.BookTestBottomSheet
import app.ui.fragments.ScheduleSlotBottomFragment
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.CartOperation
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.LabListActivity
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class CartActionHandler2(
    private val operation: CartOperation,
    private val activity: CartActivity,
    private val button: AppCompatButton
) : () -> Unit {
    override fun invoke() {
        // When isLoggedIn returns false, all routing is skipped and only CartSyncCoroutine runs,
        // the same fallback used when neither visit type is enabled.
        if (TestCartRepository.isLoggedIn()) {
            // operation.action is a Class compared by equality against known classes; any class
            // not matched below is launched directly as an activity by the final branch.
            val intentAction = operation.action
            when {
                intentAction == ScheduleSlotBottomFragment::class.java -> {
                                // The schedule-slot action opens ReviewMyOrderActivity with the
                                // operation's bundle, but only while loading3 is true.
                                val labVisitEnabled = activity.cartViewModel.loading3

                                if (labVisitEnabled) {
                                    activity.startActivityWithAnim(
                                        ReviewMyOrderActivity::class.java,
                                        bundle = operation.bundle
                                    )
                                } else {
                                    activity.showToast(button.getStringById(R.string.lab_visit_disabled_msg))
                                }
                            }
                intentAction == ReviewMyOrderActivity::class.java -> {
                                // A missing bundle or missing key gives null, which does not equal
                                // the marker, so the child-order path below is taken.
                                val fromReviewScreen = operation.bundle?.getString("fromScreen") == "reviewOrderScreen"

                                if (fromReviewScreen) {
                                    val intent = Intent().apply {
                                        putExtra("fromScreen", "reviewOrderScreen")
                                    }
                                    // The result must be set before finish so the calling screen
                                    // receives RESULT_OK with the fromScreen extra; fromDeepLink
                                    // is also raised on the shared BaseActivity flag.
                                    activity.setResult(Activity.RESULT_OK, intent)
                                    BaseActivity.fromDeepLink = true
                                    activity.finish()
                                } else {
                                    // The parent order comes from this activity's launch extras.
                                    // If it is absent or is neither type, neither branch below
                                    // runs and the click does nothing. If both flags are true,
                                    // home collection wins.
                                    val orderItem =
                                        activity.intent.extras?.getParcelable<OrderItem>("parentOrderItem")

                                    if (orderItem?.isHomeCollection == true) {
                                        if (activity.cartViewModel.enabled) {
                                            // Whether the view model already holds a screenFlow,
                                            // passed as the second argument below.
                                            val hasScreenFlow = activity.cartViewModel.screenFlow != null
                                            val screenFlow = activity.intent?.extras?.getString("screenFlow")

                                            // The first argument is true only when the launch
                                            // extra screenFlow equals childOrder;
                                            // HomeCollectionAction receives the parent order.
                                            activity.checkAvailabilityThen(
                                                screenFlow == "childOrder",
                                                hasScreenFlow,
                                                HomeCollectionAction(activity, orderItem)
                                            )
                                        } else {
                                            activity.showToast(button.getStringById(R.string.hc_disabled_for_city))
                                        }
                                    } else if (orderItem?.isLabVisit == true) {
                                        if (activity.cartViewModel.loading3) {
                                            CartActivity.createOrder(activity, orderItem)
                                        } else {
                                            activity.showToast(
                                                button.getStringById(R.string.lab_visit_disabled_msg)
                                            )
                                        }
                                    }
                                }
                            }
                intentAction == BookTestBottomSheet::class.java -> {
                                // While the action button reads as the select-family-member text,
                                // the click only opens the member picker and the visit-type checks
                                // are skipped.
                                if (activity.binding.actionButton.text?.toString() == button.getStringById(R.string.select_family_member)) {
                                    activity.showFamilyMemberPicker()
                                    return
                                }

                                // Four cases. Example: loading3 true and enabled false skips the
                                // sheet and the availability check and goes straight to
                                // proceedWithLabVisit with the launch extras; both false ends in a
                                // cart sync.
                                val bothEnabled = activity.cartViewModel.loading3 && activity.cartViewModel.enabled

                                when {
                                    bothEnabled -> {
                                        val sheet = BookTestBottomSheet()
                                        // With both visit types on, the user chooses in the sheet,
                                        // and CartActionLambda2 handles the choice using this
                                        // operation.
                                        sheet.onItemSelected = CartActionLambda2(activity, operation)
                                        sheet.show(
                                            activity.supportFragmentManager,
                                            BookTestBottomSheet::class.java.simpleName
                                        )
                                    }
                                    // Home collection only: the availability check runs with both
                                    // flags false, then CartActionLambda.
                                    activity.cartViewModel.enabled -> activity.checkAvailabilityThen(
                                        false,
                                        false,
                                        CartActionLambda(activity)
                                    )
                                    activity.cartViewModel.loading3 -> CartActivity.proceedWithLabVisit(activity, activity.intent.extras)
                                    else -> activity.lifecycleScope.launch { CartSyncCoroutine(activity).run() }
                                }
                            }
                intentAction == SelectAddressActivity::class.java -> {
                                if (activity.cartViewModel.enabled) {
                                    // Home collection must be enabled; the check runs with the
                                    // first flag true and hands the operation to
                                    // CartProceedAction.
                                    activity.checkAvailabilityThen(true, false, CartProceedAction(activity, operation))
                                } else {
                                    activity.showToast(button.context.getString(R.string.hc_disabled_for_city))
                                }
                            }
                intentAction == LabListActivity::class.java -> {
                                if (activity.cartViewModel.loading3) {
                                    // also writes the selected tests into the operation's own
                                    // bundle, not a copy, and returns it; a null bundle leaves
                                    // newBundle null, so the lab list starts with no extras.
                                    var newBundle: Bundle?
                                    operation.bundle?.also {
                                        it.putParcelableArrayList("testInCart", activity.cartViewModel.selectedTests)
                                    }.let { newBundle = it }
                                    // REORDER_TO_FRONT brings an existing lab list instance
                                    // forward instead of stacking a new one.
                                    activity.startActivityWithAnim(
                                        name = intentAction,
                                        bundle = newBundle,
                                        intentFlags = arrayOf(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                    )
                                } else {
                                    activity.showToast(button.context.getString(R.string.lab_visit_disabled_msg))
                                }
                            }
                else -> {
                                // Same bundle handling as the lab list branch, but without any
                                // visit-type check.
                                var newBundle: Bundle?

                                operation.bundle?.also {
                                    it.putParcelableArrayList("testInCart", activity.cartViewModel.selectedTests)
                                }.let { newBundle = it }

                                // intentAction is used as the activity class, so it must be an
                                // activity for this launch to work.
                                activity.startActivityWithAnim(
                                    name = intentAction,
                                    bundle = newBundle,
                                    intentFlags = arrayOf(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                )
                            }
            }
        } else {
            activity.lifecycleScope.launch { CartSyncCoroutine(activity).run() }
        }
    }
}
