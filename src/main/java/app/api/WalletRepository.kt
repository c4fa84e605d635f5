/*
 * Turns wallet network calls into Result2 values instead of letting them throw. Each suspend
 * function calls one endpoint and wraps the response in Result2.Success. The deposit initiate and
 * verify calls use the payment service from ApiManager, and the others use the order service base.
 * On any Exception, the function instead returns errorResult from ApiRepository2.instance. The
 * caller's requestCode is passed unchanged into both the success and the error result, and no
 * state is kept between calls.
 */
package app.api

import app.network.ApiManager
import app.network.Result2
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq
import zalberen.com.zalberen.network.request.wallet.WalletApplyRequest
import zalberen.com.zalberen.network.request.wallet.WalletDepositRequest
import zalberen.com.zalberen.network.request.wallet.WalletDepositVerifyRequest
import zalberen.com.zalberen.network.request.wallet.WalletEarnAvailabilityRequest
import zalberen.com.zalberen.network.request.wallet.WalletOrderCreateReq
import zalberen.com.zalberen.network.request.wallet.WalletRemoveReq
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.wallet.WalletApplyResponse
import zalberen.com.zalberen.network.response.wallet.WalletEarnAvailabilityResponse

/**
 * Stateless singleton, so the functions can be called from any coroutine in any order, and each
 * call stands alone.
 */
object WalletRepository {
    suspend fun initiateDeposit(requestCode: Int, request: WalletDepositRequest): Result2<*> {
        try {
            with(ApiRepository2.instance) {
                val response = ApiManager.getPaymentService().walletInitiate(request)
                // Because with is inline, this return leaves initiateDeposit itself, not just the
                // lambda.
                return Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            return with(ApiRepository2.instance) {
                // errorResult is resolved against ApiRepository2.instance, which with supplies as
                // the receiver, so it must be a member or extension of that type.
                errorResult(requestCode, e)
            }
        }
    }

    /**
     * Has the same shape as initiateDeposit: statement-style try with explicit returns inside
     * with.
     */
    suspend fun verifyDeposit(requestCode: Int, request: WalletDepositVerifyRequest): Result2<*> {
        try {
            with(ApiRepository2.instance) {
                val response = ApiManager.getPaymentService().walletVerify(request)
                return Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            return with(ApiRepository2.instance) {
                errorResult(requestCode, e)
            }
        }
    }

    suspend fun getTransactions(
        requestCode: Int,
        req: WalletAmountDetailsReq
    ): Result2<*> {
        // Here try is an expression, and the last expression of the with block (the Success)
        // becomes the function's result.
        return try {
            with(ApiRepository2.instance) {
                val response = ApiManager.getOrderServiceBase().walletTransactions(req)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            with(ApiRepository2.instance) {
                errorResult(requestCode, e)
            }
        }
    }

    /**
     * Sends req to the order service's cancelLplWallet endpoint.
     */
    suspend fun removeAmount(
        requestCode: Int,
        req: WalletRemoveReq
    ): Result2<*> {
        return try {
            with(ApiRepository2.instance) {
                val response = ApiManager.getOrderServiceBase().cancelLplWallet(req)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            with(ApiRepository2.instance) {
                errorResult(requestCode, e)
            }
        }
    }

    /**
     * Unlike most functions here, it takes the request before requestCode, so callers must pass
     * arguments in this order or by name.
     */
    suspend fun createOrder(
        req: WalletOrderCreateReq,
        requestCode: Int
    ): Result2<BaseResponse> {
        return try {
            with(ApiRepository2.instance) {
                val response = ApiManager.getOrderServiceBase().lplWalletOrderCreate(req)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            with(ApiRepository2.instance) {
                errorResult(requestCode, e)
            }
        }
    }

    suspend fun getAmountDetails(
        requestCode: Int,
        req: WalletAmountDetailsReq
    ): Result2<*> {
        return try {
            with(ApiRepository2.instance) {
                val response = ApiManager.getOrderServiceBase().getLplWalletAmount(req)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            with(ApiRepository2.instance) {
                errorResult(requestCode, e)
            }
        }
    }

    /**
     * Takes request before requestCode, and both branches must produce a
     * Result2<WalletApplyResponse>.
     */
    suspend fun applyAmount(
        request: WalletApplyRequest,
        requestCode: Int
    ): Result2<WalletApplyResponse> {
        return try {
            with(ApiRepository2.instance) {
                val response = ApiManager.getOrderServiceBase().applyLplWalletAmount(request)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            with(ApiRepository2.instance){
                errorResult(requestCode, e)
            }
        }
    }

    /**
     * Takes request before requestCode, and both branches must produce a
     * Result2<WalletEarnAvailabilityResponse>.
     */
    suspend fun getEarnAvailability(
        request: WalletEarnAvailabilityRequest,
        requestCode: Int
    ): Result2<WalletEarnAvailabilityResponse> {
        return try {
            with(ApiRepository2.instance) {
                // Uses the order service base like the other non-deposit calls, so any failure
                // here comes back through errorResult rather than being thrown.
                val response = ApiManager.getOrderServiceBase().getWalletEarnData(request)
                Result2.Success(response, requestCode)
            }
        } catch (e: Exception) {
            with(ApiRepository2.instance){
                errorResult(requestCode, e)
            }
        }
    }
}
