/*
 * Block for a LiveData builder that registers a patient: it emits a loading state first, then
 * whatever ApiRepository.addPatient returns for the given request.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest

class RegisterPatientTask(
    val request: PatientRegistrationRequest
) : suspend (LiveDataScope<Result2<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Result2<*>>) {
        scope.emit(Result2.Loading<Any>(null))
        scope.emit(ApiRepository.addPatient(request, 5005))
    }
}
