package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

class PageLoadBlock(val key: String, val page: Int) {
    suspend fun LiveDataScope<Result2<Any>>.run() {
        // Loading carries the page number so observers know which page is pending.
        emit(Result2.Loading(page))
        val response = OrderApi.getDcpAvailableTests(key, page)

        emit(response)
    }
}
