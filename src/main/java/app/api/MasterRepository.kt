/*
 * Wraps remote endpoints for master data (states, cities, localities, countries, city aliases) and
 * an ASCVD survey so that callers get a Result2 rather than an exception. Each suspend method gets
 * an ApiService from ApiManager, makes one call, and returns Result2.Success tagged with the
 * caller's requestCode. Any Exception becomes an error result carrying that same code. The first
 * four methods build the error through a shared, lazily created ErrorHandler after printing the
 * stack trace. The rest use ApiRepository2.errorResult and print nothing.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.ApiService
import zalberen.com.zalberen.network.response.master.city.CityResponse
import zalberen.com.zalberen.network.response.master.country.CountryListResponse
import zalberen.com.zalberen.network.response.master.locality.LocalityListResponse
import zalberen.com.zalberen.network.response.master.state.StateResponse
import zalberen.com.zalberen.questions.network.ASCVDResponse
import zalberen.com.zalberen.questions.network.ASCVDSurveyRequest
import zalberen.com.zalberen.questions.network.ASCVDSurveyResponse

object MasterRepository {

    /**
     * Kotlin's default lazy is synchronized, so one ErrorHandler is built on first use and every
     * method and coroutine shares it.
     */
    private val apiLazy = lazy { ErrorHandler() }
    public fun getResultFactory() = apiLazy.value

    suspend fun fetchStates(page: Int, pageSize: Int, requestCode: Int): Result2<StateResponse> {
        return try {
            // Reading the lazy value here creates the handler before the request, so the catch
            // block gets the same instance.
            getResultFactory()
            val mediaService: ApiService = ApiManager.getMediaService()
            val stateList: StateResponse = mediaService.getStateList(page, pageSize)
            // The requestCode is not sent to the server; it is only copied into the result so the
            // caller can match the response to its request.
            Result2.Success(stateList, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            getResultFactory().toErrorResult(requestCode, e)
        }
    }

    suspend fun fetchCities(page: Int, pageSize: Int, requestCode: Int): Result2<CityResponse> {
        return try {
            getResultFactory()
            val mediaService: ApiService = ApiManager.getMediaService()
            val cityList: CityResponse = mediaService.getCityList(page, pageSize)
            Result2.Success(cityList, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            getResultFactory().toErrorResult(requestCode, e)
        }
    }

    /**
     * Every filter is optional, and requestCode defaults to -1 when the caller omits it. Latitude
     * and longitude are whole numbers and are passed on unchanged.
     */
    suspend fun fetchLocalities(
        searchType: String? = null,
        isNearby: String? = null,
        filterKey: String? = null,
        filterValue: String? = null,
        searchName: String? = null,
        latitude: Int? = null,
        longitude: Int? = null,
        requestCode: Int = -1
    ): Result2<LocalityListResponse> {
        return try {
            getResultFactory()
            val mediaService: ApiService = ApiManager.getMediaService()
            // Empty values are sent as null; the filter key also counts as empty when blank
            val tempSearchType = if (searchType.isNullOrEmpty()) null else searchType
            val tempIsNearby = if (isNearby.isNullOrEmpty()) null else isNearby
            // Only this check trims. A filterKey of "  " trims to "" and is sent as null, while "
            // a " passes the check and is sent untrimmed with its spaces.
            val tempFilterKey = if (filterKey?.trim().isNullOrEmpty()) null else filterKey
            val tempFilterValue = if (filterValue.isNullOrEmpty()) null else filterValue
            val tempSearchName = if (searchName.isNullOrEmpty()) null else searchName
            val localityList = mediaService.getLocalityList(
                tempSearchType,
                tempIsNearby,
                tempFilterKey,
                tempFilterValue,
                tempSearchName,
                latitude,
                longitude
            )
            Result2.Success(localityList, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            getResultFactory().toErrorResult(requestCode, e)
        }
    }

    // fetch country list
    suspend fun fetchCountries(page: Int, pageSize: Int, requestCode: Int): Result2<CountryListResponse> {
        return try {
            getResultFactory()
            // Unlike the other methods, which call getMediaService, this one gets its service from
            // getMasterServiceNoLog.
            val masterService: ApiService = ApiManager.getMasterServiceNoLog()
            val countryList: CountryListResponse = masterService.getCountryList(page, pageSize)
            Result2.Success(countryList, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            getResultFactory().toErrorResult(requestCode, e)
        }
    }

    /**
     * Unlike fetchLocalities, the nullable arguments are passed through as given, so an empty name
     * is sent as an empty string rather than null.
     */
    suspend fun getCityAliases(name: String?, stateId: Int?, cityId: Int?, requestCode: Int): Result2<CityResponse> {
        return try {
            ApiRepository2.getHolder()
            val mediaService = ApiManager.getMediaService()
            val response = mediaService.getCityAlias(name, stateId, cityId)
            Result2.Success(response, requestCode)
        } catch (exception: Exception) {
            // This catch block and the next three print no stack trace, unlike the
            // ErrorHandler-based methods above.
            ApiRepository2.errorResult(requestCode, exception)
        }
    }

    suspend fun fetchASCVDQuestions(version: String?, requestCode: Int): Result2<ASCVDResponse> {
        return try {
            ApiRepository2.getHolder()
            val mediaService = ApiManager.getMediaService()
            // The version is passed through unchanged, even when it is null.
            val result = mediaService.getASCVDQuestions(version)
            Result2.Success(result, requestCode)
        } catch (exception: Exception) {
            ApiRepository2.errorResult(requestCode, exception)
        }
    }

    suspend fun postASCVDSurvey(request: ASCVDSurveyRequest, requestCode: Int): Result2<ASCVDSurveyResponse> {
        return try {
            ApiRepository2.getHolder()
            val mediaService = ApiManager.getMediaService()
            // The request object is passed to the service as is, with no checks here.
            val result = mediaService.postASCVDSurvey(request)
            Result2.Success(result, requestCode)
        } catch (exception: Exception) {
            ApiRepository2.errorResult(requestCode, exception)
        }
    }

    /**
     * A null surveyStatus is passed straight to the service.
     */
    suspend fun updateSurveyStatus(surveyStatus: String?, requestCode: Int): Result2<ASCVDSurveyResponse> {
        return try {
            ApiRepository2.getHolder()
            val mediaService = ApiManager.getMediaService()
            val result = mediaService.updateSurveyStatus(surveyStatus)
            Result2.Success(result, requestCode)
        } catch (exception: Exception) {
            ApiRepository2.errorResult(requestCode, exception)
        }
    }

}
