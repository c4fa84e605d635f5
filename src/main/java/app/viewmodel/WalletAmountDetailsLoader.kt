package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq

class WalletAmountDetailsLoader(
    private val walletType: Int,
    private val request: WalletAmountDetailsReq
) : Action {
    override suspend fun LiveDataScope<Result2<Any?>>.invoke() {
        // Loading carries walletType, the same value passed to getTransactions, before the result
        // is emitted.
        emit(Result2.Loading(walletType))
        emit(WalletRepository.getTransactions(walletType, request))
    }

}
