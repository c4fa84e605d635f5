/*
 * Adds a family member via ApiRepository, emitting Loading and then the repository's result into
 * the caller's LiveDataScope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.familyconsent.AddFamilyMemberRequest

class AddFamilyMemberFetch(val request: AddFamilyMemberRequest) {
    suspend fun fetch(liveData: LiveDataScope<Result2<Any?>>) {
        liveData.emit(Result2.Loading(null))
        // The value 5005 is passed as is, and observers see Loading until this response is
        // emitted.
        val response = ApiRepository.addFamilyMember(request, 5005)
        liveData.emit(response)
    }
}
