package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletOrderCreateReq

/**
 * Wallet order creation.
 *
 * Emits [Result2.Loading] first, then the result of [WalletRepository.createOrder].
 *
 * @param request  The wallet order request body.
 * @param requestCode Passed through to [WalletRepository.createOrder].
 */
internal class WalletOrderCreateLambda(
    private val request: WalletOrderCreateReq,
    private val requestCode: Int
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // Loading is emitted before the repository call, so observers see it for the whole
        // request.
        collector.emit(Result2.Loading<Nothing>(null))
        // requestCode is forwarded unchanged; no retry logic lives in this class.
        val result = WalletRepository.createOrder(request, requestCode = requestCode)
        collector.emit(result)
    }
}
