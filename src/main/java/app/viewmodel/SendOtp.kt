/*
 * Emits Loading into a LiveData builder scope, then what ApiRepository.revokeConsent returns for
 * phoneNumber with the fixed code 5003.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2 as Result

class SendOtp(private val phoneNumber: String) {

    suspend operator fun invoke(context: LiveDataScope<Any>) {
        context.emit(Result.Loading<Nothing>(null))
        context.emit(ApiRepository.revokeConsent(phoneNumber, 5003))
    }

}
