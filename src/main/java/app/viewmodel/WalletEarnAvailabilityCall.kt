package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WalletRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletEarnAvailabilityRequest

class WalletEarnAvailabilityCall(
    private val request: WalletEarnAvailabilityRequest,
    private val requestCode: Int
)
{
    /**
     * Emits Loading with a null payload first, then the repository response for request and requestCode.
     */
    suspend operator fun LiveDataScope<Result2<Any?>>.invoke()
    {
        emit(Result2.Loading<Any?>(null))
        val response = WalletRepository.getEarnAvailability(request, requestCode)
        emit(response)
    }
}
