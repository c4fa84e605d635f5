/*
 * Wraps lab-related network calls so each returns a Result2: a successful service response becomes
 * Result2.Success tagged with the caller's requestCode, and any Exception becomes an error result
 * with the same code. Invoices and lab reports go through the order service, while both lab list
 * queries go through the master service's getLabList with different filter sets. fetchInvoice
 * builds its failure through ApiRepository2.errorResult, whereas the other three print the stack
 * trace and use the object's own lazily created ErrorHandler.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.response.lab.LabListResponse

object LabRepository {

    /**
     * getInvoice takes the city first and the invoice ID second, the reverse of this function's
     * parameter order.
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

        // The trace is printed before conversion, so the failure stays visible in the log even
        // though the caller only sees the error result.
        ex.printStackTrace()
        errorHandler.toErrorResult(requestCode, ex)
    }

    /**
     * Fetch lab list with full parameters
     */
    suspend fun fetchLabListFiltered(
        latitude: String?,
        longitude: String?,
        city: String?,
        stateName: String?,
        page: Int,
        pageSize: Int,
        labSearchString: String? = null,
        dataAreaId: String? = null,
        isRadiology: Int? = null,
        isOpenLabs: Boolean? = null,
        distance: Int? = null,
        isLabOrdersEnabled: Boolean? = null,
        labCode: String? = null,
        warehouseCode: String? = null,
        invoiceCode: String? = null,
        requestCode: Int = 2036
    ) = try {
        // Results carry requestCode 2036 unless the caller passes another.
        val handler = errorHandler
        // No centre slug is given here, so the list is narrowed only by the filter arguments;
        // absent strings go out empty.
        Result2.Success(
            ApiManager.getMasterServiceDefault().getLabList(
                latitude = latitude.orEmpty(),
                longitude = longitude.orEmpty(),
                stateName = stateName.orEmpty(),
                city = city.orEmpty(),
                centreId = "",
                labSearchString = labSearchString.orEmpty(),
                isRadiology = isRadiology,
                isOpenLabs = isOpenLabs,
                distance = distance,
                isLabOrdersEnabled = isLabOrdersEnabled,
                page = page,
                pageSize = pageSize,
                labCode = labCode.orEmpty(),
                warehouseCode = warehouseCode.orEmpty(),
                invoiceCode = invoiceCode.orEmpty(),
                dataAreaId = dataAreaId.orEmpty()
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
        // Every filter except the name is blank or null, and the query asks for page 1 with a page
        // size of 1.
        Result2.Success(
            ApiManager.getMasterServiceDefault().getLabList(
                latitude = "", longitude = "", stateName = "", city = "", centreId = "",
                labSearchString = labName,
                isRadiology = null, isOpenLabs = null, distance = null, isLabOrdersEnabled = null,
                page = 1,
                pageSize = 1,
                labCode = "", warehouseCode = "", invoiceCode = "", dataAreaId = ""
            ),
            requestCode
        )
    } catch (ex: Exception) {
        ex.printStackTrace()
        errorHandler.toErrorResult(requestCode, ex)
    }

    /**
     * Created once, on first read, by whichever function touches it first; later calls reuse the
     * same instance.
     */
    private val errorHandler by lazy { ErrorHandler() }
}
