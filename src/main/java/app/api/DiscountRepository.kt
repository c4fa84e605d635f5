/*
 * Wraps five discount network calls as suspend functions that return a Result2 instead of
 * throwing. Each method takes a request object and an integer id, and calls one service obtained
 * from ApiManager. On success it wraps the response with that id in Result2.Success, and on any
 * Exception it hands the id and exception to ApiRepository2.errorResult. The id is the same on
 * both paths, so a caller can match each result to the call that produced it. This object keeps no
 * fields of its own.
 */
package app.api

import app.network.ApiManager
import app.network.Result2
import zalberen.com.zalberen.network.request.discount.PatientTypeDiscountRequest
import zalberen.com.zalberen.network.request.discount.otherDiscount.OtherDiscountRequest
import zalberen.com.zalberen.network.request.lplDiscount.EmployeeDiscountRequest
import zalberen.com.zalberen.network.response.discount.LplDiscountResponse
import zalberen.com.zalberen.network.response.discount.PatientTypeDiscountResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountRemoveResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountResponse
import zalberen.com.zalberen.network.response.employeeDiscount.EmployeeDiscountResponse

object DiscountRepository {

    /**
     * Applies an other-type discount through the order service and returns its
     * OtherDiscountResponse.
     */
    suspend fun fetchOtherDiscount(
        otherDiscountRequest: OtherDiscountRequest,
        id: Int
    ): Result2<OtherDiscountResponse> {
        return try {
            ApiRepository2.instance.holder
            val response = ApiManager.getOrderService().applyOtherTypeDiscount(otherDiscountRequest)
            Result2.Success(response, id)
        } catch (e: Exception) {
            // Any Exception from the call is turned into a Result2 by ApiRepository2, tagged with
            // the same id, rather than propagating.
            ApiRepository2.errorResult(id, e)
        }
    }

    /**
     * Unlike the other-discount calls, this one goes through getOrderServiceBase rather than
     * getOrderService.
     */
    suspend fun fetchEmployeeDiscount(
        employeeDiscountRequest: EmployeeDiscountRequest,
        id: Int
    ): Result2<EmployeeDiscountResponse> {
        return try {
            ApiRepository2.instance.holder
            val response =
                ApiManager.getOrderServiceBase().getEmployeeDiscount(employeeDiscountRequest)
            Result2.Success(response, id)
        } catch (e: Exception) {
            ApiRepository2.errorResult(id, e)
        }
    }

    /**
     * Takes the same PatientTypeDiscountRequest as fetchPatientTypeDiscount but calls the lpl
     * endpoint and yields an LplDiscountResponse.
     */
    suspend fun fetchLplPatientTypeDiscount(
        patientTypeDiscountRequest: PatientTypeDiscountRequest,
        id: Int
    ): Result2<LplDiscountResponse> {
        return try {
            ApiRepository2.instance.holder
            val response =
                ApiManager.getPatientService().lplPatientTypeDiscount(patientTypeDiscountRequest)
            Result2.Success(response, id)
        } catch (e: Exception) {
            ApiRepository2.errorResult(id, e)
        }
    }

    /**
     * Sends the patient-type request to the patient service's patientTypeDiscount endpoint.
     */
    suspend fun fetchPatientTypeDiscount(
        patientTypeDiscountRequest: PatientTypeDiscountRequest,
        id: Int
    ): Result2<PatientTypeDiscountResponse> {
        return try {
            ApiRepository2.instance.holder
            val response =
                ApiManager.getPatientService().patientTypeDiscount(patientTypeDiscountRequest)
            Result2.Success(response, id)
        } catch (e: Exception) {
            ApiRepository2.errorResult(id, e)
        }
    }

    /**
     * Reuses the OtherDiscountRequest type from fetchOtherDiscount, but calls the removal endpoint
     * and yields a removal response.
     */
    suspend fun removeOtherDiscount(
        otherDiscountRequest: OtherDiscountRequest,
        id: Int
    ): Result2<OtherDiscountRemoveResponse> {
        return try {
            ApiRepository2.instance.holder
            val response =
                ApiManager.getOrderService().removeOtherTypeDiscount(otherDiscountRequest)
            Result2.Success(response, id)
        } catch (e: Exception) {
            ApiRepository2.errorResult(id, e)
        }
    }
}
