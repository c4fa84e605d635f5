package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2

class FetchOffersAction(
    private val pageNumber: Int,
    private val pageSize: Int,
    private val requestCode: Int,
    private val cityId: Int?
) {
    /**
     * The banner category is always "offers", requestCode tags the result, and Loading carries
     * the page.
     */
    suspend operator fun invoke(): suspend LiveDataScope<Any?>.() -> Unit = {
        emit(Result2.Loading<Nothing>(pageNumber))
        val result = ApiRepository2.getHomeBanners(
            userId = cityId,
            category = "offers",
            page = pageNumber,
            maxLimit = pageSize,
            requestCode = requestCode
        )
        emit(result)
    }
}
