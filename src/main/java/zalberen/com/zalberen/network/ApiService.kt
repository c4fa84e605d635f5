/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method becomes one request,
 * built from its annotation's HTTP method and relative path (resolved against the base URL of the
 * Retrofit instance that creates it) and from its @Query, @Path, @Header, @Part and @Body
 * arguments. Every method is a suspend function, so the call is enqueued on OkHttp without
 * blocking the caller, and cancelling the coroutine cancels the request. Methods that return a
 * model throw HttpException on a non-2xx status, while those returning Response<...> hand the
 * status back for the caller to check. Several paths are shared by more than one method; those
 * methods differ only in their query set, request type or the model the reply is parsed into.
 */
package zalberen.com.zalberen.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import zalberen.com.zalberen.models.LplEmployeeFamilyResponse
import zalberen.com.zalberen.network.request.address.AddAddressRequest
import zalberen.com.zalberen.network.request.blog.SaveBlogCategoryRequest
import zalberen.com.zalberen.network.request.blog.bookmark.SaveBlogBookmarkRequest
import zalberen.com.zalberen.network.request.boardingSignup.BoardingSignupRequest
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCart
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.request.coupon.CouponListRequest
import zalberen.com.zalberen.network.request.coupon.add.CouponApplyRequest
import zalberen.com.zalberen.network.request.coupon.remove.CouponRemoveRequest
import zalberen.com.zalberen.network.request.discount.PatientTypeDiscountRequest
import zalberen.com.zalberen.network.request.discount.otherDiscount.OtherDiscountRequest
import zalberen.com.zalberen.network.request.familyconsent.AddFamilyMemberRequest
import zalberen.com.zalberen.network.request.familyconsent.ConsentActionRequest
import zalberen.com.zalberen.network.request.familyconsent.UpdateFamilyRelationRequest
import zalberen.com.zalberen.network.request.incomplete_lead.IncompleteOrderLeadCreateRequest
import zalberen.com.zalberen.network.request.lab.OrderLabUpdateRequest
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.request.login.OTPRequest
import zalberen.com.zalberen.network.request.lplDiscount.EmployeeDiscountRequest
import zalberen.com.zalberen.network.request.mergepatient.MergePatientRequest
import zalberen.com.zalberen.network.request.notification.DeletePromotionalNotificationsRequest
import zalberen.com.zalberen.network.request.notification.PushTokenRequest
import zalberen.com.zalberen.network.request.notification.UpdatePromotionalNotification
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest
import zalberen.com.zalberen.network.request.order.cancel.CancelOrderRequest
import zalberen.com.zalberen.network.request.order.create.CreateOrderRequest
import zalberen.com.zalberen.network.request.order.update.UpdateOrderPatientTypeRequest
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.request.otp.corporate.CorporateValidationRequest
import zalberen.com.zalberen.network.request.otp.corporate.validation.CorporateOtpValidation
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.verify.VerifyOTPRequest
import zalberen.com.zalberen.network.request.password.ChangePasswordRequest
import zalberen.com.zalberen.network.request.password.PasswordUpdateRequest
import zalberen.com.zalberen.network.request.patient.search.PatientSearchRequest
import zalberen.com.zalberen.network.request.payment.DortaRixSessionPayloadRequest
import zalberen.com.zalberen.network.request.payment.DortarixBinRequest
import zalberen.com.zalberen.network.request.payment.DortarixBinResponse
import zalberen.com.zalberen.network.request.payment.DortarixPaymentConfirmationReq
import zalberen.com.zalberen.network.request.payment.PaymentOrderCreateRequest
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest
import zalberen.com.zalberen.network.request.profile.update.SaveCghsVerificationDocs
import zalberen.com.zalberen.network.request.profile.update.validateOtp.VerifyOtpProfileUpdate
import zalberen.com.zalberen.network.request.recommendations.UpsellRecommendationsRequest
import zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.request.report.ToggleReportStatusRequest
import zalberen.com.zalberen.network.request.reportIssue.ReportAnIssueRequest
import zalberen.com.zalberen.network.request.slot.BlockSlotRequest
import zalberen.com.zalberen.network.request.slot.LabSlotBlockRequest
import zalberen.com.zalberen.network.request.slot.LabSlotRequest
import zalberen.com.zalberen.network.request.slot.UnBlockRequest
import zalberen.com.zalberen.network.request.survey.RatingRequest
import zalberen.com.zalberen.network.request.survey.SurveyRequest
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq
import zalberen.com.zalberen.network.request.wallet.WalletApplyRequest
import zalberen.com.zalberen.network.request.wallet.WalletDepositReqResponse
import zalberen.com.zalberen.network.request.wallet.WalletDepositRequest
import zalberen.com.zalberen.network.request.wallet.WalletDepositVerifyRequest
import zalberen.com.zalberen.network.request.wallet.WalletEarnAvailabilityRequest
import zalberen.com.zalberen.network.request.wallet.WalletEligibilityRequest
import zalberen.com.zalberen.network.request.wallet.WalletOrderCreateReq
import zalberen.com.zalberen.network.request.wallet.WalletRemoveReq
import zalberen.com.zalberen.network.request.wallet.WalletResendOtpReq
import zalberen.com.zalberen.network.request.wellness.AddWellnessFoodRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.RecommendationTestResponse
import zalberen.com.zalberen.network.response.ReferralCodeResponse
import zalberen.com.zalberen.network.response.SampleReportResponse
import zalberen.com.zalberen.network.response.VersionResponse
import zalberen.com.zalberen.network.response.addons.TestAddOnsResponse
import zalberen.com.zalberen.network.response.addons.TestEligibilityAddOnsResponse
import zalberen.com.zalberen.network.response.address.AddressResponse
import zalberen.com.zalberen.network.response.banner.HomeBannerResponse
import zalberen.com.zalberen.network.response.blog.GetBlogCategoryResponse
import zalberen.com.zalberen.network.response.blog.SaveBlogCategoryResponse
import zalberen.com.zalberen.network.response.blog.bloglist.BlogListResponse
import zalberen.com.zalberen.network.response.blog.bookmark.delete.DeleteBlogBookmarkResponse
import zalberen.com.zalberen.network.response.blog.bookmark.get.GetBlogBookmarkResponse
import zalberen.com.zalberen.network.response.blog.bookmark.save.SaveBlogBookmarkResponse
import zalberen.com.zalberen.network.response.blog.categorylist.BlogCategoryListResponse
import zalberen.com.zalberen.network.response.boardingSignup.BoardingSignUpResponse
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse
import zalberen.com.zalberen.network.response.center.CenterSearchResponse
import zalberen.com.zalberen.network.response.corporate.CorporateResponse
import zalberen.com.zalberen.network.response.corporate.validation.CorporateOtpResponse
import zalberen.com.zalberen.network.response.coupon.CouponListResponse
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.network.response.coupon.remove.CouponRemoveResponse
import zalberen.com.zalberen.network.response.dcp.availableTest.DcpTestListResponse
import zalberen.com.zalberen.network.response.dcp.panelDetails.PanelDetailResponse
import zalberen.com.zalberen.network.response.directions.DirectionsApiResponse
import zalberen.com.zalberen.network.response.discount.LplDiscountResponse
import zalberen.com.zalberen.network.response.discount.PatientTypeDiscountResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountRemoveResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountResponse
import zalberen.com.zalberen.network.response.document.UploadDocumentResponse
import zalberen.com.zalberen.network.response.employeeDiscount.EmployeeDiscountResponse
import zalberen.com.zalberen.network.response.employee_wallet.EmployeeWalletTransactionsResponse
import zalberen.com.zalberen.network.response.familyconsent.AddFamilyMemberResponse
import zalberen.com.zalberen.network.response.familyconsent.ConsentActionResponse
import zalberen.com.zalberen.network.response.familyconsent.FamilyConsentAddResponse
import zalberen.com.zalberen.network.response.familyconsent.FamilyMembersResponse
import zalberen.com.zalberen.network.response.features.FeaturesResponse
import zalberen.com.zalberen.network.response.geocoding.GeoCodingApiResponse
import zalberen.com.zalberen.network.response.incomplete_lead.IncompleteOrderLeadCreateResponse
import zalberen.com.zalberen.network.response.invoice.InvoiceResponse
import zalberen.com.zalberen.network.response.lab.LabListResponse
import zalberen.com.zalberen.network.response.login.LoginResponse
import zalberen.com.zalberen.network.response.login.LogoutResponse
import zalberen.com.zalberen.network.response.login.OTPResponse
import zalberen.com.zalberen.network.response.master.city.CityResponse
import zalberen.com.zalberen.network.response.master.country.CountryListResponse
import zalberen.com.zalberen.network.response.master.locality.LocalityListResponse
import zalberen.com.zalberen.network.response.master.state.StateResponse
import zalberen.com.zalberen.network.response.notifications.GetNotificationsResponse
import zalberen.com.zalberen.network.response.notifications.PromotionalResponse
import zalberen.com.zalberen.network.response.offer.FamilyOfferAndWellnessListResponse
import zalberen.com.zalberen.network.response.order.OrderCancelResponse
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse
import zalberen.com.zalberen.network.response.order.history.OrderResponse
import zalberen.com.zalberen.network.response.order.history.PatientOrdersResponse
import zalberen.com.zalberen.network.response.order.orderpayment.OrderPaymentResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.track.OrderTrackResponse
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.otp.OtpVerifyResponse
import zalberen.com.zalberen.network.response.password.ChangePasswordAllowedResponse
import zalberen.com.zalberen.network.response.patient.documents.PatientDocumentsResponse
import zalberen.com.zalberen.network.response.patient.registration.AddPatientResponse
import zalberen.com.zalberen.network.response.patient.registration.DocumentUploadResponse
import zalberen.com.zalberen.network.response.patient.registration.PatientExistResponse
import zalberen.com.zalberen.network.response.patient.search.PatientSearchResponse
import zalberen.com.zalberen.network.response.payment.DortarixPaymentConfirmResponse
import zalberen.com.zalberen.network.response.payment.PaymentMethodsResponse
import zalberen.com.zalberen.network.response.payment.PaymentOrderCreateResponse
import zalberen.com.zalberen.network.response.payment.refund.RefundResponse
import zalberen.com.zalberen.network.response.phleborating.PhleboDetailsResponse
import zalberen.com.zalberen.network.response.prescription.history.PrescriptionHistoryResponse
import zalberen.com.zalberen.network.response.profile.update.ProfileUpdateResponse
import zalberen.com.zalberen.network.response.report.FamilyReportListResponse
import zalberen.com.zalberen.network.response.report.ReportLabNumbersResponse
import zalberen.com.zalberen.network.response.report.ReportParameterResponse
import zalberen.com.zalberen.network.response.report.ReportTrendResponse
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import zalberen.com.zalberen.network.response.slot.CitySlotResponse
import zalberen.com.zalberen.network.response.slot.LabSlotResponse
import zalberen.com.zalberen.network.response.slot.SlotResponse
import zalberen.com.zalberen.network.response.slot.SlotsAvailabilityRequest
import zalberen.com.zalberen.network.response.slot.blockSlot.BlockSlotResponse
import zalberen.com.zalberen.network.response.slot.parentSlots.ParentSlotsAvailableRes
import zalberen.com.zalberen.network.response.subscriptions.SubscriptionsListResponse
import zalberen.com.zalberen.network.response.survey.SurveyQnsResponse
import zalberen.com.zalberen.network.response.tests.TestCategoriesResponse
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.network.response.wallet.WalletAmountResponse
import zalberen.com.zalberen.network.response.wallet.WalletApplyResponse
import zalberen.com.zalberen.network.response.wallet.WalletEarnAvailabilityResponse
import zalberen.com.zalberen.network.response.wallet.WalletEligibilityResponse
import zalberen.com.zalberen.network.response.wallet.WalletRemoveResponse
import zalberen.com.zalberen.network.response.wallet.WalletTransactionsListResponse
import zalberen.com.zalberen.network.response.wellness.WellnessAddResponse
import zalberen.com.zalberen.network.response.wellness.WellnessFoodItemsResponse
import zalberen.com.zalberen.network.response.wellness.WellnessPatientFoodItemsResponse
import zalberen.com.zalberen.questions.network.ASCVDResponse
import zalberen.com.zalberen.questions.network.ASCVDSurveyRequest
import zalberen.com.zalberen.questions.network.ASCVDSurveyResponse
import zalberen.com.zalberen.questions.network.GetASCVDSurveyResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime through create(), so no method here has a body.
 * Kotlin default arguments, as on getAllTestList, are filled in at the call site before the
 * generated proxy sees the call.
 */
interface ApiService {

    /**
     * Returns the raw Response, so a 4xx or 5xx status does not throw here. The caller must check
     * isSuccessful and parse the ResponseBody itself, because no model conversion is applied to a
     * plain ResponseBody.
     */
    @GET("config")
    suspend fun getConfigData(): Response<ResponseBody>

    @GET("version-check")
    suspend fun verifyVersion(): VersionResponse

    @GET("api/auth/patient/features")
    suspend fun getPatientFeatures(): FeaturesResponse

    @GET("employee-family")
    suspend fun getLplEmployeeFamily(): LplEmployeeFamilyResponse

    /**
     * page and size are non-null Ints, so both are always present in the query string. For
     * example, (2, 20) produces ?page=2&size=20.
     */
    @GET("employee-wallet-transactions")
    suspend fun getLplEmployeeWalletTransactions(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): EmployeeWalletTransactionsResponse

    /**
     * Every String parameter is non-nullable and is therefore always written to the URL. The
     * nullable radiology, open_labs, distance and is_lab_orders_enabled are left out entirely when
     * null. For example, openLabs = true with distance = null adds open_labs=true and no distance
     * key. data_area_id travels as a request header, not as a query parameter.
     */
    @GET("lab/visit")
    suspend fun getLabList(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("state") stateName: String,
        @Query("city") city: String,
        @Query("centre_slug") centreId: String,
        @Query("search_string") labSearchString: String,
        @Query("radiology") isRadiology: Int?,
        @Query("open_labs") isOpenLabs: Boolean?,
        @Query("distance") distance: Int?,
        @Query("is_lab_orders_enabled") isLabOrdersEnabled: Boolean?,
        @Query("page") page: Int,
        @Query("size") pageSize: Int,
        @Query("lab_code_walkin") labCode: String,
        @Query("warehouse_code_walkin") warehouseCode: String,
        @Query("invoice_code") invoiceCode: String,
        @Header("data_area_id") dataAreaId: String
    ): LabListResponse

    @POST("test/discount")
    suspend fun getEmployeeDiscount(@Body request: EmployeeDiscountRequest): EmployeeDiscountResponse

    /**
     * Posts to the same discounts path with the same request type as lplPatientTypeDiscount. The
     * two methods differ only in the model the reply is deserialized into, so the caller picks the
     * one whose response shape it expects.
     */
    @POST("discounts")
    suspend fun patientTypeDiscount(@Body request: PatientTypeDiscountRequest): PatientTypeDiscountResponse

    @POST("discounts")
    suspend fun lplPatientTypeDiscount(@Body request: PatientTypeDiscountRequest): LplDiscountResponse

    /**
     * Sends the same PatientRegistrationRequest body as addPatient, but to patient-check, and
     * parses the reply into PatientExistResponse instead of AddPatientResponse.
     */
    @POST("patient-check")
    suspend fun patientAvailabilityCheck(
        @Body request: PatientRegistrationRequest
    ): PatientExistResponse

    @POST("patient")
    suspend fun addPatient(
        @Body request: PatientRegistrationRequest
    ): AddPatientResponse

    @POST("patient/list")
    suspend fun getPatientDetails(@Body request: PatientSearchRequest): PatientSearchResponse

    @POST("wallet/amount-details")
    suspend fun getLplWalletAmount(@Body request: WalletAmountDetailsReq): WalletAmountResponse

    @POST("wallet/apply")
    suspend fun applyLplWalletAmount(@Body request: WalletApplyRequest): WalletApplyResponse

    /**
     * removeLplWalletAmount and cancelLplWallet send the same WalletRemoveReq and parse the same
     * WalletRemoveResponse. Only the path differs (wallet/remove versus wallet/cancel), so the
     * method name alone decides which server action runs.
     */
    @POST("wallet/remove")
    suspend fun removeLplWalletAmount(@Body request: WalletRemoveReq): WalletRemoveResponse

    @POST("wallet/cancel")
    suspend fun cancelLplWallet(@Body request: WalletRemoveReq): WalletRemoveResponse

    @POST("wallet/refer-earn-availability")
    suspend fun getWalletEarnData(@Body request: WalletEarnAvailabilityRequest): WalletEarnAvailabilityResponse

    @POST("wallet/eligibility")
    suspend fun getWalletEligibility(@Body request: WalletEligibilityRequest): WalletEligibilityResponse

    @GET("center/search")
    suspend fun getCenterSearch(@Query("search_string") searchString: String): CenterSearchResponse

    /**
     * Both getCityList and getCityAlias hit GET city. This one always sends page and size. The
     * alias overload can omit any of its three parameters by passing null.
     */
    @GET("city")
    suspend fun getCityList(@Query("page") page: Int, @Query("size") size: Int): CityResponse

    @GET("city")
    suspend fun getCityAlias(
        @Query("city_name_alias") cityNameAlias: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?
    ): CityResponse

    @GET("state")
    suspend fun getStateList(@Query("page") page: Int, @Query("size") size: Int): StateResponse

    @GET("country")
    suspend fun getCountryList(@Query("page") page: Int, @Query("size") size: Int): CountryListResponse

    @GET("city-locality")
    suspend fun getLocalityList(
        @Query("city_name") cityName: String?,
        @Query("state_name") stateName: String?,
        @Query("locality_search_string") searchString: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?
    ): LocalityListResponse

    @GET("patient/address")
    suspend fun getAddresses(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AddressResponse

    /**
     * The address id goes as an id query parameter here, whereas updateAddress puts it in the
     * path. Keep the two forms distinct when changing either call.
     */
    @DELETE("patient/address")
    suspend fun deleteAddress(@Query("id") addressId: String): BaseResponse

    @PUT("patient/address/{id}")
    suspend fun updateAddress(
        @Path("id") addressId: String,
        @Body request: AddAddressRequest
    ): BaseResponse

    /**
     * Parses the reply into the same AddressResponse model that getAddresses returns for the paged
     * list.
     */
    @POST("patient/address")
    suspend fun saveNewPatientAddress(
        @Body request: AddAddressRequest
    ): AddressResponse

    @GET("content")
    suspend fun getHomeBanners(
        @Query("type") type: String?,
        @Query("city_id") cityId: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): HomeBannerResponse

    /**
     * GET patient-merge with a patient_id lists linked patients into FamilyMembersResponse. The
     * POST variants below send a MergePatientRequest to patient-merge or patient-unmerge.
     */
    @GET("patient-merge")
    suspend fun getMergePatientList(@Query("patient_id") patientId: String): FamilyMembersResponse

    @POST("patient-unmerge")
    suspend fun unMergePatients(@Body request: MergePatientRequest): BaseResponse

    @POST("patient-merge")
    suspend fun mergePatient(@Body request: MergePatientRequest): BaseResponse

    @GET("family")
    suspend fun getFamilyMembers(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): FamilyMembersResponse

    @PUT("consent/add/{id}")
    suspend fun addFamilyConsent(@Path("id") id: String): FamilyConsentAddResponse

    /**
     * Sends the id in the path and the new relation in the body. It shares ConsentActionResponse
     * with consentAction and revokeConsent.
     */
    @PUT("family/{id}")
    suspend fun updateRelation(
        @Path("id") familyConsentId: String,
        @Body request: UpdateFamilyRelationRequest
    ): ConsentActionResponse

    @PUT("consent/action/{id}")
    suspend fun consentAction(
        @Path("id") familyConsentId: String,
        @Body request: ConsentActionRequest
    ): ConsentActionResponse

    /**
     * Unlike consentAction, the revoke call passes the consent id as a query parameter on a DELETE
     * rather than in the path.
     */
    @DELETE("consent/revoke")
    suspend fun revokeConsent(
        @Query("id") familyConsentId: String
    ): ConsentActionResponse

    @DELETE("family")
    suspend fun deleteFamilyMember(
        @Query("id") familyMemberId: String
    ): BaseResponse

    @GET("prescription")
    suspend fun getPrescriptionHistory(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): PrescriptionHistoryResponse

    /**
     * Deletes through lead/delete using the id query parameter, and parses only a BaseResponse.
     */
    @DELETE("lead/delete")
    suspend fun deletePrescription(
        @Query("id") leadId: String
    ): BaseResponse

    /**
     * family/reports is called by four methods with different query sets. This one filters by
     * patient_id and pages. getFilteredFamilyReport and getLabNumberReports filter by report_type
     * and consent_patient_id, and getPatientReports parses the same path into
     * ReportLabNumbersResponse instead.
     */
    @GET("family/reports")
    suspend fun getFamilyReports(
        @Query("patient_id") memberId: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): FamilyReportListResponse

    @GET("family/reports")
    suspend fun getFilteredFamilyReport(
        @Query("report_type") reportType: String?,
        @Query("consent_patient_id") consentPatientId: String?
    ): FamilyReportListResponse

    /**
     * from_date and to_date are passed through as strings, unchanged. Any null filter is omitted,
     * while page and size are always sent.
     */
    @GET("family/reports")
    suspend fun getLabNumberReports(
        @Query("report_type") reportType: String?,
        @Query("consent_patient_id") consentPatientId: String?,
        @Query("from_date") startDate: String?,
        @Query("to_date") endDate: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): FamilyReportListResponse

    /**
     * Any mix of lab_number, phone_number and patient_id may be null. Only the non-null ones reach
     * the URL.
     */
    @GET("report/view")
    suspend fun getReportList(
        @Query("lab_number") labNumber: String?,
        @Query("phone_number") phoneNumber: String?,
        @Query("patient_id") patientId: String?
    ): LabReportResponse

    /**
     * Every parameter, including page and size, is nullable. Passing null for page and size leaves
     * paging to the server's defaults.
     */
    @GET("patient/labnumber")
    suspend fun getReportLabNumbers(
        @Query("patient_id") memberId: String?,
        @Query("from_date") startDate: String?,
        @Query("to_date") endDate: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?
    ): ReportLabNumbersResponse

    /**
     * Shares the family/reports path with getFamilyReports but parses into
     * ReportLabNumbersResponse. It also accepts both patient_id and consent_patient_id in one
     * request.
     */
    @GET("family/reports")
    suspend fun getPatientReports(
        @Query("report_type") reportType: String?,
        @Query("from_date") startDate: String?,
        @Query("to_date") endDate: String?,
        @Query("patient_id") patientId: String?,
        @Query("consent_patient_id") consentPatientId: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ReportLabNumbersResponse

    /**
     * patient_type is a non-null Int and is always sent. patient_id is dropped when null.
     */
    @GET("patient-documents")
    suspend fun getPatientDocuments(
        @Query("patient_id") patientId: String?,
        @Query("patient_type") patientType: Int
    ): PatientDocumentsResponse

    @GET("labnumber/report-parameters")
    suspend fun getReportParameters(
        @Query("patient_id") patientId: String?,
        @Query("lab_number") labNumber: String?
    ): ReportParameterResponse

    /**
     * All five filters are optional. For example, only patientId and analyte set produces
     * ?patient_id=…&analyte=… with no date range.
     */
    @GET("report-trends")
    suspend fun getReportTrends(
        @Query("patient_id") patientId: String?,
        @Query("analyte") analyte: String?,
        @Query("from_date") startDate: String?,
        @Query("to_date") endDate: String?,
        @Query("lab_number") labNumber: String?
    ): ReportTrendResponse

    /**
     * type and value are both nullable query parameters on pre-signed-url. The reply is parsed
     * into SampleReportResponse.
     */
    @GET("pre-signed-url")
    suspend fun getSampleReport(
        @Query("type") type: String?,
        @Query("value") value: String?
    ): SampleReportResponse

    /**
     * The mobile number forms a path segment of the DELETE, so it is percent-encoded by Retrofit
     * and must not be null.
     */
    @DELETE("patient/{mobile_no}")
    suspend fun deleteAccount(@Path("mobile_no") mobileNo: String): BaseResponse

    @DELETE("user/picture")
    suspend fun deletePhoto(@Query("id") patientPhotoId: String): BaseResponse

    @POST("patient/update")
    suspend fun updateProfile(@Body request: ProfileUpdateRequest): ProfileUpdateResponse

    /**
     * requestProfileUpdateOtp and validateProfileUpdateOtp send the same VerifyOtpProfileUpdate
     * body to otp and otp/validate. These are the same paths otpRequest and otpValidate use with
     * an OtpRequest body.
     */
    @POST("otp")
    suspend fun requestProfileUpdateOtp(@Body request: VerifyOtpProfileUpdate): BaseResponse

    @POST("otp/validate")
    suspend fun validateProfileUpdateOtp(@Body request: VerifyOtpProfileUpdate): BaseResponse

    @POST("otp")
    suspend fun otpRequest(
        @Body request: OtpRequest
    ): BaseResponse

    /**
     * Posts to otp/resend with a wallet-specific request type and reads only the BaseResponse
     * status.
     */
    @POST("otp/resend")
    suspend fun resendLplWalletOtp(
        @Body request: WalletResendOtpReq
    ): BaseResponse

    @POST("otp/validate")
    suspend fun otpValidate(
        @Body request: OtpRequest
    ): BaseResponse

    /**
     * The patient auth OTP pair (otp, then otp/verify) mirrors the patient-admin pair below. The
     * request and response types are the same, and only the path prefix differs.
     */
    @POST("api/auth/patient/otp")
    suspend fun getOTP(@Body request: OTPRequest): OTPResponse

    @POST("api/auth/patient/otp/verify")
    suspend fun verifyOtp(@Body request: VerifyOTPRequest): OtpVerifyResponse

    @POST("api/auth/patient-admin/otp")
    suspend fun getAdminOTP(@Body request: OTPRequest): OTPResponse

    @POST("api/auth/patient-admin/otp/verify")
    suspend fun verifyAdminOtp(@Body request: VerifyOTPRequest): OtpVerifyResponse

    /**
     * The X-Requested-With header is fixed by the annotation and added to every login request. The
     * caller supplies only the LoginRequest body.
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @POST("api/auth/patient/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    @Headers("X-Requested-With: XMLHttpRequest")
    @POST("api/auth/patient-admin/login")
    suspend fun adminLogin(@Body request: LoginRequest): LoginResponse

    /**
     * Besides the fixed X-Requested-With header, this login takes the x-auth-token value from the
     * caller on each request. The same LoginRequest body is used for patient, admin and guest
     * logins.
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @POST("api/auth/patient-admin/patient/login")
    suspend fun adminPatientLogin(
        @Header("x-auth-token") accessToken: String,
        @Body request: LoginRequest
    ): LoginResponse

    /**
     * Guest login shares the fixed X-Requested-With header and the LoginRequest and LoginResponse
     * types with the other logins, but lives under patient/login/guest rather than api/auth.
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @POST("patient/login/guest")
    suspend fun loginGuest(@Body request: LoginRequest): LoginResponse

    @POST("api/auth/patient/signup/register")
    suspend fun boardingSignup(@Body request: BoardingSignupRequest): BoardingSignUpResponse

    /**
     * Patient and patient-admin password resets send the same PasswordUpdateRequest and differ
     * only in the auth path prefix.
     */
    @POST("api/auth/patient/reset-password")
    suspend fun resetPassword(@Body request: PasswordUpdateRequest): BaseResponse

    @POST("api/auth/patient-admin/reset-password")
    suspend fun resetAdminPassword(
        @Body request: PasswordUpdateRequest
    ): BaseResponse

    /**
     * Sends a single input query string to geocode and parses the result into
     * GeoCodingApiResponse. `value =` is just the named form of the path argument.
     */
    @GET(value = "geocode")
    suspend fun getAddressFromLatLong(@Query("input") input: String): GeoCodingApiResponse

    @GET(value = "google-direction")
    suspend fun getDirections(
        @Query("input") input: String,
    ): DirectionsApiResponse

    @POST("api/auth/patient/logout")
    suspend fun logout(): LogoutResponse

    @POST("api/auth/patient-admin/logout")
    suspend fun adminLogout(): LogoutResponse

    @POST("api/auth/patient/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): BaseResponse

    /**
     * No body is declared, so Retrofit sends an empty body. The fixed Content-Type:
     * application/json header is applied to that empty body.
     */
    @POST("api/auth/patient/change-password-allowed")
    @Headers("Content-Type: application/json")
    suspend fun changePasswordAllowed(): ChangePasswordAllowedResponse

    /**
     * This overload and the three-argument getTestList below both hit test/city. Kotlin chooses
     * between them by argument count and types. This one pages through a category or package
     * listing with page and size always sent.
     */
    @GET("test/city")
    suspend fun getTestList(
        @Query("city_id") cityId: Int,
        @Query("invoice_account") invoiceAccount: String?,
        @Query("category_id") categoryId: Int?,
        @Query("package") packageId: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): TestListResponse

    /**
     * Looks up tests in a city by item_id without paging. A null testCode or invoiceAccount is
     * left out of the query.
     */
    @GET("test/city")
    suspend fun getTestList(
        @Query("city_id") cityId: Int,
        @Query("item_id") testCode: String?,
        @Query("invoice_account") invoiceAccount: String?
    ): TestListResponse

    @GET("test/global-search")
    suspend fun getGlobalTestsList(
        @Query("city_id") cityId: Int,
        @Query("search_string") queryString: String?,
        @Query("invoice_account") invoiceAccount: String?
    ): TestListResponse

    /**
     * Unlike getTestList, invoice_account is non-null here and always sent. search_string,
     * category_id and package are dropped when null.
     */
    @GET("test/city")
    suspend fun getQueriedTestList(
        @Query("city_id") cityId: Int,
        @Query("search_string") queryString: String?,
        @Query("invoice_account") invoiceAccount: String,
        @Query("category_id") categoryId: Int?,
        @Query("package") packageId: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): TestListResponse

    /**
     * test/multi-tables is queried by city_id alone, and the reply is parsed into
     * FamilyOfferAndWellnessListResponse.
     */
    @GET("test/multi-tables")
    suspend fun getFamilyOffer(@Query("city_id") cityId: Int): FamilyOfferAndWellnessListResponse

    /**
     * Four getRecommendedTestList overloads split between test/recommendations (with age and
     * patient_id) and test/mba (with item_id). Each path has a city_id variant and a lab_id
     * variant. Overload resolution uses the type of the first argument.
     */
    @GET("test/recommendations")
    suspend fun getRecommendedTestList(
        @Query("city_id") cityId: Int,
        @Query("gender") gender: Int,
        @Query("age") age: Int,
        @Query("patient_id") patientId: String?,
        @Query("invoice_account") invoiceAccount: String?
    ): RecommendationTestResponse

    /**
     * Here cityId is nullable, so a null city leaves city_id out while gender is always sent.
     */
    @GET("test/mba")
    suspend fun getRecommendedTestList(
        @Query("city_id") cityId: Int?,
        @Query("gender") gender: Int,
        @Query("item_id") testCode: String?,
        @Query("invoice_account") invoiceAccount: String?
    ): RecommendationTestResponse

    /**
     * The lab_id variant of test/recommendations. A literal null as the first argument selects
     * this overload, because the city_id overload takes a non-null Int.
     */
    @GET("test/recommendations")
    suspend fun getRecommendedTestList(
        @Query("lab_id") labId: String?,
        @Query("gender") gender: Int,
        @Query("age") age: Int,
        @Query("patient_id") patientId: String?,
        @Query("invoice_account") invoiceAccount: String?
    ): RecommendationTestResponse

    /**
     * A bare null first argument matches both test/mba overloads (Int? and String?), which does
     * not compile. Callers must pass a typed value.
     */
    @GET("test/mba")
    suspend fun getRecommendedTestList(
        @Query("lab_id") labId: String?,
        @Query("gender") gender: Int,
        @Query("item_id") testCode: String?,
        @Query("invoice_account") invoiceAccount: String?
    ): RecommendationTestResponse

    /**
     * Posts the upsell request body but parses the reply into the same TestListResponse used by
     * the listing calls.
     */
    @POST("test/upsell")
    suspend fun upSellRecommendations(@Body request: UpsellRecommendationsRequest): TestListResponse

    /**
     * city_id and state_id are non-null and always sent. item_id, page and size are omitted when
     * null.
     */
    @GET("test/add-on")
    suspend fun getTestAddOns(
        @Query("item_id") testCode: String?,
        @Query("city_id") city: Int,
        @Query("state_id") state: Int,
        @Query("page") page: Int?,
        @Query("size") size: Int?
    ): TestAddOnsResponse

    @GET("addons/eligibility")
    suspend fun getEligibilityAddOns(
        @Query("patient_id") patientId: String?,
        @Query("addons") addOnCodes: String?
    ): TestEligibilityAddOnsResponse

    /**
     * Defaults apply at the call site. getAllTestList(cityId = 5) sends city_id=5&page=1&size=50,
     * and every null default filter is omitted from the URL.
     */
    @GET("test/all")
    suspend fun getAllTestList(
        @Query("city_id") cityId: Int,
        @Query("search_string") searchString: String? = null,
        @Query("invoice_account") invoiceAccount: String? = null,
        @Query("category_id") categoryId: Int? = null,
        @Query("package") packageId: Int? = null,
        @Query("item_id") testId: String? = null,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 50
    ): TestListResponse

    @GET("test/categories")
    suspend fun getTestCategories(
        @Query("search_string") request: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?
    ): TestCategoriesResponse

    /**
     * The paged lab listing requires non-null lab_id, invoice_account and warehouse_code. The
     * four-argument overload below looks up a single item and lets invoice_account and
     * warehouse_code be null.
     */
    @GET("test/lab")
    suspend fun getLabTestList(
        @Query("lab_id") labId: String,
        @Query("invoice_account") invoiceAccount: String,
        @Query("category_id") categoryId: Int?,
        @Query("package") packageId: Int?,
        @Query("search_string") queryString: String?,
        @Query("warehouse_code") warehouseCode: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): TestListResponse

    @GET("test/lab")
    suspend fun getLabTestList(
        @Query("lab_id") labId: String,
        @Query("item_id") testCode: String?,
        @Query("invoice_account") invoiceAccount: String?,
        @Query("warehouse_code") warehouseCode: String?,
    ): TestListResponse

    @POST("report-issue")
    suspend fun reportAnIssue(@Body request: ReportAnIssueRequest): BaseResponse

    @POST("user/push-token")
    suspend fun postFirebaseToken(@Body request: PushTokenRequest): BaseResponse

    /**
     * featured and unread_cnt are Boolean? and are written as "true" or "false" when set. Any null
     * argument, including page and size, is dropped.
     */
    @GET("push-notification")
    suspend fun getNotifications(
        @Query("featured") isFeatured: Boolean?,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("unread_cnt") unreadCount: Boolean?
    ): GetNotificationsResponse

    @PUT("push-notification")
    suspend fun updateNotification(@Body request: UpdateisReadNotificationRequest): BaseResponse

    /**
     * Takes the same four optional parameters as getNotifications, but targets
     * promotion-data/patient and parses into PromotionalResponse.
     */
    @GET("promotion-data/patient")
    suspend fun getPromotionalNotifications(
        @Query("featured") isFeatured: Boolean?,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("unread_cnt") unreadCount: Boolean?
    ): PromotionalResponse

    /**
     * Updates and deletes of promotional items are both POSTs with their own request types, not
     * PUT or DELETE. Only the BaseResponse status comes back.
     */
    @POST("promotion-data/update")
    suspend fun updatePromotionNotification(@Body request: UpdatePromotionalNotification): BaseResponse

    @POST("promotion-data/delete")
    suspend fun deletePromotionNotification(@Body request: DeletePromotionalNotificationsRequest): BaseResponse

    /**
     * Multipart upload in which every element of files becomes its own part, carrying its own name
     * and content headers. The JSON metadata rides in the fileBodyJsonString header. OkHttp
     * rejects header values that contain newlines or non-ASCII characters, so the string must be a
     * single ASCII line.
     */
    @Multipart
    @POST("prescription")
    suspend fun postPrescription(
        @Header("fileBodyJsonString") json: String,
        @Header("data_area_id") dataAreaId: String,
        @Part files: Array<MultipartBody.Part>
    ): BaseResponse

    /**
     * encoded = true tells Retrofit to insert path into the query exactly as given. Any reserved
     * characters must already be percent-encoded by the caller. Metadata again travels in the
     * fileBodyJsonString header.
     */
    @Multipart
    @POST("upload")
    suspend fun uploadTestDocument(
        @Header("fileBodyJsonString") json: String,
        @Query(value = "path", encoded = true) path: String,
        @Part files: Array<MultipartBody.Part>
    ): UploadDocumentResponse

    /**
     * Retrofit skips null entries in the files array when building parts. At least one entry must
     * be non-null, because a multipart body with no parts cannot be built. The reply is left as a
     * raw Response.
     */
    @Multipart
    @POST("upload")
    suspend fun uploadProfileImage(
        @Header("fileBodyJsonString") json: String,
        @Query(value = "path", encoded = true) path: String,
        @Part files: Array<MultipartBody.Part?>
    ): Response<Any?>

    /**
     * The type value is sent as a named form-data part called "type". A null file part is skipped,
     * and the type part still keeps the multipart body non-empty.
     */
    @Multipart
    @POST("file-upload")
    suspend fun uploadPatientDocument(
        @Header("fileBodyJsonString") json: String,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part?,
    ): DocumentUploadResponse

    /**
     * Same endpoint and type part as uploadPatientDocument, but sends any number of file parts in
     * one request.
     */
    @Multipart
    @POST("file-upload")
    suspend fun uploadPatientOtherDocument(
        @Header("fileBodyJsonString") json: String,
        @Part("type") type: RequestBody,
        @Part files: Array<MultipartBody.Part>,
    ): DocumentUploadResponse

    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    @POST("order")
    suspend fun createOrder(
        @Body createOrderRequest: CreateOrderRequest
    ): CreateOrderResponse

    /**
     * Parameter order does not matter to Retrofit. The body is the order update, and the id fills
     * {id} in the PUT path.
     */
    @PUT("order/{id}")
    suspend fun updateOrder(
        @Body updateOrderRequest: UpdateOrderRequest,
        @Path("id") orderId: String
    ): UpdateOrderResponse

    /**
     * The patient type change is a POST to its own path, although it returns the same
     * UpdateOrderResponse as updateOrder.
     */
    @POST("change-patient-type")
    suspend fun updateOrderPatientType(
        @Body updatePatientTypeRequest: UpdateOrderPatientTypeRequest
    ): UpdateOrderResponse

    @POST("lab-change")
    suspend fun updateOrderLab(
        @Body orderLabUpdateRequest: OrderLabUpdateRequest
    ): BaseResponse

    /**
     * Every field is nullable, so each unset value is omitted. A request with only slotDate and
     * orderId sends just slot_date and order_id.
     */
    @GET("order/parent")
    suspend fun getParentAvailableSlots(
        @Query("patient_phone_number") patientPhoneNumber: String?,
        @Query("city") city: String?,
        @Query("state") stateId: String?,
        @Query("slot_date") slotDate: String?,
        @Query("address") address: String?,
        @Query("locality") locality: String?,
        @Query("pincode") pincode: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("test_types") testTypes: String?,
        @Query("order_id") orderId: String?
    ): ParentSlotsAvailableRes

    /**
     * addTestToCart and addTestsToCart post different request types to the same cart/add path and
     * parse the same CartAddTestResponse. The caller picks one by whether it holds one test or
     * several.
     */
    @POST("cart/add")
    suspend fun addTestToCart(@Body request: AddTestToCartRequest): CartAddTestResponse

    @POST("cart/add")
    suspend fun addTestsToCart(@Body request: AddMultipleTestsToCart): CartAddTestResponse

    /**
     * patient_id, page and size are all optional. Null values leave their keys out of the URL.
     */
    @GET("cart/list")
    suspend fun getCartList(
        @Query("patient_id") patientId: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?
    ): CartListResponse

    @POST("cart/remove")
    suspend fun removeTestFromCart(
        @Body removeRequest: RemoveTestRequest
    ): CartRemoveTestResponse

    /**
     * Listing, applying and removing coupons are all POSTs with separate request and response
     * types.
     */
    @POST("coupon")
    suspend fun getCoupons(@Body request: CouponListRequest): CouponListResponse

    @POST("coupon/apply")
    suspend fun applyCoupon(@Body request: CouponApplyRequest): CouponApplyResponse

    @POST("coupon/remove")
    suspend fun removeCoupon(@Body request: CouponRemoveRequest): CouponRemoveResponse

    @GET("subscription-program")
    suspend fun getSubscriptionPrograms(
        @Query("city_id") cityId: Int?,
        @Query("page") page: Int?,
        @Query("size") size: Int?
    ): SubscriptionsListResponse

    /**
     * The city id is an Int placed in the path, so it is always present. The reply is parsed into
     * CitySlotResponse.
     */
    @GET("hc-charge/city/{id}")
    suspend fun cityLevelHcPrices(@Path("id") cityId: Int): CitySlotResponse

    /**
     * page and size are always sent, and each nullable filter is dropped when null. The Int flags
     * such as is_active and include_cghs go out as their numeric text.
     */
    @GET("corporate")
    suspend fun getCorporateData(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("is_active") isActive: Int?,
        @Query("is_ecommerce") isEcommerce: Int?,
        @Query("name") searchString: String?,
        @Query("city_id") cityId: Int?,
        @Query("include_cghs") includeCghs: Int?
    ): CorporateResponse

    /**
     * Also hits GET corporate, but filters only by a required invoice_account and does no paging.
     */
    @GET("corporate")
    suspend fun getCorporateByInvoice(
        @Query("invoice_account") invoiceAccount: String
    ): CorporateResponse

    /**
     * Posts to corporate/validate and reads just the status.
     */
    @POST("corporate/validate")
    suspend fun validateCorporateAndSendOtp(
        @Body request: CorporateOtpValidation
    ): BaseResponse

    /**
     * Shares the otp/validate path with otpValidate and validateProfileUpdateOtp, but sends a
     * CorporateValidationRequest and parses a CorporateOtpResponse.
     */
    @POST("otp/validate")
    suspend fun validateCorporateOtp(
        @Body request: CorporateValidationRequest
    ): CorporateOtpResponse

    /**
     * Two getInvoice overloads, told apart by argument count. This one addresses
     * invoice/{lab_number} and also sends a required last_name query.
     */
    @GET("invoice/{lab_number}")
    suspend fun getInvoice(
        @Path("lab_number") labNumber: String,
        @Query("last_name") lastName: String
    ): InvoiceResponse

    /**
     * Fetches the invoice through invoice/order/{id} using only the order id.
     */
    @GET("invoice/order/{id}")
    suspend fun getInvoice(
        @Path("id") id: String
    ): InvoiceResponse

    /**
     * getOrderItem and getOrderSummary issue the identical GET order/{id}. Only the model the JSON
     * is parsed into differs: OrderResponse here, OrderSummaryResponse below.
     */
    @GET("order/{id}")
    suspend fun getOrderItem(
        @Path("id") orderId: String
    ): OrderResponse

    @GET("order/{id}")
    suspend fun getOrderSummary(
        @Path("id") orderId: String
    ): OrderSummaryResponse

    @GET("order-track")
    suspend fun orderTrack(@Query("id") orderId: String): OrderTrackResponse

    @GET("refund-details")
    suspend fun getMyRefunds(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): RefundResponse

    /**
     * Six optional filters are dropped when null, while page and size are always sent. For
     * example, only fromDate and toDate plus paging yields from_date, to_date, page and size.
     */
    @GET("patient/orders")
    suspend fun getPatientOrders(
        @Query("patient_id") patientId: String?,
        @Query("order_type") orderType: String?,
        @Query("phone_number") phoneNumber: String?,
        @Query("type") type: String?,
        @Query("from_date") fromDate: String?,
        @Query("to_date") toDate: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): PatientOrdersResponse

    @POST("report/labno-password")
    suspend fun getReportByLabNo(@Body request: LabReportRequest): LabReportResponse

    /**
     * Home-collection and lab slot availability use separate paths and separate request and
     * response types.
     */
    @POST("slots-availability")
    suspend fun getAvailableSlots(@Body request: SlotsAvailabilityRequest): SlotResponse

    @POST("lab/slots-availability")
    suspend fun getLabSlots(@Body request: LabSlotRequest): LabSlotResponse

    /**
     * blockSlot is overloaded on its request type. A BlockSlotRequest goes to block-slots and a
     * LabSlotBlockRequest goes to lab/block-slots, and both parse into BlockSlotResponse.
     */
    @POST("block-slots")
    suspend fun blockSlot(@Body request: BlockSlotRequest): BlockSlotResponse

    @POST("lab/block-slots")
    suspend fun blockSlot(@Body request: LabSlotBlockRequest): BlockSlotResponse

    @POST("family")
    suspend fun addFamilyMember(
        @Body request: AddFamilyMemberRequest
    ): AddFamilyMemberResponse

    @POST("order-payment")
    suspend fun orderPayment(@Body request: OrderPaymentRequest): OrderPaymentResponse

    @POST("order-cancel")
    suspend fun cancelOrder(@Body request: CancelOrderRequest): OrderCancelResponse

    @GET("dcp/available-test")
    suspend fun getDcpAvailableTest(
        @Query("patient_id") patientId: String?
    ): DcpTestListResponse

    @GET("dcp/panel-details")
    suspend fun getDcpPanelDetails(
        @Query("panel_code") panelCode: String
    ): PanelDetailResponse

    /**
     * The order id is a required query parameter, and the reply is parsed into
     * PaymentMethodsResponse.
     */
    @GET("payment-methods")
    suspend fun getPaymentMethods(@Query("order_id") orderId: String): PaymentMethodsResponse

    @GET("patient/referral-code")
    suspend fun getUserReferralCode(): ReferralCodeResponse

    /**
     * The dortarix calls cover order-create, order-verify, order-session and cardbin-bank-offer,
     * each with its own request type. The session call returns a raw Response, so its status must
     * be checked by the caller.
     */
    @POST("dortarix/order-create")
    suspend fun getPaymentCreateResponse(@Body invoiceObject: PaymentOrderCreateRequest): PaymentOrderCreateResponse

    @POST("dortarix/order-verify")
    suspend fun getPaymentConfirmResponse(@Body dortarixReq: DortarixPaymentConfirmationReq): DortarixPaymentConfirmResponse

    /**
     * Returns Response<ResponseBody>, so a failed status does not throw. The caller reads the raw
     * body itself.
     */
    @POST("dortarix/order-session")
    suspend fun postDortarixPaymentSession(@Body request: DortaRixSessionPayloadRequest): Response<ResponseBody>

    @POST("dortarix/cardbin-bank-offer")
    suspend fun getDortarixBin(@Body request: DortarixBinRequest): DortarixBinResponse

    @GET("survey")
    suspend fun getSurveyQns(@Query("type") type: String?): SurveyQnsResponse

    @POST("survey")
    suspend fun postSurvey(@Body request: SurveyRequest): BaseResponse

    /**
     * unBlockSlot and labSlotUnblock send the same UnBlockRequest as a PUT. They differ only in
     * the path (unblock-slots versus lab/unblock-slots).
     */
    @PUT("unblock-slots")
    suspend fun unBlockSlot(@Body request: UnBlockRequest): BaseResponse

    @PUT("lab/unblock-slots")
    suspend fun labSlotUnblock(@Body request: UnBlockRequest): BaseResponse

    @POST("order-rating")
    suspend fun submitRating(@Body request: RatingRequest): BaseResponse

    @POST("family/reports/toggle-status")
    suspend fun toggleReportStatus(@Body request: ToggleReportStatusRequest): BaseResponse

    @GET("ascvd/test-questions")
    suspend fun getASCVDQuestions(
        @Query("item_id") itemId: String?
    ): ASCVDResponse

    @POST("phlebo-rating")
    suspend fun phleboRating(@Body request: PhleboRatingRequest): BaseResponse

    /**
     * token and order_id are both nullable. Only non-null values are sent to
     * phlebo-rating/phlebo-details.
     */
    @GET("phlebo-rating/phlebo-details")
    suspend fun getPhleboDetails(
        @Query("token") token: String?,
        @Query("order_id") orderId: String?
    ): PhleboDetailsResponse

    @POST("incomplete/lead-create")
    suspend fun postInCompleteOrderLead(@Body request: IncompleteOrderLeadCreateRequest): IncompleteOrderLeadCreateResponse

    /**
     * The ASCVD survey is read by survey_id, posted as an ASCVDSurveyRequest, and has its status
     * updated by PUT. The last two calls share ASCVDSurveyResponse.
     */
    @GET("ascvd/survey")
    suspend fun getASCVDSurvey(
        @Query("survey_id") surveyId: String?
    ): GetASCVDSurveyResponse

    @POST("ascvd/survey")
    suspend fun postASCVDSurvey(
        @Body request: ASCVDSurveyRequest
    ): ASCVDSurveyResponse

    @PUT("ascvd/survey-status/{id}")
    suspend fun updateSurveyStatus(
        @Path("id") surveyId: String?
    ): ASCVDSurveyResponse

    @GET("get_category_index")
    suspend fun getBlogCategoryList(): BlogCategoryListResponse

    /**
     * Both get_category_posts calls take a count. One selects by numeric id, the other by slug.
     */
    @GET("get_category_posts")
    suspend fun getBlogListByCategoryId(@Query("id") id: Int, @Query("count") count: Int): BlogListResponse

    @GET("get_category_posts")
    suspend fun getBlogListByCategoryName(@Query("slug") name: String, @Query("count") count: Int): BlogListResponse

    @GET("blog/category")
    suspend fun getSelectedBlogCategoryList(): GetBlogCategoryResponse

    @POST("blog/category")
    suspend fun saveSelectedBlogCategoryList(@Body request: SaveBlogCategoryRequest): SaveBlogCategoryResponse

    /**
     * getBookmarkBlogList and getBlogBookmarkList issue the same GET blog/bookmark. One parses
     * into BlogListResponse, the other into GetBlogBookmarkResponse.
     */
    @GET("blog/bookmark")
    suspend fun getBookmarkBlogList(): BlogListResponse

    @POST("blog/bookmark")
    suspend fun saveBlogBookMark(@Body request: SaveBlogBookmarkRequest): SaveBlogBookmarkResponse

    /**
     * The bookmark id fills the path of the DELETE and is percent-encoded by Retrofit.
     */
    @DELETE("blog/bookmark/{id}")
    suspend fun deleteBlogBookmark(@Path("id") bookmarkId: String): DeleteBlogBookmarkResponse

    @GET("blog/bookmark")
    suspend fun getBlogBookmarkList(): GetBlogBookmarkResponse

    /**
     * Searches food items. type, name, page and size are each omitted when null.
     */
    @GET("wellness/food-items")
    suspend fun getWellnessFoodItems(
        @Query("type") type: String?,
        @Query("name") name: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?
    ): WellnessFoodItemsResponse

    @POST("wellness/food-items")
    suspend fun addWellnessFoodItems(@Body request: AddWellnessFoodRequest): WellnessAddResponse

    /**
     * The date filter is passed through as a string, unchanged. Any null argument is left out of
     * the query.
     */
    @GET("patient/wellness-food-items")
    suspend fun getPatientWellnessFoodItems(
        @Query("type") type: String?,
        @Query("page") page: Int?,
        @Query("date") date: String?,
        @Query("size") size: Int?
    ): WellnessPatientFoodItemsResponse

    /**
     * The wallet top-up has an initiate call returning WalletDepositReqResponse and a verify call
     * that reads only BaseResponse. Each takes its own request type.
     */
    @POST("wallet/topup/verify")
    suspend fun walletVerify(
        @Body request: WalletDepositVerifyRequest
    ): BaseResponse

    @POST("wallet/topup/initiate")
    suspend fun walletInitiate(
        @Body request: WalletDepositRequest
    ): WalletDepositReqResponse

    /**
     * Sends the same WalletAmountDetailsReq as getLplWalletAmount, but to wallet/ledger/amount,
     * and parses a transaction list instead of an amount.
     */
    @POST("wallet/ledger/amount")
    suspend fun walletTransactions(@Body request: WalletAmountDetailsReq): WalletTransactionsListResponse

    @POST("wallet/order-create")
    suspend fun lplWalletOrderCreate(@Body request: WalletOrderCreateReq): BaseResponse

    /**
     * Apply and remove send the same OtherDiscountRequest. They differ in path and in the response
     * model (OtherDiscountResponse versus OtherDiscountRemoveResponse).
     */
    @POST("discount/apply")
    suspend fun applyOtherTypeDiscount(
        @Body request: OtherDiscountRequest
    ): OtherDiscountResponse

    @POST("discount/remove")
    suspend fun removeOtherTypeDiscount(
        @Body request: OtherDiscountRequest
    ): OtherDiscountRemoveResponse

    /**
     * Posts the verification documents request and parses the reply into ProfileUpdateResponse,
     * the same model updateProfile returns.
     */
    @POST("corporate/verification/save")
    suspend fun corporateVerificationSave(
        @Body request: SaveCghsVerificationDocs
    ): ProfileUpdateResponse
}
