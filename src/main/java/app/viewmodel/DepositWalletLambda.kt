package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletDepositRequest

class DepositWalletLambda(private val amount: Int, private val request: WalletDepositRequest) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // amount tags the loading state and is also passed as initiateDeposit's first argument.
        scope.emit(Result2.Loading<Nothing>(amount))
        val response = WalletRepository.initiateDeposit(amount, request)
        scope.emit(response)
    }
}
