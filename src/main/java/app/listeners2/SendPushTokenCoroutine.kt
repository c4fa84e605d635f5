/*
 * Posts the push token to the server. Only on a Success whose body status is 200 does it set the
 * sendFcmToken flag in the login preferences; any other result leaves the flag untouched.
 */
package app.listeners2

import app.api.ApiRepository
import app.helpers.SecurePreferences
import app.network.Result2
import zalberen.com.zalberen.network.request.notification.PushAttributes
import zalberen.com.zalberen.network.request.notification.PushTokenRequest
import zalberen.com.zalberen.network.response.BaseResponse

suspend fun sendPushTokenCoroutine(token: String?) {
    val request = PushTokenRequest(PushAttributes(token))
    when (val response: Result2<BaseResponse?> = ApiRepository.postFirebaseToken(request, 2035)) {
        is Result2.Success -> {
            if (response.responseData?.status == 200) {
                SecurePreferences.getLogin().putBoolean("sendFcmToken", true)
            }
        }
        else -> {}
    }
}
