/*
 * Wraps each payment-service call (session creation, BIN lookup, refunds, confirmation, saved
 * methods, order creation) as a suspend function returning Result2. Every method follows the same
 * order: ApiRepository.getHolder() first, with its return value ignored, then the service request,
 * then Success tagged with a request code. Any Exception thrown by either step becomes
 * ApiRepository2.errorResult with the same code. Refunds and confirmation use fixed codes, and the
 * rest take the caller's.
 */
package app.api

import zalberen.com.zalberen.network.request.payment.DortarixBinResponse
import app.network.ApiManager
import app.network.Result2
import okhttp3.ResponseBody
import zalberen.com.zalberen.network.request.payment.DortaRixSessionPayloadRequest
import zalberen.com.zalberen.network.request.payment.DortarixBinRequest
import zalberen.com.zalberen.network.request.payment.DortarixPaymentConfirmationReq
import zalberen.com.zalberen.network.request.payment.PaymentOrderCreateRequest
import zalberen.com.zalberen.network.response.payment.DortarixPaymentConfirmResponse
import zalberen.com.zalberen.network.response.payment.PaymentMethodsResponse
import zalberen.com.zalberen.network.response.payment.PaymentOrderCreateResponse
import zalberen.com.zalberen.network.response.payment.refund.RefundResponse
import retrofit2.Response

object PaymentApiCalls {
    /**
     * Returns the Retrofit Response with a raw ResponseBody, so the status check and body parsing
     * are left to the caller, unlike the typed responses of the other methods.
     */
    suspend fun createPaymentSession(request: DortaRixSessionPayloadRequest, requestCode : Int): Result2<Response<ResponseBody>> {
        return try {
            // Called inside the try before the request, so an exception from it is returned as an
            // error result and the payment request is never sent.
            ApiRepository.getHolder()
            val createResponse = ApiManager.getPaymentService().postDortarixPaymentSession(request)
            return Result2.Success(createResponse, requestCode)
        }
        catch (ex : Exception){
            // Errors go through ApiRepository2 here, not the ErrorHandler used for uploads, and
            // keep the caller's request code so success and failure carry the same code.
            return ApiRepository2.errorResult(requestCode, ex)

        }
    }

    suspend fun fetchDortarixBin(requestCode: Int, request: DortarixBinRequest): Result2<DortarixBinResponse> {
        return try {
            ApiRepository.getHolder()
            val createResponse = ApiManager.getPaymentService().getDortarixBin(request)
            return Result2.Success(createResponse, requestCode)
        }
        catch (ex : Exception){
            return ApiRepository2.errorResult(requestCode, ex)
        }
    }

    // Refunds always use request code 9008
    suspend fun fetchRefunds(page: Int, size: Int): Result2<RefundResponse> {
        return try {
            ApiRepository.getHolder()
            // page and size are passed straight through with no range check.
            val response = ApiManager.getPaymentService().getMyRefunds(page, size)
            Result2.Success(response, 9008)
        }
        catch (ex : Exception){
            return ApiRepository2.errorResult(9008, ex)
        }
    }

    // Payment confirmation always uses request code 2013
    suspend fun confirmPayment(req: DortarixPaymentConfirmationReq): Result2<DortarixPaymentConfirmResponse> {
        return try {
            ApiRepository.getHolder()
            val response = ApiManager.getPaymentService().getPaymentConfirmResponse(req)
            Result2.Success(response, 2013)
        }
        catch (ex : Exception){
            return ApiRepository2.errorResult(2013, ex)
        }
    }

    suspend fun fetchPaymentMethods(customerId: String, requestCode: Int): Result2<PaymentMethodsResponse> {
        return try {
            ApiRepository.getHolder()
            val response = ApiManager.getPaymentService().getPaymentMethods(customerId)
            Result2.Success(response, requestCode)
        }
        catch (ex : Exception){
            return ApiRepository2.errorResult(requestCode, ex)
        }
    }

    suspend fun createPaymentOrder(request: PaymentOrderCreateRequest, requestCode: Int): Result2<PaymentOrderCreateResponse> {
        return try {
            ApiRepository.getHolder()
            val response = ApiManager.getPaymentService().getPaymentCreateResponse(request)
            Result2.Success(response, requestCode)
        }
        catch (ex : Exception){
            return ApiRepository2.errorResult(requestCode, ex)
        }
    }
}
