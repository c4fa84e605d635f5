package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2

class FetchOffersAction(
    private val pageNumber: Int,
    private val pageSize: Int,
    private val orderStatus: Int,
    private val categoryId: Int?
) {
    /**
     * categoryId is sent as bannerType and orderStatus as bannerId; screenName is always "offers",
     * and Loading carries the page.
     */
    suspend operator fun invoke(): suspend LiveDataScope<Any?>.() -> Unit = {
        emit(Result2.Loading<Nothing>(pageNumber))
        val result = ApiRepository2.getHomeBanners(
            userId = categoryId,
            category = "offers",
            page = pageNumber,
            maxLimit = pageSize,
            requestCode = orderStatus
        )
        emit(result)
    }
}
