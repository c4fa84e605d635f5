package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletRemoveReq

/**
 * Emits a loading state tagged with the wallet id, then cancels with request code 3005.
 */
class RemoveWalletByIdLambda(private val walletId: Int, private val request: WalletRemoveReq) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(walletId))
        // walletId reaches only the loading state; cancelWallet receives the constant and request
        // alone.
        val response = WalletRepository.removeAmount(3005, request)
        scope.emit(response)
    }
}
