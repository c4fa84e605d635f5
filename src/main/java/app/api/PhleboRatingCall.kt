/*
 * Sends a phlebo rating through the phlebo service inside a cold flow that emits one Result2 per
 * collection, tagged with requestCode.
 */
package app.api

import app.network.ApiManager
import app.network.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest

fun phleboRating(requestCode: Int, description: PhleboRatingRequest,

                                       ): Flow<Result2<*>> = flow {
    // The try is an expression, so response holds whichever Result2 its success or catch branch
    // yields.
    val response = try {
        ApiRepository2.getHolder()
        val response2 = ApiManager.getPhleboService().phleboRating(description)
        Result2.Success(
            response2,
            requestCode
        )
    } catch (e: Exception) {
        ApiRepository2.errorResult(requestCode, e)
    }
    emit(response)
}
