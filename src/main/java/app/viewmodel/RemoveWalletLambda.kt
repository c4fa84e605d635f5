/*
 * Emits an untagged loading state, then the result of removing the wallet amount under the
 * caller's request code.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletRemoveReq

class RemoveWalletLambda(private val requestCode: Int, private val request: WalletRemoveReq) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // The loading state carries null, not the request code.
        scope.emit(Result2.Loading<Nothing>(null))
        val response = WalletRepository.removeAmount(requestCode, request)
        scope.emit(response)
    }
}
