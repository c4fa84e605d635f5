/*
 * Applies a wallet amount via WalletRepository, emitting Loading with no code and then the
 * repository's result into the caller's LiveDataScope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletApplyRequest

class WalletApplyFetch(val request: WalletApplyRequest, val applyWalletCode: Int) {

    suspend fun fetch(liveDataScope: LiveDataScope<Result2<Any?>>) {
        liveDataScope.emit(Result2.Loading(null))
        // applyWalletCode reaches only this repository call, not the Loading state.
        val output = WalletRepository.applyAmount(request, applyWalletCode)
        liveDataScope.emit(output)
    }
}
