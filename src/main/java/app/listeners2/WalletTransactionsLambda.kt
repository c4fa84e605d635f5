/*
 * Requests wallet transaction details for the patientId stored in the login preferences, passing
 * the loaded count and 20. The view model is marked as loading first, and results reach the
 * activity through ViewModelObserverForwarder.
 */
package app.listeners2

import app.helpers.SecurePreferences
import zalberen.com.zalberen.network.request.wallet.WalletAmountAttributes
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq
import zalberen.com.zalberen.ui.activities.WalletTransactionDetailsActivity

class WalletTransactionsLambda(private val activity: WalletTransactionDetailsActivity) : (Int) -> Unit {
    override fun invoke(loaded: Int) {
        activity.viewModel.isLoading = true
        // Observing with the activity as owner means results are delivered only while it is
        // started, and the observer is removed when it is destroyed.
        activity.viewModel.fetchWalletDetails(
            WalletAmountDetailsReq(
                WalletAmountAttributes(
                    SecurePreferences.getLogin().getString("patientId"),
                    loaded,
                    20
                )
            )
        ).observe(activity, ViewModelObserverForwarder(activity))
    }
}
