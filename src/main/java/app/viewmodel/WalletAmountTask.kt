/*
 * Block for a LiveData builder that emits wallet amount details from WalletRepository for the
 * given request code and request.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq

class WalletAmountTask(
    val silent: Boolean,
    val request: WalletAmountDetailsReq,
    val requestCode: Int
) : suspend (LiveDataScope<Result2<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Result2<*>>) {
        // When silent is true, no loading state is emitted, so observers receive only the final
        // result.
        if (!silent) scope.emit(Result2.Loading<Any>(null))
        scope.emit(WalletRepository.getAmountDetails(requestCode, request))
    }
}
