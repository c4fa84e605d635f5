package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2 as Result

class FetchWithLimits(
    private val userType: Int,
    private val minAmount: Int?,
    private val maxAmount: Int?,
    private val maxPrograms: Int?
) {

    suspend operator fun invoke(context: LiveDataScope<Any>) {
        // Loading is tagged with userType, and null limits are passed to getSubscriptionPrograms
        // as they are.
        context.emit(Result.Loading<Nothing>(userType))
        context.emit(ApiRepository2.getSubscriptionPrograms(userType, minAmount, maxAmount, maxPrograms))
    }

}
