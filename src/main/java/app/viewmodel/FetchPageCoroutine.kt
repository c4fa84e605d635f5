/*
 * Emits a Loading marker first, then the sample report fetched for the given request and request
 * code.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

suspend fun LiveDataScope<Result2<Any>>.fetchPageCoroutine(request: String,requestCode:Int){
    emit(Result2.Loading(null))
    emit(TestRepository.fetchSampleReport(requestCode,"M",request))
}
