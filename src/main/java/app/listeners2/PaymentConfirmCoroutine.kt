/*
 * Runs the payment confirmation step on the payment methods screen. Progress is shown first, and
 * the wait comes from the view model, so both requests go out only after that delay. The screen
 * flow decides whether a wallet deposit or an order payment is verified.
 */
package app.listeners2

import androidx.lifecycle.liveData
import app.helpers.SecurePreferences
import app.viewmodel.PaymentsViewModel
import app.viewmodel.VerifyWalletDepositAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.payment.DortarixPaymentConfirmationReq
import zalberen.com.zalberen.network.request.payment.PaymentAttributes
import zalberen.com.zalberen.network.request.wallet.DepositVerifyAttributes
import zalberen.com.zalberen.network.request.wallet.WalletDepositVerifyRequest
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

/**
 * Shows progress and waits one poll interval. It then verifies either a wallet deposit or a Dortarix
 * order payment, and both results go to ActivityObserver.
 */
suspend fun confirmPayment(activity: PaymentMethodsActivity) {
    activity.showProgress(activity.getString(R.string.payment_confirm_msg))

    val paymentsViewModel = activity.paymentsViewModel
    val pollInterval = paymentsViewModel.pollIntervalMillis
    // This suspends the coroutine without blocking the main thread while progress is shown.
    delay(pollInterval)

    val screenFlow = activity.screenFlow
    if (screenFlow == "wallet") {
        val state = activity.paymentsViewModel.stateHolder
        // A null amount stays null rather than becoming zero.
        val amountStr = state.enteredAmount
        // An unparsable amount is sent as zero
        val amount = amountStr?.let {
            try {
                it.toFloat()
            } catch (e: Exception) {
                0f
            }
        }
        val login = SecurePreferences.getLogin()
        // The patient id comes from the stored login, not from the screen.
        val patientId = login.getString("patientId")
        val orderId = activity.orderId
        val attributes = DepositVerifyAttributes(
            amount = amount,
            patientId = patientId,
            orderId = orderId
        )
        val request = WalletDepositVerifyRequest(attributes)
        // This builder starts the verify action on the IO dispatcher once the observer below
        // becomes active.
        val liveData = liveData(context = Dispatchers.IO) {
            VerifyWalletDepositAction(amountId = 3007, request = request)(this)
        }
        // The observer is tied to the activity lifecycle, so it stops receiving results when the
        // activity is destroyed.
        liveData.observe(activity, ActivityObserver(activity))
    } else {
        // Any flow other than "wallet" is treated as an order payment confirmed by order id.
        val orderId = activity.orderId
        val attributes = PaymentAttributes(orderId)
        val req = DortarixPaymentConfirmationReq(attributes)
        activity.paymentsViewModel.launchDortarixConfirmation(req)
            .observe(activity, ActivityObserver(activity))
    }
}
