package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ProfileRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest

@Suppress("unused")
internal suspend fun LiveDataScope<Result2<Any>>.UpdateProfileCoroutine2(requestCode: Int, request: ProfileUpdateRequest) {
    // The loading state carries the request code, and the repository result follows as the second
    // emission.
    emit(Result2.loading(requestCode))
    emit(ProfileRepository.updateProfile(requestCode, request))

}
