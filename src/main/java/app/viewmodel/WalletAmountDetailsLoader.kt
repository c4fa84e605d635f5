package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq

class WalletAmountDetailsLoader(
    private val requestCode: Int,
    private val request: WalletAmountDetailsReq
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>): Unit = with(scope) {
        // Loading carries requestCode, the same value passed to getTransactions, before the result
        // is emitted.
        emit(Result2.Loading(requestCode))
        emit(WalletRepository.getTransactions(requestCode, request))
    }

}
