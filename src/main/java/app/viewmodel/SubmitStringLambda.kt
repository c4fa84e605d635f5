/*
 * Deletes the family member named by the given string, emitting an untagged loading state before
 * the response.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

/**
 * Simple string-based suspend block for ViewModel calls.
 */
class SubmitStringLambda(private val value: String) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // The request code is fixed at 5001.
        val response = ApiRepository.deleteFamilyMember(value, 5001)
        scope.emit(response)
    }
}
