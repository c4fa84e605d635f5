package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.familyconsent.ConsentActionRequest

class ConsentActionLambda(
    private val id: String,
    private val request: ConsentActionRequest,
    private val requestCode: Int
) {
    /**
     * id, request and requestCode are forwarded as given; one Loading, then the repository result, per
     * call.
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = ApiRepository.consentAction(id, request, requestCode)
        scope.emit(result)
    }
}
