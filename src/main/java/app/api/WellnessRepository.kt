/*
 * Forwards wellness food requests to the patient service and wraps each response in
 * Result2.Success with the caller's requestCode. A thrown Exception in any of the three calls is
 * turned into an error result by ApiRepository2.errorResult, carrying the same code, so callers
 * can match either outcome to its request.
 */
package app.api

import app.network.ApiManager
import app.network.Result2
import zalberen.com.zalberen.network.request.wellness.AddWellnessFoodRequest

object WellnessRepository {

    suspend fun fetchWellnessFoodItems(
        requestCode: Int,
        page: Int?,
        limit: Int?,
        searchKey: String,
        item: String
    ) =
        try {
            val errorHandler = ApiRepository.getErrorHandler()
            // page and limit are nullable and are passed through as they are, after the search key
            // and item.
            Result2.Success(
                ApiManager.getPatientService()
                    .getWellnessFoodItems(searchKey, item, page, limit),
                requestCode
            )
        } catch (ex: Exception) {
            ApiRepository2.errorResult(requestCode, ex)
        }

    suspend fun fetchPatientWellnessFoodItems(
        requestCode: Int,
        page: Int?,
        limit: Int?,
        searchKey: String,
        patientId: String
    ) =
        try {
            val errorHandler = ApiRepository.getErrorHandler()
            // Here the order is patient ID, page, search key, then limit, unlike the item lookup
            // above.
            Result2.Success(
                ApiManager.getPatientService()
                    .getPatientWellnessFoodItems(patientId,page, searchKey, limit),
                requestCode
            )
        } catch (ex: Exception) {
            ApiRepository2.errorResult(requestCode, ex)
        }

    suspend fun addWellnessFood(
        requestCode: Int,
        addWellnessFoodRequest: AddWellnessFoodRequest
    ) =
        try {
            val errorHandler = ApiRepository.getErrorHandler()
            Result2.Success(
                ApiManager.getPatientService()
                    .addWellnessFoodItems(addWellnessFoodRequest),
                requestCode
            )
        } catch (ex: Exception) {
            ApiRepository2.errorResult(requestCode, ex)
        }
}
