/*
 * Wraps each suspend network call on ApiManager's patient, auth or phlebo service into an
 * ApiResult, tagging both success and failure with a request code so the caller can tell which
 * request a result belongs to. Each method evaluates the service call inside try, so any thrown
 * Exception becomes an error result instead of escaping, while Throwables that are not Exceptions
 * still propagate to the caller. Failures are converted either by the lazily built ErrorHandler
 * held in factory or by ApiRepository2.errorResult, chosen per method. Apart from that handler,
 * the object keeps no state, so calls may be made in any order.
 */
package app.api

import app.network.ApiManager
import zalberen.com.zalberen.network.response.profile.update.ProfileUpdateResponse
import zalberen.com.zalberen.network.response.patient.search.PatientSearchResponse
import app.network.Result2 as ApiResult
import app.network.Result2.Success
import app.network.ErrorHandler
import zalberen.com.zalberen.models.LplEmployeeFamilyResponse
import zalberen.com.zalberen.network.request.familyconsent.AddFamilyMemberRequest
import zalberen.com.zalberen.network.request.familyconsent.ConsentActionRequest
import zalberen.com.zalberen.network.request.familyconsent.UpdateFamilyRelationRequest
import zalberen.com.zalberen.network.request.mergepatient.MergePatientRequest
import zalberen.com.zalberen.network.request.notification.PushTokenRequest
import zalberen.com.zalberen.network.request.otp.corporate.CorporateValidationRequest
import zalberen.com.zalberen.network.request.otp.corporate.validation.CorporateOtpValidation
import zalberen.com.zalberen.network.request.patient.search.PatientSearchAttributes
import zalberen.com.zalberen.network.request.patient.search.PatientSearchRequest
import zalberen.com.zalberen.network.request.profile.update.SaveCghsVerificationDocs
import zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.ReferralCodeResponse
import zalberen.com.zalberen.network.response.corporate.validation.CorporateOtpResponse
import zalberen.com.zalberen.network.response.directions.DirectionsApiResponse
import zalberen.com.zalberen.network.response.employee_wallet.EmployeeWalletTransactionsResponse
import zalberen.com.zalberen.network.response.familyconsent.AddFamilyMemberResponse
import zalberen.com.zalberen.network.response.familyconsent.ConsentActionResponse
import zalberen.com.zalberen.network.response.familyconsent.FamilyMembersResponse
import zalberen.com.zalberen.network.response.features.FeaturesResponse
import zalberen.com.zalberen.network.response.patient.documents.PatientDocumentsResponse
import zalberen.com.zalberen.network.response.patient.registration.AddPatientResponse
import zalberen.com.zalberen.network.response.patient.registration.PatientExistResponse

object ApiRepository {

    /**
     * Kotlin's lazy builds the ErrorHandler on first access, from whichever accessor or failing
     * call comes first, and synchronizes that first build by default, so every caller gets one
     * shared instance.
     */
    private val factory by lazy { ErrorHandler() }

    /**
     * Returns the same instance as getHolder, so anything configured through one accessor is seen
     * through the other and by every factory.toErrorResult call below.
     */
    fun getErrorHandler(): ErrorHandler = factory

    fun getHolder(): ErrorHandler = factory

    /**
     * Passes the request through unchanged and echoes requestCode into both Success and the error
     * result, so one code identifies the request whatever the outcome.
     */
    suspend fun addFamilyMember(addFamilyMemberRequest: AddFamilyMemberRequest,
                                requestCode: Int
    ): ApiResult<AddFamilyMemberResponse> =
        try {
            Success(ApiManager.getPatientService().addFamilyMember(addFamilyMemberRequest),
                requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    /**
     * The same request type is used by checkPatientAvailability, so a caller can check for an
     * existing patient and then add one with the same object.
     */
    suspend fun addPatient(patientRegistrationRequest: PatientRegistrationRequest,
                           requestCode: Int
    ): ApiResult<AddPatientResponse> =
        try {
            Success(ApiManager.getPatientService()
                .addPatient(patientRegistrationRequest), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    suspend fun checkPatientAvailability(
        patientRegistrationRequest: PatientRegistrationRequest,
        requestCode: Int
    ): ApiResult<PatientExistResponse> =
        try {
            Success(ApiManager.getPatientService()
                .patientAvailabilityCheck(patientRegistrationRequest), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    /**
     * consentFlag is handed to the service as a separate argument next to the request body;
     * neither is checked here.
     */
    suspend fun consentAction(
        consentFlag: String, requestParams: ConsentActionRequest,
        requestCode: Int
    ): ApiResult<ConsentActionResponse> =
        try {
            Success(ApiManager.getPatientService()
                .consentAction(consentFlag, requestParams), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    /**
     * requestParams is a plain string forwarded as-is, and the result is only a BaseResponse.
     */
    suspend fun deleteFamilyMember(
        requestParams: String,
        requestCode: Int
    ): ApiResult<BaseResponse> =
        try {
            Success(ApiManager.getPatientService()
                .deleteFamilyMember(requestParams), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    /**
     * Directions are fetched through the patient service rather than a separate one; the string
     * parameter is passed through untouched.
     */
    suspend fun getDirections(
        requestParams: String,
        requestCode: Int
    ): ApiResult<DirectionsApiResponse> =
        try {
            Success(ApiManager.getPatientService()
                .getDirections(requestParams), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    /**
     * All three parameters have defaults, so getFamilyMembers() asks for page 1 with 50 rows and
     * tags the result 5002; named arguments such as getFamilyMembers(pageNumber = 2) keep the
     * other defaults.
     */
    suspend fun getFamilyMembers(
        pageNumber: Int = 1,
        pageSize: Int = 50,
        requestCode: Int = 5002
    ): ApiResult<FamilyMembersResponse> =
        try {
            Success(ApiManager.getPatientService()
                .getFamilyMembers(pageNumber, pageSize), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    /**
     * Unlike most methods here, requestCode comes first, so positional callers must put it before
     * the search key and value.
     */
    suspend fun getPatientDetails(requestCode: Int,
        searchKey: String,
        searchValue: String
    ): ApiResult<PatientSearchResponse> =
        try {
            // The request object is built inside try, so a failure while building it is also
            // turned into an error result tagged with requestCode. searchKey and searchValue are
            // positional, so swapping them would send the value as the key.
            val request = PatientSearchRequest(
                PatientSearchAttributes(
                    searchKey,
                    searchValue
                )
            )
            Success(ApiManager.getPatientService().getPatientDetails(request), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    suspend fun getUserReferralCode(requestCode: Int): ApiResult<ReferralCodeResponse> =
        try {
            Success(ApiManager.getPatientService().getUserReferralCode(), requestCode)
        } catch (throwable: Exception) {
            // Errors here go through ApiRepository2.errorResult rather than factory. Both take
            // the request code first and the throwable second, so the caller sees the same
            // ApiResult shape either way.
            ApiRepository2.errorResult(requestCode, throwable)
        }

    /**
     * Returns the same FamilyMembersResponse type as getFamilyMembers, so callers can read both
     * results with one parsing path.
     */
    suspend fun getMergePatientList(
        patientId: String,
        requestCode: Int
    ): ApiResult<FamilyMembersResponse> =
        try {
            Success(ApiManager.getPatientService().getMergePatientList(patientId), requestCode)
        } catch (throwable: Exception) {
            ApiRepository2.errorResult(requestCode, throwable)
        }

    /**
     * mergePatient and unMergePatients take the same MergePatientRequest type, so one request
     * object can drive either call.
     */
    suspend fun mergePatient(
        mergePatientRequest: MergePatientRequest,
        requestCode: Int
    ): ApiResult<BaseResponse> =
        try {
            Success(ApiManager.getPatientService().mergePatient(mergePatientRequest), requestCode)
        } catch (throwable: Exception) {
            ApiRepository2.errorResult(requestCode, throwable)
        }

    /**
     * patientId and docType are forwarded without checks; any validation is left to the service.
     */
    suspend fun getPatientDocuments(
        patientId: String,
        docType: Int,
        requestCode: Int
    ): ApiResult<PatientDocumentsResponse> =
        try {
            Success(ApiManager.getPatientService().getPatientDocuments(patientId, docType),
                requestCode)
        } catch (throwable: Exception) {
            ApiRepository2.errorResult(requestCode, throwable)
        }

    /**
     * Takes no request data; the only input is the code used to tag the result.
     */
    suspend fun getLplEmployeeFamily(requestCode: Int): ApiResult<LplEmployeeFamilyResponse> =
        try {
            Success(
                ApiManager.getPatientService().getLplEmployeeFamily(),
                requestCode
            )
        } catch (throwable: Exception) {
            ApiRepository2.errorResult(requestCode, throwable)
        }

    /**
     * pageNumber and rowCount go straight to the service with no defaults or range checks, unlike
     * getFamilyMembers.
     */
    suspend fun getLplEmployeeWalletTransactions(
        pageNumber: Int,
        rowCount: Int,
        requestCode: Int
    ): ApiResult<EmployeeWalletTransactionsResponse> =
        try {
            Success(
                ApiManager.getPatientService().getLplEmployeeWalletTransactions(pageNumber, rowCount),
                requestCode
            )
        } catch (throwable: Exception) {
            ApiRepository2.errorResult(requestCode, throwable)
        }

    suspend fun getPatientFeatures(requestCode: Int): ApiResult<FeaturesResponse> =
        try {
            // This is the only call here that goes through ApiManager.getAuthService() instead
            // of getPatientService().
            Success(
                ApiManager.getAuthService().getPatientFeatures(), requestCode
            )
        } catch (throwable: Exception) {
            ApiRepository2.errorResult(requestCode, throwable)
        }

    /**
     * Returns the same ConsentActionResponse type as consentAction and updateFamilyRelation, so
     * one result handler can serve all three.
     */
    suspend fun revokeConsent(
        hospitalId: String,
        requestCode: Int
    ): ApiResult<ConsentActionResponse> =
        try {
            Success(ApiManager.getPatientService().revokeConsent(hospitalId), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    /**
     * requestCode comes first here, before the documents object, which is sent through the
     * service's corporateVerificationSave call.
     */
    suspend fun saveCorporateVerificationDocs(requestCode: Int,
                                              saveCghsVerificationDocs: SaveCghsVerificationDocs
    ): ApiResult<ProfileUpdateResponse> =
        try {
            Success(ApiManager.getPatientService()
                .corporateVerificationSave(saveCghsVerificationDocs), requestCode)
        } catch (throwable: Exception) {
            ApiRepository2.errorResult(requestCode, throwable)
        }

    /**
     * Has no requestCode parameter: success and failure are always tagged 2007, so callers
     * matching results by code must use that value.
     */
    suspend fun sendCorporateOtp(corporateOtpValidation: CorporateOtpValidation): ApiResult<BaseResponse> =
        try {
            Success(ApiManager.getPatientService().validateCorporateAndSendOtp(corporateOtpValidation),
                2007)
        } catch (throwable: Exception) {
            factory.toErrorResult(2007, throwable)
        }

    /**
     * Like sendCorporateOtp, uses a fixed code, 2008, on both paths; a caller waiting for 2007
     * from the send step will not match this result.
     */
    suspend fun validateCorporateOtp(corporateValidationRequest: CorporateValidationRequest): ApiResult<CorporateOtpResponse> =
        try {
            Success(ApiManager.getPatientService().validateCorporateOtp(corporateValidationRequest),
                2008)
        } catch (throwable: Exception) {
            factory.toErrorResult(2008, throwable)
        }

    /**
     * userId and the relation request are sent together to updateRelation; the code is echoed
     * unchanged on both outcomes.
     */
    suspend fun updateFamilyRelation(userId: String,
                                     updateFamilyRelationRequest: UpdateFamilyRelationRequest,
                                     requestCode: Int
    ): ApiResult<ConsentActionResponse> =
        try {
            Success(ApiManager.getPatientService()
                .updateRelation(userId, updateFamilyRelationRequest), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }

    /**
     * Failures here go to ApiRepository2.errorResult, whereas the related mergePatient and
     * getMergePatientList use the same route and the family-member calls use factory.
     */
    suspend fun unMergePatients(mergePatientRequest: MergePatientRequest,
                                requestCode: Int
    ): ApiResult<BaseResponse> =
        try {
            Success(ApiManager.getPatientService()
                .unMergePatients(mergePatientRequest), requestCode)
        } catch (throwable: Exception) {
            ApiRepository2.errorResult(requestCode, throwable)
        }

    /**
     * This is the only method that calls ApiManager.getPhleboService(); the push token request is
     * forwarded unchanged and the result is a BaseResponse.
     */
    suspend fun postFirebaseToken(pushTokenRequest: PushTokenRequest,
                                  requestCode: Int

    ): ApiResult<BaseResponse> =
        try {
            Success(ApiManager.getPhleboService()
                .postFirebaseToken(pushTokenRequest), requestCode)
        } catch (throwable: Exception) {
            factory.toErrorResult(requestCode, throwable)
        }


}
