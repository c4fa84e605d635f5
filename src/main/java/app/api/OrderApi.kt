/*
 * Wraps suspend calls to the order, patient and payment network services so that each one returns
 * a Result2 instead of throwing. Every method takes the same path: get a service from ApiManager,
 * await one request, and wrap the response in Result2.Success together with the caller's
 * requestCode. Any Exception raised along the way becomes an error Result2 that carries the same
 * code. Two error mappers are used side by side: the lazily created ErrorHandler held in client,
 * and ApiRepository2.errorResult for the methods that go through ApiRepository2's holder. Apart
 * from that one ErrorHandler, no state is kept between calls.
 */
package app.api

import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.order.orderpayment.OrderPaymentResponse
import app.helpers.SecurePreferences
import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.coupon.CouponListRequest
import zalberen.com.zalberen.network.request.incomplete_lead.IncompleteOrderLeadCreateRequest
import zalberen.com.zalberen.network.request.lab.OrderLabUpdateRequest
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest
import zalberen.com.zalberen.network.request.order.cancel.CancelOrderRequest
import zalberen.com.zalberen.network.request.order.create.CreateOrderRequest
import zalberen.com.zalberen.network.request.order.update.UpdateOrderPatientTypeRequest
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.request.wallet.WalletEligibilityRequest
import zalberen.com.zalberen.network.response.coupon.CouponListResponse
import zalberen.com.zalberen.network.response.dcp.availableTest.DcpTestListResponse
import zalberen.com.zalberen.network.response.dcp.panelDetails.PanelDetailResponse
import zalberen.com.zalberen.network.response.incomplete_lead.IncompleteOrderLeadCreateResponse
import zalberen.com.zalberen.network.response.invoice.InvoiceResponse
import zalberen.com.zalberen.network.response.order.OrderCancelResponse
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse
import zalberen.com.zalberen.network.response.order.history.OrderResponse
import zalberen.com.zalberen.network.response.order.history.PatientOrdersResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.track.OrderTrackResponse
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.wallet.WalletEligibilityResponse

/**
 * As a Kotlin object this is a single instance, so the one client below is shared by every caller
 * and coroutine.
 */
object OrderApi {

    suspend fun cancelOrder(cancelOrderRequest: CancelOrderRequest,requestCode: Int):Result2<OrderCancelResponse>{
        return try {
            // The let block never uses its argument. Touching client here creates the ErrorHandler
            // before the request is sent, and the block's last value, the Success, becomes the
            // value of try.
            client.let {
                val response = ApiManager.getOrderServiceBase().cancelOrder(cancelOrderRequest)
                Result2.Success(response,requestCode)
            }
        }catch (e:Exception){
            // The error result carries the same requestCode as a success would, so a failure can
            // still be matched to the request that caused it.
            client.toErrorResult(requestCode,e)
        }
    }

    suspend fun createIncompleteOrderLead(request: IncompleteOrderLeadCreateRequest, requestCode: Int):Result2<IncompleteOrderLeadCreateResponse>{
        return try {
            // getHolder() runs before the request is made. If it throws, that exception is caught
            // below as well and reported through ApiRepository2.errorResult.
            ApiRepository2.instance.getHolder().run {
            val response = ApiManager.getOrderServiceBase().postInCompleteOrderLead(request)
            Result2.Success(response,requestCode)
        }
    }catch (e:Exception){
        // Failures here are mapped by ApiRepository2 rather than by client, so the error Result2
        // comes from a different mapper than the one cancelOrder uses.
        ApiRepository2.errorResult(requestCode,e)
    }
}

    suspend fun createOrder(createOrderRequest: CreateOrderRequest, requestCode: Int): Result2<CreateOrderResponse> {
        return try {
            client.let {
                // Uses getOrderService, not getOrderServiceBase. getDcpPanelDetail and updateOrder
                // use the same getter.
                val response = ApiManager.getOrderService().createOrder(createOrderRequest)
                Result2.Success(response, requestCode)
            }

        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }

    suspend fun getCoupons(couponListRequest: CouponListRequest,requestCode: Int):Result2<CouponListResponse>{
         return try {
             // Same holder-and-ApiRepository2 pattern as createIncompleteOrderLead. Only the
             // request sent differs.
             ApiRepository2.instance.getHolder().run {
                 val response = ApiManager.getOrderServiceBase().getCoupons(couponListRequest)
                 Result2.Success(response,requestCode)
             }
         }
         catch (e:Exception){
             ApiRepository2.errorResult(requestCode,e)
         }
    }


    suspend fun getDcpAvailableTests(patientId: String, requestCode: Int): Result2<DcpTestListResponse> {
        return try {
            client.run {
                // An empty patientId falls back to the "patientId" entry of the stored login. For
                // example, "" sends the saved value, while "P1" is sent as given. The lookup
                // happens only when patientId is empty.
                val response = ApiManager.getOrderServiceDefault().getDcpAvailableTest(patientId.ifEmpty { SecurePreferences.getLogin().getString("patientId") })
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }

    suspend fun getDcpPanelDetail(panelCode: String, requestCode: Int):Result2<PanelDetailResponse>
    {
        return try {
            client.run {
                // panelCode is passed through unchanged. A blank code is not checked here and goes
                // to the service as it is.
                val response = ApiManager.getOrderService().getDcpPanelDetails(panelCode)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }

    suspend fun getInvoice(invoiceId: String, requestCode: Int): Result2<InvoiceResponse> {
        return try {
            client.run {
                // invoiceId is forwarded as is, and any failure in the request comes back as
                // client's error result.
                val response = ApiManager.getOrderServiceBase().getInvoice(invoiceId)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }

    suspend fun getOrderItem(orderItemId: String, requestCode: Int): Result2<OrderResponse> {
        return try {
            client.run {
                val response = ApiManager.getOrderServiceBase().getOrderItem(orderItemId)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }

    /**
     * page and pageSize are declared before search and filter here, but they are passed last in
     * the call below.
     */
    suspend fun getPatientOrders(fromDate: String,
                         toDate: String,
                         status: String,
                         sortBy: String,
                         page: Int,
                         search: String,
                         filter: String,
                         pageSize: Int,
                         requestCode: Int): Result2<PatientOrdersResponse> {
        return try {
            client.run {
                // The service takes its arguments in the order fromDate, toDate, status, sortBy,
                // search, filter, page, pageSize. Because they are positional, swapping any two
                // String arguments would still compile but send the wrong values.
                val response = ApiManager.getPatientService().getPatientOrders(fromDate, toDate, status, sortBy, search, filter, page, pageSize)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }

    suspend fun checkWalletEligibility(walletEligibilityRequest: WalletEligibilityRequest,
                               requestCode: Int):Result2<WalletEligibilityResponse>{
        return try {
            ApiRepository2.instance.getHolder().run {
                val response=ApiManager.getOrderServiceBase().getWalletEligibility(walletEligibilityRequest)
                Result2.Success(response, requestCode)
            }
        }catch (e:java.lang.Exception){
            ApiRepository2.errorResult(requestCode, e)
        }
    }
    
    /**
     * Unlike most methods here, requestCode comes first and the request second, so named arguments
     * are the safer way to call it.
     */
    suspend fun payOrder(requestCode: Int, payOrderRequest: OrderPaymentRequest):Result2<OrderPaymentResponse> {

        return try {
            client.run {
                // This is the only method that uses the payment service. The success and error
                // handling are the same as for the order calls.
                val response = ApiManager.getPaymentService().orderPayment(payOrderRequest)
                Result2.Success(response, requestCode)
            }
        }catch (e:Exception){
            client.toErrorResult(requestCode, e)
        }
    }

    suspend fun getOrderSummary(orderId : String, requestCode: Int):Result2<OrderSummaryResponse> {
        return try {
            client.run {
                // orderId is sent without any check. An empty id still produces a request, and
                // whatever the service raises is mapped below.
                val response = ApiManager.getOrderServiceBase().getOrderSummary(orderId)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }

    suspend fun getOrderTrack(orderId : String, requestCode: Int):Result2<OrderTrackResponse> {
        return try {
            client.run {
                // Same shape as getOrderSummary, but it calls orderTrack on the base order
                // service.
                val response = ApiManager.getOrderServiceBase().orderTrack(orderId)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }


    /**
     * The request body and orderId are passed to updateOrder in that order. The return type is
     * shared with updateOrderPatientType.
     */
    suspend fun updateOrder(updateOrderRequest: UpdateOrderRequest,orderId: String, requestCode: Int): Result2<UpdateOrderResponse> {
        return try {
            client.let {
                val response = ApiManager.getOrderService().updateOrder(updateOrderRequest,orderId)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            client.toErrorResult(requestCode, e)
        }
    }

    suspend fun updateOrderLab(requestCode: Int, request: OrderLabUpdateRequest): Result2<BaseResponse> {
        return try {
            ApiRepository2.instance.getHolder().run {
            // The response is typed as BaseResponse, so the caller gets only the fields common to
            // all responses.
            val response = ApiManager.getOrderServiceBase().updateOrderLab(request)
            Result2.Success(response, requestCode)
        }
    }catch (e:Exception){
        ApiRepository2.errorResult(requestCode, e)
    }
    }

    suspend fun updateOrderPatientType(updateOrderPatientTypeRequest: UpdateOrderPatientTypeRequest,requestCode: Int):Result2<UpdateOrderResponse>{
        return try {
            client.run {
                // Uses the base order service, unlike updateOrder, and gives back the same
                // UpdateOrderResponse type.
                val response = ApiManager.getOrderServiceBase().updateOrderPatientType(updateOrderPatientTypeRequest)
                Result2.Success(response,requestCode)
            }
        }catch (e:Exception){
            client.toErrorResult(requestCode,e)
        }

    }

    /**
     * Created on first access by whichever method touches client first. Kotlin's default lazy mode
     * is synchronized, so concurrent first calls still share one ErrorHandler.
     */
    private val client by lazy{ ErrorHandler() }
}
