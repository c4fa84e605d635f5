package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository

internal class UpdateProfileCoroutine(
    private val name: String,
    private val email: String,
    private val mobile: String,
    private val street: String,
    private val city: String,
    private val minAge: Int?,
    private val maxAge: Int?,
) :
    suspend (LiveDataScope<Any?>) -> Unit {
    /**
     * Emits only the final result with no Loading value first, so observers get one emission. Null
     * minAge or maxAge are forwarded as they are.
     */
    override suspend fun invoke(scope: LiveDataScope<Any?>) {

        val result = MasterRepository.fetchLocalities(
            name,
            email,
            mobile,
            street,
            city,
            minAge,
            maxAge
        )
        scope.emit(result)

    }

}
