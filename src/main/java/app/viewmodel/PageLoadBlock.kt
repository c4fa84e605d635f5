package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

class PageLoadBlock(val patientId: String, val requestCode: Int) {
    suspend fun LiveDataScope<Result2<Any>>.run() {
        // Loading carries the request code so observers know which request is pending.
        emit(Result2.Loading(requestCode))
        val response = OrderApi.getDcpAvailableTests(patientId, requestCode)

        emit(response)
    }
}
