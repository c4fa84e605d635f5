package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletRemoveReq

class RemoveWalletLambda(private val walletId: Int, private val request: WalletRemoveReq) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // Loading carries no tag; the cancel response is emitted once cancelWallet returns.
        scope.emit(Result2.Loading<Nothing>(null))
        val response = WalletRepository.removeAmount(walletId, request)
        scope.emit(response)
    }
}
