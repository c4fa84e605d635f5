package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2 as Result
import zalberen.com.zalberen.network.request.password.PasswordUpdateRequest

class UpdatePassword(
    private val id: Int,
    private val passwordUpdate: PasswordUpdateRequest
) : suspend (LiveDataScope<Result<*>>) -> Unit {

    override suspend fun invoke(context: LiveDataScope<Result<*>>) {
        // Loading carries the id, so observers can tell which password update is pending.
        context.emit(Result.Loading<Nothing>(id))
        context.emit(ApiRepository2.resetPassword(id, passwordUpdate))
    }


}
