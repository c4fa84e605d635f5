package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2 as Result
import zalberen.com.zalberen.network.request.password.PasswordUpdateRequest

class UpdatePassword(
    private val requestCode: Int,
    private val passwordUpdate: PasswordUpdateRequest
) : suspend (LiveDataScope<Result<*>>) -> Unit {

    override suspend fun invoke(context: LiveDataScope<Result<*>>) {
        // Loading carries the request code, so observers can tell which password update is pending.
        context.emit(Result.Loading<Nothing>(requestCode))
        context.emit(ApiRepository2.resetPassword(requestCode, passwordUpdate))
    }


}
