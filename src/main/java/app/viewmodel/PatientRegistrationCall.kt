package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest

class PatientRegistrationCall(private val request:PatientRegistrationRequest,private val requestCode:Int) : suspend (LiveDataScope<Any?>) -> Unit
{
    override suspend fun invoke(scope: LiveDataScope<Any?>) = with(scope)
    {
        emit(Result2.Loading<Any?>(null))
        // The result is emitted only after the availability check returns; requestCode passes through
        // unchanged.
        val response=ApiRepository.checkPatientAvailability(request, requestCode)
        emit(response)
    }
}
