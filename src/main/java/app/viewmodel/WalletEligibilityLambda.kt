package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletEligibilityRequest

/**
 * Wallet eligibility check — calls [OrderApi.checkWalletEligibility] and emits the result.
 *
 * No [Result2.Loading] event is emitted here.
 */
internal class WalletEligibilityLambda(
    private val request: WalletEligibilityRequest,
    private val requestCode: Int
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // The result is the only emission, so observers get no loading state before it arrives.
        val result = OrderApi.checkWalletEligibility(request, requestCode = requestCode)
        collector.emit(result)
    }
}
