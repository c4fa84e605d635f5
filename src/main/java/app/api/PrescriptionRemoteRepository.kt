/*
 * Turns prescription network calls into Response values, with errors converted by an ErrorHandler
 * held in this object. Each method runs one suspend service call inside that handler's scope and
 * wraps the reply in Response.Success. On any Exception, the handler's toErrorResult builds the
 * result. The caller's requestCode is passed through in both cases.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2 as Response
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.prescription.history.PrescriptionHistoryResponse
import okhttp3.MultipartBody

object PrescriptionRemoteRepository {
    /**
     * The ErrorHandler is built on the first getFactory call and then reused. Kotlin's default
     * lazy mode synchronizes that first creation.
     */
    private val factoryLazy = lazy {
        ErrorHandler()
    }

    fun getFactory() = factoryLazy.value

    suspend fun deletePrescription(
        prescriptionId: String,
        requestCode: Int
    ): Response<out BaseResponse> {
        return try {
            getFactory().run {
                Response.Success(ApiManager.getHcService().deletePrescription(prescriptionId), requestCode)
            }
        } catch (exception: Exception) {
            getFactory().toErrorResult(requestCode, exception)
        }
    }

    suspend fun fetchPrescriptionHistory(
        pageno: Int,
        item_per_page: Int,
        requestCode: Int
    ): Response<PrescriptionHistoryResponse> {
        return try {
            getFactory().run {
                // Page number and page size go to the service without any checks here.
                Response.Success(ApiManager.getHcService().getPrescriptionHistory(pageno,item_per_page), requestCode)
            }
        } catch (exception: Exception) {
            getFactory().toErrorResult(requestCode, exception)
        }
    }

    suspend fun postPrescription(
        requestCode: Int,
        primaryValue: String,
        secondaryValue: String,
        parts: Array<MultipartBody.Part>
    ): Response<out BaseResponse> {
        return try {
            getFactory().run {
                // Upload uses the order service base, while delete and history use the hc service.
                Response.Success(ApiManager.getOrderServiceBase().postPrescription(primaryValue, secondaryValue, parts), requestCode)
            }
        } catch (exception: Exception) {
            getFactory().toErrorResult(requestCode, exception)
        }
    }

}
