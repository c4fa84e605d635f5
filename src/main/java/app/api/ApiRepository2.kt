/*
 * A singleton repository that wraps each backend call in a suspend function and returns a Result2
 * instead of throwing. Each method first touches the lazily created ErrorHandler, then picks a
 * service from ApiManager, runs one request, and wraps the body in Result2.Success with a request
 * code. If an Exception is thrown, the method returns errorResult with the same code. Most callers
 * supply the request code, but getAddresses, getConfigData and getCorporateData use fixed codes,
 * which getCorporateDataPaged inherits.
 */
package app.api

import app.helpers.SecurePreferences
import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import okhttp3.ResponseBody
import zalberen.com.zalberen.network.request.boardingSignup.BoardingSignupRequest
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.request.login.OTPRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.verify.VerifyOTPRequest
import zalberen.com.zalberen.network.request.password.ChangePasswordRequest
import zalberen.com.zalberen.network.request.password.PasswordUpdateRequest
import zalberen.com.zalberen.network.request.reportIssue.ReportAnIssueRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.VersionResponse
import zalberen.com.zalberen.network.response.address.AddressResponse
import zalberen.com.zalberen.network.response.banner.HomeBannerResponse
import zalberen.com.zalberen.network.response.boardingSignup.BoardingSignUpResponse
import zalberen.com.zalberen.network.response.corporate.CorporateResponse
import zalberen.com.zalberen.network.response.login.LoginResponse
import zalberen.com.zalberen.network.response.login.LogoutResponse
import zalberen.com.zalberen.network.response.login.OTPResponse
import zalberen.com.zalberen.network.response.otp.OtpVerifyResponse
import zalberen.com.zalberen.network.response.password.ChangePasswordAllowedResponse
import zalberen.com.zalberen.network.response.slot.SlotResponse
import zalberen.com.zalberen.network.response.slot.SlotsAvailabilityRequest
import retrofit2.Response

/**
 * Every call here follows one pattern. The service call runs inside try, and a returned body
 * becomes Result2.Success tagged with the request code. Any other thrown Exception than a
 * coroutine cancellation goes to error with the same code, so callers get a result instead.
 */
object ApiRepository2 {

    /**
     * Without this JvmName, the property's generated getter would have the same JVM signature as
     * the explicit getHolder() below and the object would not compile.
     */
    @get:JvmName("lazyHolder")
    val holder by lazy { ErrorHandler() }

    /**
     * Returns the object itself, so code that expects an instance accessor can reach the
     * singleton.
     */
    val instance: ApiRepository2
        get() = this

    /**
     * Every repository method calls this first and discards the result, so the first call anywhere
     * creates the shared ErrorHandler before a request goes out.
     */
    fun getHolder(): ErrorHandler = holder

    /** The error result for a failed call, tagged with the caller's request code. */
    fun errorResult(requestCode: Int, e: Exception): Result2<Nothing> = holder.toErrorResult(requestCode, e)


    suspend fun boardingSignup(
        request: BoardingSignupRequest,
        requestCode: Int,
    ): Result2<BoardingSignUpResponse> {
        // A ClassCastException from a cast and an HttpException thrown by Retrofit for a non-2xx
        // status come back as error results; a coroutine CancellationException is rethrown.
        return try {
            getHolder()
            // This uses the plain auth service, while changePassword uses the logging variant.
            val response = ApiManager
                .getAuthService()
                .boardingSignup(request)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }


    /**
     * The return statements inside try and catch leave the function directly, which gives the same
     * result as the expression form used elsewhere.
     */
    suspend fun changePassword(requestCode: Int, request: ChangePasswordRequest): Result2<BaseResponse> {
        return try {
            getHolder()

            val response = ApiManager.getAuthServiceWithLogging().changePassword(request)
            return Result2.Success(response, requestCode)
        } catch (e: Exception) {
            return errorResult(requestCode, e)
        }
    }



    suspend fun changePasswordAllowed(requestCode: Int): Result2<ChangePasswordAllowedResponse> {
        return try {
            getHolder()

            val response = ApiManager.getAuthService().changePasswordAllowed()
            return Result2.Success(response, requestCode)
        } catch (e: Exception) {
            return errorResult(requestCode, e)
        }
    }


    /**
     * The raw Retrofit Response is returned, so a non-2xx status still yields Success here, and
     * the caller must check isSuccessful and read the body stream itself.
     */
    suspend fun downloadFile(fileName: String, requestCode: Int): Result2<Response<ResponseBody>> {
        return try {
            getHolder()
            val response = ApiManager
                .getAuthServiceMedia()
                .downloadFile(fileName)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }


    suspend fun getAddresses(page: Int, limit: Int): Result2<AddressResponse> {
        // The code is fixed, so callers cannot tell two concurrent address loads apart by code.
        val requestCode = 1011
        return try {
            getHolder()
            val response = ApiManager
                .getPatientService()
                .getAddresses(page, limit)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }

    /**
     * Slots come from the default master service, not the patient service.
     */
    suspend fun getAvailableSlots(request: SlotsAvailabilityRequest, requestCode: Int): Result2<SlotResponse> {
        return try {
            getHolder()
            val response = ApiManager
                .getMasterServiceDefault()
                .getAvailableSlots(request)

            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }


    suspend fun getHomeBanners(userId: Int?, category: String?, requestCode: Int, page: Int, maxLimit: Int): Result2<HomeBannerResponse> {
        return try {
            getHolder()
            val response = ApiManager
                .getMasterServiceDefault()
                .getHomeBanners(category, userId, page, maxLimit)

            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }

    suspend fun getConfigData(): Result2<Response<ResponseBody>> {
        // Like downloadFile, this returns the raw Response, so HTTP error statuses arrive as
        // Success with code 2010.
        val requestCode = 2010
        return try {
            getHolder()
            val response = ApiManager.getMasterServiceDefault().getConfigData()
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }


    suspend fun getCorporateByInvoice(invoice: String, requestCode: Int): Result2<CorporateResponse> {
        return try {
            getHolder()
            val response = ApiManager
                .getPatientService()
                .getCorporateByInvoice(invoice)

            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }



    /**
     * Every call is tagged with code 2009, including calls through getCorporateDataPaged.
     */
    suspend fun getCorporateData(page: Int, limit: Int, type: Int, branchId: Int?, searchValue: String?, cityId: Int?, invoice: Boolean?): Result2<CorporateResponse> {
        val requestCode = 2009
        return try {
            /**
             * When the caller gives no city id, use the one saved in the login preferences;
             * -1 means none is saved and no city id is sent.
             */


            val cityIDLocal = cityId ?: SecurePreferences.getLogin().getInt(-1, "cityId")

           // The preference read runs before this inside the try, so a failure there also becomes
           // an error result with code 2009.
           getHolder()

            val response = ApiManager
                .getPatientService()
                .getCorporateData(
                    page,
                    limit,
                    type,
                    branchId,
                    searchValue,
                    if(cityIDLocal != -1) cityIDLocal else null,
                    if (invoice == true) 1 else 0)


            Result2.Success(response, requestCode)

        } catch (e: Exception) {

            errorResult(requestCode, e)

        }
    }

    suspend fun getCorporateDataPaged(page: Int, searchValue: String?, invoice: Boolean?): Result2<CorporateResponse> {
       // This uses a page size of 20, type 1 and no branch, and passes a null city so the saved
       // login city is used when present.
       return getCorporateData(page, 20, 1, null, searchValue, null, invoice)
    }


    /**
     * The star-projected result type means callers must cast the Success payload themselves.
     */
    suspend fun getSubscriptionPrograms(requestCode: Int, patientId: Int?, page: Int?, limit: Int?): Result2<*> {
        return try {
            getHolder()

            val response = ApiManager.getMasterServiceDefault().getSubscriptionPrograms(patientId, page, limit)
            return Result2.Success(response, requestCode)
        } catch (e: Exception) {
            return errorResult(requestCode, e)
        }
    }


    suspend fun getOtp(request: OTPRequest, requestCode: Int): Result2<OTPResponse> {
        return try {
            getHolder()
            val response = ApiManager.getAuthService()
                .getOTP(request) as OTPResponse


            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }


    suspend fun login(request: LoginRequest, requestCode: Int): Result2<LoginResponse> {
        return try {
            getHolder()
            val response =
                if (request.loginType == "byGuest") {
                    ApiManager.getAuthService().loginGuest(request)
                } else {
                    ApiManager.getAuthService().login(request)
                } as LoginResponse
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }

    suspend fun logout(requestCode: Int): Result2<LogoutResponse> {
        return try {
            getHolder()
            // Logout uses the default auth service, unlike login, which uses getAuthService().
            val response = ApiManager
                .getAuthServiceDefault()
                .logout()
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }


    /**
     * As with getSubscriptionPrograms, the payload type is not fixed here.
     */
    suspend fun reportAnIssue(requestCode: Int, request: ReportAnIssueRequest): Result2<*> {
        return try {
            getHolder()
            val response = ApiManager.getPatientService().reportAnIssue(request)
            return Result2.Success(response, requestCode)
        } catch (e: Exception) {
            return errorResult(requestCode, e)
        }
    }


    suspend fun sendOtp(request: OtpRequest, requestCode: Int): Result2<BaseResponse> {
        return try {
            getHolder()
            // Sending goes to the patient service with an OtpRequest, while getOtp for login uses
            // the auth service with an OTPRequest.
            val response = ApiManager
                .getPatientService()
                .otpRequest(request)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }


    suspend fun resetPassword(requestCode: Int, request: PasswordUpdateRequest): Result2<BaseResponse> {
        return try {
            getHolder()
            val response = ApiManager
                .getAuthService()
                .resetPassword(request) as BaseResponse

            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }


    /**
     * This verifies through the auth service, while validateOtp checks an OtpRequest through the
     * patient service; the two are separate endpoints.
     */
    suspend fun verifyOtp(requestCode: Int, request: VerifyOTPRequest): Result2<OtpVerifyResponse> {
        return try {
            getHolder()
            val response = ApiManager
                .getAuthService()
                .verifyOtp(request) as OtpVerifyResponse

            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }

    suspend fun validateOtp(request: OtpRequest, requestCode: Int): Result2<BaseResponse> {
        return try {
            getHolder()
            // It takes the same request type as sendOtp, so a caller can send and then validate
            // with one OtpRequest built once.
            val response = ApiManager.getPatientService().otpValidate(request)
            return Result2.Success(response, requestCode)
        } catch (e: Exception) {
            return errorResult(requestCode, e)
        }
    }


    suspend fun verifyVersion(requestCode: Int): Result2<VersionResponse> {
        return try {
            getHolder()
            // The result returns under the caller's code like the others; what the VersionResponse
            // means is left to the caller.
            val response = ApiManager
                .getMasterServiceDefault()
                .verifyVersion()

            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            errorResult(requestCode, e)
        }
    }

}
