package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.response.lab.LabListResponse

/**
 * The invoice lookup reports errors through ApiRepository. The report and lab-list calls use this
 * object's own lazily created ErrorHandler and print the stack trace first.
 */
object LabRepository {

    /**
     * getInvoice takes cityId first and invoiceID second, the reverse of this method's parameters.
     */
    suspend fun fetchInvoice(requestCode: Int, invoiceID: String, cityId: String) = try {
        val handler = ApiRepository.getErrorHandler()
        Result2.Success(
            ApiManager.getOrderServiceBase().getInvoice(cityId, invoiceID),
            requestCode
        )
    } catch (ex: Exception) {
        ApiRepository2.errorResult(requestCode, ex)
    }

    suspend fun fetchLabReport(requestCode: Int, labReportRequest: LabReportRequest) = try {
        val handler = errorHandler
        Result2.Success(
            ApiManager.getOrderServiceBase().getReportByLabNo(labReportRequest),
            requestCode
        )
    } catch (ex: Exception) {

        ex.printStackTrace()
        errorHandler.toErrorResult(requestCode, ex)
    }

    /**
     * Fetch lab list with full parameters
     */
    suspend fun fetchLabListFiltered(
        patientId: String?,
        cityId: String?,
        testTypes: String?,
        households: String?,
        page: Int,
        pageSize: Int,
        sortBy: String? = null,
        sortOrder: String? = null,
        packageType: Int? = null,
        activeStatus: Boolean? = null,
        isActiveHPV: Int? = null,
        serviceId: Boolean? = null,
        collectionDate: String? = null,
        collectionDateUpto: String? = null,
        sampleType: String? = null,
        requestCode: Int = 2036
    ) = try {
        val handler = errorHandler
        // labName is always null here, so the list is narrowed only by the filter arguments.
        Result2.Success(
            ApiManager.getMasterServiceDefault().getLabList(
                patientId = patientId,
                cityId = cityId,
                testTypes = testTypes,
                households = households,
                labName = null,
                sortBy = sortBy,
                packageType = packageType,
                activeStatus = activeStatus,
                isActiveHPV = isActiveHPV,
                serviceId = serviceId,
                page = page,
                pageSize = pageSize,
                collectionDate = collectionDate,
                collectionDateUpto = collectionDateUpto,
                sampleType = sampleType,
                sortOrder = sortOrder
            ),
            requestCode
        )
    } catch (ex: Exception) {
        ex.printStackTrace()
        errorHandler.toErrorResult(requestCode, ex)
    }

    /**
     * Fetch lab list by search
     * Uses the masterServiceDefault endpoint
     */
    suspend fun fetchLabList(
        labName: String,
        requestCode: Int
    ) = try {
        val handler = errorHandler
        // Only page 1 is requested, with a page size of 1, so at most one matching lab comes back.
        Result2.Success(
            ApiManager.getMasterServiceDefault().getLabList(
                labName = labName,
                page = 1,
                pageSize = 1
            ),
            requestCode
        )
    } catch (ex: Exception) {
        ex.printStackTrace()
        errorHandler.toErrorResult(requestCode, ex)
    }

    /**
     * Built on first access and then shared by every call in this object.
     */
    private val errorHandler by lazy { ErrorHandler() }
}
