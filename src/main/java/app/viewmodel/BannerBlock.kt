package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2

class BannerBlock(private val requestCode: Int, private val page: Int, private val size: Int, private val cityId: Int?) {
    /**
     * Unlike the other blocks, no Loading is emitted; a null cityId is passed through.
     */
    suspend fun LiveDataScope<Result2<Any>>.run() {
        val response = ApiRepository2.instance.getHomeBanners(cityId, "banner", requestCode, page, size)
        emit(response)
    }
}
