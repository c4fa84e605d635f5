/*
 * Emits an untagged Loading, then the result of ProfileRepository.updateProfile for the given
 * request.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ProfileRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest

class ProfileUpdateLambda(
    private val request: ProfileUpdateRequest
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // The request code is fixed at 8002 for every call rather than taken from the caller.
        val result = ProfileRepository.updateProfile(8002, request)
        scope.emit(result)
    }
}
