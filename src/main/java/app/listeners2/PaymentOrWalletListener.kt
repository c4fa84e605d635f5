/*
 * Serves two owners in one class: the result callback casts owner to PaymentMethodsActivity, and
 * the refresh listener casts it to WalletFragment, so the wrong owner throws ClassCastException.
 * An OK result shows the slot countdown only when a SlotExpiryTime is stored, copies the updated
 * amounts into the payments view model and refreshes the total. Any other result shows the
 * slot-expired dialog, and a refresh resets the wallet view model's paging.
 */
package app.listeners2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.helpers.AppPreferences
import app.helpers.CommonUtils
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.service.CountDownTimerService
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity
import zalberen.com.zalberen.ui.fragments.WalletFragment

class PaymentOrWalletListener(private val owner: Any) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as PaymentMethodsActivity

        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val instance = AppPreferences.instance
            // The instance is created if absent before the static getString reads from it.
            AppPreferences.instance = instance ?: AppPreferences()
            if (AppPreferences.getString("SlotExpiryTime").isEmpty()) {
                activity.binding.container?.let { CommonUtils.hide(it) }
            } else {
                activity.binding.container?.let { CommonUtils.showView(it) }
                CountDownTimerService.CountDownTimerController.start(activity)
                activity.registerCountDownReceiver()
            }

            data?.getParcelableExtra<SlotParcel>("slotData")

            activity.paymentsViewModel.apply {
                // Missing data or a missing extra falls back to 0, so a null intent gives a total
                // of 0F and a maximum of 0F.
                totalAmount = data?.getFloatExtra("slotUpdatedPrice", 0F) ?: 0F

                maximumOrderAmount = data?.getFloatExtra("amountAfterDiscount", 0F) ?: 0F
            }

            activity.updateTotalAmount(false)
        } else {
            activity.showSlotExpiredDialog()
        }
    }

    override fun onRefresh() {
        val fragment = owner as WalletFragment
        // Restart paging from the first page
        val viewModel = fragment.employeeViewModel
        viewModel.pageIndex = 1
        viewModel.selectedTab = 0
        viewModel.isEmpty = false
        viewModel.isLoading = false
        // This is written last, after the paging fields are reset, so anything reacting to the new
        // value sees pageIndex already at 1.
        viewModel.resultCount.value = 1
    }

}
