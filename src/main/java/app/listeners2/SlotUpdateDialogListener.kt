/*
 * The constructor used decides which entry point can run, because each entry point casts the host
 * to its own screen type. Calling onClick on a review-screen instance, or invoke on a
 * payment-screen instance, throws ClassCastException.
 */
package app.listeners2

import android.content.DialogInterface
import app.discount.CouponManager
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.ui.activities.LabListActivity
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity

/**
 * Two screens share this listener name: the payment screen passes it as a dialog button listener,
 * the review screen as the (Int) -> Unit answer of its slot-update alert.
 */
class SlotUpdateDialogListener private constructor(private val host: Any) :
    DialogInterface.OnClickListener, (Int) -> Unit {

    constructor(activity: PaymentMethodsActivity) : this(activity as Any)

    constructor(activity: ReviewMyOrderActivity) : this(activity as Any)

    /**
     * Used only by onClick; reading it when the host is the review screen throws.
     */
    private val activity get() = host as PaymentMethodsActivity

    /**
     * Review screen: the alert's OK (0) reopens slot selection, as a plain update rather than an
     * expiry.
     */
    override fun invoke(which: Int) {
        // Any other button index is ignored.
        if (which == 0) (host as ReviewMyOrderActivity).openSlotUpdate(false)
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // If the intent has no extras, the block is skipped and null is passed to the next screen.
        val extras = activity.intent.extras?.apply {
            putBoolean("slotUpdate", true)
            putBoolean("isSlotExpired", true)
            putBoolean("fromPayment", true)
            putFloat("amountAfterDisc", activity.paymentsViewModel.maximumOrderAmount)
            // The wallet amount is the minimum order amount only when a transaction id exists;
            // otherwise it is 0.
            putFloat("walletAppliedAmount",
                if (activity.paymentsViewModel.transactionId != null)
                    activity.paymentsViewModel.minimumOrderAmount
                else 0f
            )
            putBoolean("freeHcc", CouponManager.appliedCoupon?.isFreeHcc ?: false)
            putParcelable("slotData", activity.intent.extras?.getParcelable("slotData"))
        }
        // The homeCol flow goes straight to slot scheduling, and every other flow, including a
        // null one, goes to the lab list with order and lab details added.
        if (activity.screenFlow == "homeCol") {
            activity.run {
                // Both branches use request code 11 and slotUpdateResultLauncher, so the result is
                // handled in one place whichever screen opens.
                startActivityWithLauncher(ScheduleSlotActivity::class.java, extras, 11, slotUpdateResultLauncher)
            }
        } else {
            val itemDetails = activity.intent.extras?.getParcelable<LabItem>("labItemDetails")
            // The lab fields come from labItemDetails; each is null when that parcelable is
            // missing, and nothing is added when extras is null.
            extras?.apply {
                putBoolean("slotUpdate", true)
                putString("order_id", activity.paymentsViewModel.selectedTitle)
                putString("orderLabName", itemDetails?.centreName)
                putString("wareHouseCode", itemDetails?.warehouseCode)
                putString("labCode", itemDetails?.labCode)
                putString("fromScreen", "paymentScreen")
            }
            activity.run {
                startActivityWithLauncher(LabListActivity::class.java, extras, 11, slotUpdateResultLauncher)
            }
        }
    }
}
