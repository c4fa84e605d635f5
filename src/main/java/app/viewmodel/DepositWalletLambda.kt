package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletDepositRequest

class DepositWalletLambda(private val requestCode: Int, private val request: WalletDepositRequest) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // requestCode tags the loading state and is also passed as initiateDeposit's first argument.
        scope.emit(Result2.Loading<Nothing>(requestCode))
        val response = WalletRepository.initiateDeposit(requestCode, request)
        scope.emit(response)
    }
}
