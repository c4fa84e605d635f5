/*
 * Holds only the request code, which is passed unchanged to ApiRepository.getUserReferralCode;
 * invoke is meant to be called with the scope of a liveData builder.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

class ProcessIdTask(private val requestCode: Int) {
    /**
     * Emits Loading, then the referral code result for requestCode.
     */
    suspend operator fun invoke(pager: LiveDataScope<Result2<*>>) {
        pager.emit(Result2.Loading<Nothing>(null))
        val userReferralCodeApi = ApiRepository.getUserReferralCode(requestCode)
        pager.emit(userReferralCodeApi)
    }
}
