/*
 * Loads one page of family members with the page size fixed at 50, emitting Loading before the
 * request starts.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

internal class LoadPageCoroutine(
    private val pageNumber: Int
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // This Loading value carries the code 5002 instead of null.
        scope.emit(Result2.Loading<Nothing>(5002))
        val result = ApiRepository.getFamilyMembers(
            pageNumber = pageNumber,
            pageSize = 50
        )
        scope.emit(result)
    }

}
