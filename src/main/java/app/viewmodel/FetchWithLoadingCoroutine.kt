/*
 * Fetches the details of one panel by its code, emitting Loading with no code first and then the
 * result for the caller's request code.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

internal class FetchWithLoadingCoroutine(
    private val panelCode: String,
    private val requestCode: Int
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = OrderApi.getDcpPanelDetail(
            panelCode,
            requestCode
        )
        scope.emit(result)
    }

}
