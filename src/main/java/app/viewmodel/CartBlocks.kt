package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.api.ApiRepository2
import app.api.CartRepository
import app.api.LabRepository
import app.api.OrderApi
import app.api.SlotRepository
import app.network.ApiManager
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.request.slot.BlockSlotAttributes
import zalberen.com.zalberen.network.request.slot.BlockSlotRequest
import zalberen.com.zalberen.network.response.slot.SlotAvailabilityAttributes
import zalberen.com.zalberen.network.response.slot.SlotsAvailabilityRequest
import zalberen.com.zalberen.network.response.tests.TestItem

/*
 * The request blocks CartViewModel2's liveData builders run. Each emits Loading tagged with its
 * request code, then the call's result (Success or Error carrying the same code).
 */

/** One call to the backend, turned into a Result2 tagged with the request code. */
internal suspend fun LiveDataScope<Result2<Any?>>.call(requestCode: Int, block: suspend () -> Any?) {
    emit(Result2.Loading(requestCode))
    emit(
        try {
            Result2.Success(block(), requestCode)
        } catch (e: Exception) {
            ApiRepository2.errorResult(requestCode, e)
        }
    )
}

/** Home banners ("content" of type banner) for a city, one page of [limit]. */
internal suspend fun LiveDataScope<Result2<Any?>>.FetchPatientReports(eventId: Int, cityId: Int?, limit: Int, page: Int) {
    emit(Result2.Loading(eventId))
    emit(ApiRepository2.getHomeBanners(cityId, "banner", eventId, page, limit))
}

/** Checks the OTP the request carries. */
internal suspend fun LiveDataScope<Result2<Any?>>.ResendOtp(request: OtpRequest, requestCode: Int) {
    emit(Result2.Loading(requestCode))
    emit(ApiRepository2.validateOtp(request, requestCode))
}

internal suspend fun LiveDataScope<Result2<Any?>>.FetchLabReport(eventId: Int, request: LabReportRequest) {
    emit(Result2.Loading(eventId))
    emit(LabRepository.fetchLabReport(eventId, request))
}

/** Home-collection charges of a city. */
internal suspend fun LiveDataScope<Result2<Any?>>.GetOrderHistory(cityId: Int, eventId: Int) {
    emit(Result2.Loading(eventId))
    emit(SlotRepository.getCitySlots(cityId, eventId))
}

internal suspend fun LiveDataScope<Result2<Any?>>.RemoveTest(request: RemoveTestRequest, eventId: Int) {
    emit(Result2.Loading(eventId))
    emit(CartRepository.removeTestFromCart(request, eventId))
}

/** The patient's orders, filtered by type, status and date range, one page of [pageSize]. */
internal suspend fun LiveDataScope<Result2<Any?>>.SearchTests(
    patientId: String?, orderType: String?, orderStatus: String?, fromDate: String?, toDate: String?,
    pageNumber: Int, pageSize: Int, eventId: Int
) = call(eventId) {
    ApiManager.getPatientService()
        .getPatientOrders(patientId, orderType, null, orderStatus, fromDate, toDate, pageNumber, pageSize)
}

/** Looks the given test codes up at one lab (its warehouse and the patient's invoice account). */
internal suspend fun LiveDataScope<Result2<Any?>>.AddTestsToLabCart(
    eventId: Int, labCode: String, testCodes: List<String?>?, invoiceAccount: String?, warehouseCode: String?
) = call(eventId) {
    ApiManager.getMasterService()
        .getLabTestList(labCode, testCodes?.filterNotNull()?.joinToString(","), invoiceAccount, warehouseCode)
}

internal suspend fun LiveDataScope<Result2<Any?>>.AddTestToCart(request: AddTestToCartRequest, eventId: Int) {
    emit(Result2.Loading(eventId))
    emit(CartRepository.addTestToCart(request, eventId))
}

/** One page of the patient's cart. */
internal suspend fun LiveDataScope<Result2<Any?>>.FetchCart2(patientId: String?, page: Int?, size: Int?, eventId: Int) {
    emit(Result2.Loading(eventId))
    emit(CartRepository.getCartList(patientId, page, size, eventId))
}

/** The corporate account behind an invoice account. */
internal suspend fun LiveDataScope<Result2<Any?>>.FetchPatientByPhone(eventId: Int, accountCode: String) {
    emit(Result2.Loading(eventId))
    emit(ApiRepository2.getCorporateByInvoice(accountCode, eventId))
}

internal suspend fun LiveDataScope<Result2<Any?>>.FetchOrderDetails(orderId: String, eventId: Int) {
    emit(Result2.Loading(eventId))
    emit(OrderApi.getOrderSummary(orderId, eventId))
}

internal suspend fun LiveDataScope<Result2<Any?>>.PayForOrder(eventId: Int, request: OrderPaymentRequest) {
    emit(Result2.Loading(eventId))
    emit(OrderApi.payOrder(eventId, request))
}

internal suspend fun LiveDataScope<Result2<Any?>>.DownloadPatientReport(reportLink: String, eventId: Int) {
    emit(Result2.Loading(eventId))
    emit(ApiRepository2.downloadFile(reportLink, eventId))
}

/** The subscription programmes of a city (My subscriptions passes its stored city as [patientId]). */
internal suspend fun LiveDataScope<Result2<Any?>>.FetchPatientOrders(eventId: Int, offset: Int?, limit: Int, patientId: Int?) {
    emit(Result2.Loading(eventId))
    emit(ApiRepository2.getSubscriptionPrograms(eventId, patientId, offset, limit))
}

internal suspend fun LiveDataScope<Result2<Any?>>.FetchWellnessPackages(orderId: String, eventId: Int) {
    emit(Result2.Loading(eventId))
    emit(OrderApi.getOrderTrack(orderId, eventId))
}

/**
 * Looks the codes up in the city's catalogue: with rates (the city list) or across all tests.
 */
internal suspend fun LiveDataScope<Result2<Any?>>.CheckTestsAvailability(
    cityId: Int, itemCodes: List<String?>, accountCode: String?, isRateRequired: Boolean, requestCode: Int
) = call(requestCode) {
    val codes = itemCodes.filterNotNull().joinToString(",")
    if (isRateRequired) ApiManager.getMasterService().getTestList(cityId, codes, accountCode)
    else ApiManager.getMasterService().getAllTestList(cityId, invoiceAccount = accountCode, testId = codes)
}

/** Tests bought together with [testCode] at a lab. */
internal suspend fun LiveDataScope<Result2<Any?>>.SubmitOrder(
    labCode: String, gender: Int, testCode: String?, invoiceAccount: String?, eventId: Int
) = call(eventId) {
    ApiManager.getMasterService().getRecommendedTestList(labCode, gender, testCode, invoiceAccount)
}

/** Patients matching a phone number and id. */
internal suspend fun LiveDataScope<Result2<Any?>>.GetAvailableTests(eventId: Int, phone: String, patientId: String) {
    emit(Result2.Loading(eventId))
    emit(ApiRepository.getPatientDetails(eventId, phone, patientId))
}

/** Home-collection slots of a city for a date and order type. */
internal suspend fun LiveDataScope<Result2<Any?>>.GetPhleboSlotDetails(
    slotString: String?, cityId: Int?, patientType: Int?, eventId: Int?, orderType: String?
) {
    val requestCode = eventId ?: -1
    emit(Result2.Loading(requestCode))
    val attributes = SlotAvailabilityAttributes(date = slotString, cityId = cityId, patientType = patientType, orderType = orderType)
    emit(ApiRepository2.getAvailableSlots(SlotsAvailabilityRequest(attributes), requestCode))
}

/** Blocks a slot on a date for the given tests. */
internal suspend fun LiveDataScope<Result2<Any?>>.PostPhleboSlotDetails(
    cityId: Int?, slotString: String?, eventId: Int, tests: List<TestItem?>
) {
    emit(Result2.Loading(eventId))
    val attributes = BlockSlotAttributes(date = slotString, cityId = cityId, testCodes = tests.mapNotNull { it?.itemId }.toSet())
    emit(SlotRepository.blockSlot(BlockSlotRequest(attributes), eventId))
}

/**
 * One page of labs: around a location (latitude, longitude, city, state), or by name, lab code,
 * warehouse or invoice code. Absent filters go out empty.
 */
internal suspend fun LiveDataScope<Result2<Any?>>.SearchLabs(
    latitude: String?, longitude: String?, city: String?, state: String?,
    searchQuery: String? = null, isHomeSample: Boolean? = null, isSlotAvailable: Int? = null, distance: Int? = null,
    isLabVisitAvailable: Boolean? = null, page: Int = 1, pageSize: Int = 20, labCode: String? = null,
    wareHouseCode: String? = null, labInvoiceCode: String? = null, dataAreaId: String? = null, requestCode: Int = 2036
) = call(requestCode) {
    ApiManager.getMasterServiceDefault().getLabList(
        latitude.orEmpty(), longitude.orEmpty(), state.orEmpty(), city.orEmpty(), "", searchQuery.orEmpty(),
        isSlotAvailable, isHomeSample, distance, isLabVisitAvailable, page, pageSize,
        labCode.orEmpty(), wareHouseCode.orEmpty(), labInvoiceCode.orEmpty(), dataAreaId.orEmpty()
    )
}
