/*
 * Verifies a wallet deposit: emits Loading tagged with amountId, then the result of
 * WalletRepository.verifyDeposit.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletDepositVerifyRequest

class VerifyWalletDepositAction(private val amountId: Int, private val request: WalletDepositVerifyRequest) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // This Loading carries amountId rather than null.
        scope.emit(Result2.Loading<Nothing>(amountId))
        val result = WalletRepository.verifyDeposit(amountId, request)
        scope.emit(result)
    }
}
