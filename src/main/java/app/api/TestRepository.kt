/*
 * Each suspend function in TestRepository calls one remote endpoint through a service from
 * ApiManager and wraps the outcome in a Result2 tagged with the caller's requestCode. They share
 * one try/catch shape: a response becomes Result2.Success(response, requestCode), and any
 * Exception becomes an error Result2 with the same requestCode, built by handler.toErrorResult or
 * ApiRepository2.errorResult. Before the call, several functions fill a null cityId or patientId
 * from the saved login in SecurePreferences, and join patient id lists into one comma-separated
 * string. Each function picks either getMasterService or getMasterServiceDefault for its endpoint.
 */
package app.api

import app.helpers.SecurePreferences
import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.response.RecommendationTestResponse
import zalberen.com.zalberen.network.response.offer.FamilyOfferAndWellnessListResponse
import zalberen.com.zalberen.network.response.tests.TestCategoriesResponse
import zalberen.com.zalberen.network.response.tests.TestListResponse

object TestRepository {


    /**
     * Kotlin's lazy builds this ErrorHandler on first access and then reuses it. Every method that
     * reports errors through handler.toErrorResult shares this one instance.
     */
    val handler: ErrorHandler by lazy { ErrorHandler() }

    /**
     * reportId and sortBy go to getSampleReport unchanged and in that order. The success value is
     * typed Any, so callers must cast the payload themselves.
     */
    suspend fun fetchSampleReport(requestCode: Int, reportId: String, sortBy: String): Result2<Any> {

        return try {

            val holder = ApiRepository2.getHolder()

            val responseService = ApiManager.getMasterService()

            val reportResponseService = responseService.getSampleReport(
                reportId, sortBy
            )

            Result2.Success(reportResponseService, requestCode)


        } catch (e: Exception) {
            // Errors for this method, fetchGlobalTests and fetchTestCategories are built through
            // ApiRepository2.errorResult. The other methods use handler.
            ApiRepository2.errorResult(requestCode,
                e
            )
        }
    }

    /**
     * Resolves the city, then requests the family offer and wellness list for it from the default
     * master service.
     */
    suspend fun fetchFamilyOffers(

        cityId: Int?,
        requestCode: Int

    ): Result2<FamilyOfferAndWellnessListResponse> {

        return try {

            // A cityId passed by the caller always wins, and the login is read only when it is
            // null. For example, cityId = 12 sends 12, while null sends the stored "cityId" value.
            val cityid =
                cityId ?: SecurePreferences.getLogin().getInt(
                    -1,
                    "cityId"
                )

            val holder = handler
            val responseService = ApiManager.getMasterServiceDefault()
            val response = responseService.getFamilyOffer(cityid)

            Result2.Success(response, requestCode)
        } catch (e: Exception) {

            handler.toErrorResult(requestCode = requestCode, exception = e)
        }
    }

    /**
     * query, filter and type are forwarded untouched. No blank-string normalization happens here,
     * unlike fetchLabTests.
     */
    suspend fun fetchGlobalTests(

        type: Int,
        query: String,
        filter: String,
        requestCode: Int

    ): Result2<TestListResponse> {

        return try {

            val holder = ApiRepository2.getHolder()
            val responseService = ApiManager.getMasterService()
            val response = responseService.getGlobalTestsList(type, query, filter)

            Result2.Success(response, requestCode)
        } catch (e: Exception) {

            ApiRepository2.errorResult(requestCode,
                e
            )
        }
    }

    suspend fun fetchLabTests(

        query: String,
        search: String?,
        page: Int,
        maxPrice: String,
        minId: Int?,
        maxId: Int?,
        categoryId: String,
        pageSize: Int,
        requestCode: Int

    ): Result2<TestListResponse> {

        return try {

            val holder = handler
            val responseService = ApiManager.getMasterService()
            // A null or empty search becomes null, so the endpoint gets no sort value. For
            // example, "" becomes null and "price" stays "price".
            val sortBy = if (!search.isNullOrEmpty()) search else null
            // The endpoint's argument order differs from this function's parameter order. sortBy
            // sits between maxId and categoryId, and page and pageSize come last.
            val response =
                responseService.getLabTestList(query, maxPrice, minId, maxId, sortBy, categoryId, page, pageSize)

            Result2.Success(response, requestCode)
        } catch (e: Exception) {

            handler.toErrorResult(requestCode = requestCode, exception = e)
        }

    }

    /**
     * Recommendations for several patients at once, each identified by an id in patientIds.
     */
    suspend fun fetchRecommendedTests(

        cityId: Int?,
        sortBy: String,
        page: Int,
        patientIds: List<String>,
        requestCode: Int

    ): Result2<RecommendationTestResponse> {

        return try {

            val cityidC = cityId ?: SecurePreferences.getLogin()?.getInt(-1, "cityId")

            val holder = handler
            val reportResponseService = ApiManager.getMasterServiceDefault()

            // Joins the ids in list order. For example, ["p1", "p2"] becomes "p1,p2".
            val patientIdString = patientIds.joinToString(",")

            // The service has several getRecommendedTestList overloads. The argument count and
            // types here (city, page, joined ids, sortBy) decide which one is called.
            val response = reportResponseService.getRecommendedTestList(
                cityidC, page, patientIdString, sortBy
            )


            Result2.Success(response, requestCode)


        } catch (e: Exception) {
            handler.toErrorResult(requestCode = requestCode, exception = e)
        }
    }

    /**
     * Single-patient variant. Both the city and the patient fall back to values saved at login
     * when the caller passes null.
     */
    suspend fun fetchRecommendedTestsForPatient(

        patientId: String?,
        size: Int,
        page: Int,
        requestCode: Int,
        cityId: Int?,
        sortBy: String

    ): Result2<RecommendationTestResponse> {
        return try {

            val cityid = cityId ?: SecurePreferences.getLogin()?.getInt(-1, "cityId")

            val patientIdC = patientId ?: SecurePreferences.getLogin().getString("patientId")

            val holder = handler
            val reportResponseService = ApiManager.getMasterService()

            // If cityId is null and the login lookup also yields null, the elvis operator sends
            // -1.
            val response = reportResponseService.getRecommendedTestList(
                cityid ?: -1, size, page, patientIdC, sortBy
            )

            Result2.Success(response, requestCode)


        } catch (e: Exception) {

            handler.toErrorResult(requestCode = requestCode, exception = e)
        }
    }

    /**
     * bookingId is sent in the first position and size is a String. This overload therefore
     * differs from the ones used by the other recommendation methods.
     */
    suspend fun fetchRecommendedTestsFromList(

        bookingId: String,
        cityId: Int,
        patientIds: ArrayList<String>,
        size: String,
        requestCode: Int,

    ): Result2<RecommendationTestResponse> {

        return try {

            val pId = bookingId

            val holder = handler
            val reportResponseService = ApiManager.getMasterServiceDefault()

            val patientIdString = patientIds.joinToString(",")

            val response = reportResponseService.getRecommendedTestList(
                pId, cityId, patientIdString, size
            )

            Result2.Success(response, requestCode)


        } catch (e: Exception) {
            handler.toErrorResult(requestCode = requestCode, exception = e)
        }
    }

    /**
     * cityId is a String here and is passed through without any fallback. Only the patient id
     * falls back to the login's "patientId".
     */
    suspend fun fetchRecommendedTestsByPatientId(

        patientId: String?,
        cityId: String,
        size: Int,
        page: Int,
        sortBy: String,
        requestCode: Int

    ): Result2<RecommendationTestResponse> {

        return try {

            val patient = patientId ?: SecurePreferences.getLogin().getString("patientId")
            val holder = handler
            val reportResponseService = ApiManager.getMasterService()

            val response = reportResponseService.getRecommendedTestList(
                cityId, size, page, patient, sortBy
            )

            Result2.Success(response, requestCode)

        } catch (e: Exception) {

            handler.toErrorResult(requestCode = requestCode, exception = e)
        }

    }

    /**
     * A null or empty filterQuery is turned into null before the request. page and pageSize are
     * sent as given.
     */
    suspend fun fetchTestCategories(

        filterQuery: String?,
        page: Int,
        pageSize: Int,
        requestCode: Int

    ): Result2<TestCategoriesResponse> {

        return try {

            val holder = ApiRepository2.getHolder()
            val responseService = ApiManager.getMasterServiceDefault()
            val filterQ = if (filterQuery != null && filterQuery.isNotEmpty()) filterQuery else null
            val response = responseService.getTestCategories(filterQ, page, pageSize)

            Result2.Success(response, requestCode)

        } catch (e: Exception) {

            ApiRepository2.errorResult(requestCode,
                e
            )
        }
    }

    /**
     * cityId falls back to -1, not to the login value. The patient ids are joined with commas
     * before either request.
     */
    suspend fun fetchTestsList(

        cityId: Int?,
        patientIds: List<String>,
        sortBy: String?,
        checkHomeCollection: Boolean,
        requestCode: Int

    ): Result2<TestListResponse> {

        return try {

            val patientIdString = patientIds.joinToString(",")

            // Both branches send -1 when cityId is null. Only this branch passes the item ids and
            // invoice account by name.
            if (checkHomeCollection) {
                val holder = handler
                val responseReportService = ApiManager.getMasterService()
                // Named arguments send the joined ids as testCode and sortBy as invoiceAccount.
                val response = responseReportService.getTestList(
                    cityId ?: -1, testCode = patientIdString, invoiceAccount = sortBy
                )

                Result2.Success(response, requestCode)
            } else {

                val holder = handler
                val responseReportService = ApiManager.getMasterService()
                // Same values as the home-collection branch, but passed by position.
                val response = responseReportService.getTestList(
                    cityId ?: -1, patientIdString, sortBy
                )

                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            handler.toErrorResult(requestCode = requestCode, exception = e)
        }
    }

    /**
     * Uses the four-argument getLabTestList overload. Its arguments are sortBy, then the joined
     * patient ids, then query and filter.
     */
    suspend fun fetchLabTestsByName(

        sortBy: String,
        patientIds: ArrayList<String>,
        query: String,
        filter: String,
        requestCode: Int,

    ): Result2<TestListResponse> {

        return try {

            val patient = patientIds.joinToString(",")
            val holder = handler
            val responseService = ApiManager.getMasterService()
            val response = responseService.getLabTestList(
                sortBy,
                patient,
                query,
                filter

            )

            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            handler.toErrorResult(requestCode = requestCode, exception = e)
        }
    }

    /**
     * Picks between a text-query request and a plain category listing, depending on
     * checkHomeCollection and whether mQuery has text.
     */
    suspend fun fetchQueriedTests(

        categoryId: Int,
        mQuery: String?,
        maxPrice: String,
        minId: Int?,
        maxId: Int?,
        page: Int,
        checkHomeCollection: Boolean,
        size: Int,
        requestCode: Int

    ): Result2<TestListResponse> {

        return try {

            val holder = handler
            val responseService = ApiManager.getMasterService()

            if (checkHomeCollection) {
                // In this branch, a query made only of spaces counts as absent. For example, "  "
                // is sent as null, while " ab" is sent unchanged.
                val tmpMQuery = if (mQuery != null && mQuery.trim().isNotEmpty()) mQuery
                else null

                val responseListService = responseService.getQueriedTestList(
                    categoryId, tmpMQuery, maxPrice, minId, maxId, page = page, size = size
                )

                Result2.Success(responseListService, requestCode)

            } else {
                // This check does not trim. A query of "  " skips this branch and goes to
                // getQueriedTestList as "  ", while null or "" falls through to the plain category
                // listing.
                if (mQuery == null || mQuery.isEmpty()) {
                    // No text query is sent. The results are filtered only by category, maxPrice,
                    // the minId/maxId range, page and size.
                    val responseListService = responseService.getTestList(
                        categoryId, maxPrice, minId, maxId, page, size
                    )

                    Result2.Success(responseListService, requestCode)

                } else {
                    val responseListService = responseService.getQueriedTestList(
                        categoryId,
                        mQuery,
                        maxPrice,
                        minId,
                        maxId,
                        page,
                        size
                    )

                    Result2.Success(responseListService, requestCode)

                }
            }

        } catch (e: Exception) {
            // Both branches end here on any Exception, so callers always get a Result2 carrying
            // their requestCode.
            handler.toErrorResult(requestCode = requestCode, exception = e)
        }
    }
}
