package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

class ProcessIdTask(private val arg: Int) {
    /**
     * Emits Loading, then the referral code result for arg.
     */
    suspend operator fun invoke(pager: LiveDataScope<Result2<*>>) {
        pager.emit(Result2.Loading<Nothing>(null))
        val userReferralCodeApi = ApiRepository.getUserReferralCode(arg)
        pager.emit(userReferralCodeApi)
    }
}
