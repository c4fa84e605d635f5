/*
 * Turns slot-related order and master service calls into suspend functions that return a Result2
 * instead of throwing. Each result carries the caller's requestType, so replies can be matched to
 * requests. Two error paths coexist: blockSlot, getCitySlots, getParentAvailableSlots and
 * unBlockSlot convert exceptions through the shared ErrorHandler held in client. The lab-specific
 * calls convert them through ApiRepository2 instead.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.slot.BlockSlotRequest
import zalberen.com.zalberen.network.request.slot.LabSlotBlockRequest
import zalberen.com.zalberen.network.request.slot.LabSlotRequest
import zalberen.com.zalberen.network.request.slot.UnBlockRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.slot.CitySlotResponse
import zalberen.com.zalberen.network.response.slot.LabSlotResponse
import zalberen.com.zalberen.network.response.slot.blockSlot.BlockSlotResponse
import zalberen.com.zalberen.network.response.slot.parentSlots.ParentSlotsAvailableRes

object SlotRepository {

    /**
     * Built on the first read of client.value and reused after that; Kotlin's default lazy mode
     * synchronizes that first creation.
     */
    val client = lazy {
        ErrorHandler()
    }


    suspend fun blockSlot(
        blockSlotRequest: BlockSlotRequest,
        requestType: Int
    ): Result2<BlockSlotResponse> {

        return try {

            // Reading client.value here creates the ErrorHandler, if needed, before the request is
            // sent.
            val blockSlotRes = client.value.run {
                ApiManager.getOrderServiceBase().blockSlot(blockSlotRequest)
            }

            Result2.Success(blockSlotRes, requestType)
        } catch (e: Exception) {
            // Every Exception from the request becomes an error Result2 with the same requestType,
            // so this method returns rather than throws.
            client.value.toErrorResult(requestType, e)
        }
    }

    /**
     * The declared Result2<CitySlotResponse?> lets Success hold null. City-level prices come from
     * the master service, not the order service.
     */
    suspend fun getCitySlots(cityId: Int, requestType: Int): Result2<CitySlotResponse?> {
        return try {

            val citySlots = client.value.run {
                ApiManager.getMasterServiceDefault().cityLevelHcPrices(cityId)
            }

            Result2.Success(citySlots, requestType)
        } catch (e: Exception) {
            client.value.toErrorResult(requestType, e)
        }
    }

    /**
     * Unlike the client-based calls, errors here are mapped by ApiRepository2.instance through
     * ApiRepository2.errorResult.
     */
    suspend fun getLabSlots(
        labSlotRequest: LabSlotRequest,
        requestType: Int
    ): Result2<LabSlotResponse?> {
        return try {

            val availableSlots = ApiRepository2.instance.run {
                ApiManager.getMasterServiceDefault().getLabSlots(labSlotRequest)
            }

            Result2.Success(availableSlots, requestType)
        } catch (e: Exception) {
            ApiRepository2.errorResult(requestType, e
            )
        }
    }

    /**
     * The first four values are required and the other seven may be null. All eleven are forwarded
     * unchanged in this exact order, so the service method's parameter order must line up with it.
     */
    suspend fun getParentAvailableSlots(
        test_ids: String,
        service_id: String,
        city_id: String,
        lab_id: String,
        coupon_code: String?,
        appointment_date: String?,
        user_age_in_months: String?,
        parent_test_id: String?,
        age_in_months: String?,
        user_selected_phleb_time: String?,
        latitude_longitude: String?,
        requestType: Int
    ): Result2<ParentSlotsAvailableRes> {

        return try {

            val availableSlots = client.value.run {
                ApiManager.getOrderServiceBase().getParentAvailableSlots(
                    test_ids, service_id, city_id, lab_id
                    , coupon_code, appointment_date, user_age_in_months, parent_test_id, age_in_months, user_selected_phleb_time, latitude_longitude
                )
            }

            Result2.Success(availableSlots, requestType)
        } catch (e: Exception) {
            client.value.toErrorResult(requestType, e)
        }
    }

    /**
     * Takes requestType first, unlike blockSlot. It sends a LabSlotBlockRequest to the order
     * service's blockSlot and yields the same BlockSlotResponse type.
     */
    suspend fun blockLabSlot(
        requestType: Int, labSlotBlockRequest: LabSlotBlockRequest
    ): Result2<BlockSlotResponse> {
        return try {
            val labSlotBlockResponse = ApiRepository2.instance.run {
                ApiManager.getOrderServiceBase().blockSlot(labSlotBlockRequest)
            }
            Result2.Success(labSlotBlockResponse, requestType)
        } catch (ex: Exception) {
            ApiRepository2.errorResult(requestType, ex)
        }
    }

    /**
     * The lab counterpart of unBlockSlot. It takes the same UnBlockRequest but calls
     * labSlotUnblock and maps errors through ApiRepository2.
     */
    suspend fun unblockLabSlot(
        unBlockRequest: UnBlockRequest,
        requestType: Int
    ): Result2<BaseResponse> {
        return try {
            val blockSlotRes = ApiRepository2.instance.run {
                ApiManager.getOrderServiceBase().labSlotUnblock(unBlockRequest)
            }
            Result2.Success(blockSlotRes, requestType)
        } catch (ex: Exception) {
            ApiRepository2.errorResult(requestType, ex)
        }
    }

    /**
     * The same request type as unblockLabSlot, but it calls unBlockSlot and converts failures with
     * the client ErrorHandler.
     */
    suspend fun unBlockSlot(
        unBlockRequest: UnBlockRequest,
        requestType: Int
    ): Result2<BaseResponse> {
        return try {

            val blockSlotRes = client.value.run {
                ApiManager.getOrderServiceBase().unBlockSlot(unBlockRequest)
            }

            Result2.Success(blockSlotRes, requestType)
        } catch (e: Exception) {
            client.value.toErrorResult(requestType, e)
        }
    }

}
