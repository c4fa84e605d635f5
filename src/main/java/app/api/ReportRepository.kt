/*
 * Queries the HC and patient services obtained from ApiManager for report lists, patient and
 * family reports, trends and parameters, and toggles a report's status. The functions keep no
 * state between calls, so they can be called in any order. The only shared member is the
 * ErrorHandler that turns failures into results.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.report.ToggleReportStatusRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.report.ReportLabNumbersResponse
import zalberen.com.zalberen.network.response.report.ReportTrendResponse

/**
 * Each call wraps the service response in Result2.Success with the caller's request code; any
 * Exception from the call but a coroutine cancellation becomes an error result instead of
 * propagating.
 */
object ReportRepository {

    /**
     * Created on first use, which is the first failed call; every function here shares this one
     * instance.
     */
    private val resultFactory: ErrorHandler by lazy { ErrorHandler() }

    /**
     * Report type and dates go to the HC service unchanged, and the result type is left open.
     */
    suspend fun getReportList(reportType: String, requestCode: Int, fromDate: String, toDate: String): Result2<*> {
        return try {
            val response = ApiManager.getHcService().getReportList(reportType, fromDate, toDate)
            Result2.Success(response, requestCode)
        } catch (ex: Exception) {
            resultFactory.toErrorResult(requestCode, ex)
        }

    }

    /**
     * The result is typed as ReportLabNumbersResponse, and pageNumber and pageSize are sent as
     * page and size.
     */
    suspend fun getPatientReports(
            reportType: String?, labNumber: String, fromDate: String, toDate: String,
            pageNumber: Int, pageSize: Int, requestCode: Int
    ): Result2<ReportLabNumbersResponse> {
        return try {
            // Exactly one id is sent. Without a report type the lab number goes as patient_id,
            // otherwise the same value goes as consent_patient_id.
            val response = ApiManager.getPatientService().getPatientReports(reportType, fromDate, toDate,
                    patientId = if (reportType == null)
                        labNumber else null,
                    consentPatientId = if (reportType != null)
                        labNumber else null,
                    page = pageNumber, size = pageSize)
            Result2.Success(response, requestCode)
        } catch (ex: Exception) {
            resultFactory.toErrorResult(requestCode, ex)
        }

    }

    suspend fun getFamilyReports(pageNumber: Int, pageSize: Int, requestCode: Int,
                                 query: String?, sortBy: String?): Result2<*> {
        return try {
            // The filtered call is used only when both query and sortBy are non-empty, and it
            // takes no paging. Otherwise the paged list is fetched with sortBy as given, even
            // null. Example: query "x" with sortBy "" takes the paged branch.
            val response = if (query.isNullOrEmpty() || sortBy.isNullOrEmpty()) ApiManager.getPatientService().getFamilyReports(sortBy, pageNumber, pageSize)
            else
                ApiManager.getPatientService().getFilteredFamilyReport(query, sortBy ?: "")
            Result2.Success(response, requestCode)
        } catch (ex: Exception) {
            return resultFactory.toErrorResult(requestCode, ex)
        }

    }


    /**
     * All five filters are passed to the patient service in this order, and the result is typed as
     * ReportTrendResponse.
     */
    suspend fun getReportTrends(patientId: String, testCode: String, fromDate: String,
            toDate: String, labId: String, requestCode: Int):Result2<ReportTrendResponse>{
        return try {
            val response = ApiManager.getPatientService().getReportTrends(patientId,testCode,fromDate,
                    toDate,labId)
            Result2.Success(response,requestCode)
        }catch (ex: Exception){
            return resultFactory.toErrorResult(requestCode,ex)
        }
    }

    /**
     * Parameters for one test code within one lab number are fetched, and the result type is left
     * open.
     */
    suspend fun getReportParameters(requestCode: Int, testCode: String, labNumber: String): Result2<*> {
        return try {
            Result2.Success(responseData = ApiManager.getPatientService().getReportParameters(testCode ,labNumber)
                    , requestCode  = requestCode)
        }catch (exception: Exception){
            return resultFactory.toErrorResult(requestCode,exception)
        }
    }

    /**
     * The request object is forwarded as is, and the answer is typed as the base response.
     */
    suspend fun toggleReportStatus(request: ToggleReportStatusRequest, requestCode: Int): Result2<BaseResponse> {
        return try {
            val response = ApiManager.getPatientService().toggleReportStatus(request)
            Result2.Success(response, requestCode)
        } catch (ex: Exception) {
            return resultFactory.toErrorResult(requestCode, ex)
        }
    }
}
