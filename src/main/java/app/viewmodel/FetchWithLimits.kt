package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2 as Result

class FetchWithLimits(
    private val requestCode: Int,
    private val cityId: Int?,
    private val page: Int?,
    private val size: Int?
) {

    suspend operator fun invoke(context: LiveDataScope<Any>) {
        // Loading is tagged with requestCode, and a null city, page or size is passed to
        // getSubscriptionPrograms as it is.
        context.emit(Result.Loading<Nothing>(requestCode))
        context.emit(ApiRepository2.getSubscriptionPrograms(requestCode, cityId, page, size))
    }

}
