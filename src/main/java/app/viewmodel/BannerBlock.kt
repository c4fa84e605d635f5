package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2

class BannerBlock(private val orderId: Int, private val location: Int, private val type: Int, private val offerId: Int?) {
    /**
     * Unlike the other blocks, no Loading is emitted; a null offerId is passed through.
     */
    suspend fun LiveDataScope<Result2<Any>>.run() {
        val response = ApiRepository2.instance.getHomeBanners(offerId, "banner", orderId, location, type)
        emit(response)
    }
}
