/*
 * Calls the cart endpoints of ApiManager's order service and returns each response as
 * Result2.Success tagged with the caller's requestCode. Any Exception from the call, or from
 * reading stored login data in getCartList, is caught and passed with the same requestCode to one
 * ErrorHandler shared by all five methods, so callers get an error result instead of an exception.
 * The object holds no other state.
 */
package app.api

import app.helpers.SecurePreferences
import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCart
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse

object CartRepository {
    /**
     * Created on first use by a failure branch; cartApi delegates to this single instance.
     */
    private val cartLazy = lazy { ErrorHandler() }

    private val cartApi by cartLazy

    suspend fun addTestToCart(request: AddTestToCartRequest, requestCode: Int): Result2<CartAddTestResponse?> {
        return try {
            Result2.Success(ApiManager.getOrderService().addTestToCart(request), requestCode)
        } catch (e: Exception) {
            // Only the two add methods print the stack trace before converting the exception.
            e.printStackTrace()
            cartApi.toErrorResult(requestCode, e)
        }
    }

    suspend fun addTestsToCart(cart: AddMultipleTestsToCart, requestCode: Int): Result2<CartAddTestResponse?> {
        return try {
            Result2.Success(ApiManager.getOrderService().addTestsToCart(cart), requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            cartApi.toErrorResult(requestCode, e)
        }
    }

    suspend fun getCartList(patientId: String?, type: Int?, accessProfileId: Int?, requestCode: Int): Result2<CartListResponse?> {
        return try {
            // Reads the stored login patientId only when no patientId is passed; with patientId
            // "P7" the empty string here is computed but not used, since the next line prefers the
            // argument.
            val loggedInPatient = if (patientId == null) SecurePreferences.getLogin().getString("patientId") else ""
            val finalPatientId = patientId ?: loggedInPatient
            Result2.Success(ApiManager.getOrderService().getCartList(finalPatientId, type, accessProfileId), requestCode)
        } catch (e: Exception) {
            cartApi.toErrorResult(requestCode, e)
        }
    }

    suspend fun getEligibilityAddOns(requestCode: Int, patientId: String?, testIds: String?): Result2<Any?> {
        return try {
            Result2.Success(ApiManager.getOrderService().getEligibilityAddOns(patientId, testIds), requestCode)
        } catch (e: Exception) {
            cartApi.toErrorResult(requestCode, e)
        }
    }

    suspend fun removeTestFromCart(request: RemoveTestRequest, requestCode: Int): Result2<CartRemoveTestResponse?> {
        return try {
            Result2.Success(ApiManager.getOrderService().removeTestFromCart(request), requestCode)
        } catch (e: Exception) {
            cartApi.toErrorResult(requestCode, e)
        }
    }
}
