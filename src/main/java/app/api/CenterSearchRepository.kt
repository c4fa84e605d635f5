package app.api

import app.network.ApiManager
import app.network.Result2
import zalberen.com.zalberen.network.response.center.CenterSearchResponse

/**
 * Repository for center search operations
 */
object CenterSearchRepository {

    /**
     * Search for centers by name
     * @param searchName The name to search for
     * @param requestCode Request code for tracking
     * @return Result2<CenterSearchResponse> with requestCode
     */
    suspend fun searchCenters(
        searchName: String,
        requestCode: Int
    ): Result2<CenterSearchResponse> {
        // Any exception from the lookup becomes an error result tagged with the same requestCode,
        // so the caller always receives a Result2 and never a thrown exception.
        return try {
            val errorHandler = ApiRepository.getErrorHandler()
            val service = ApiManager.getMasterServiceDefault()

            // The search name is sent as given, with no trimming or empty-string check.
            val response = service.getCenterSearch(searchString = searchName)

            return Result2.Success(responseData = response, requestCode = requestCode)
        } catch (e: Exception) {
            return ApiRepository2.errorResult(requestCode, e)
        }
    }
}
