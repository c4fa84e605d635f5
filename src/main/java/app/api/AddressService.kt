/*
 * Wraps the patient service's address calls for delete, create and update so each suspend call
 * returns a Result instead of throwing. A response becomes Result.Success tagged with a
 * per-operation number, and any Exception becomes ApiRepository2.errorResult carrying that same
 * number.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2 as Result
import zalberen.com.zalberen.network.request.address.AddAddressRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.address.AddressResponse

class AddressService {
    private val errorHandler by lazy { ErrorHandler() }

    suspend fun deleteAddress(addressId: String): Result<BaseResponse> {
        return try {
            val errorHandler = ApiRepository.getErrorHandler()
            val data = ApiManager.getPatientService().deleteAddress(addressId)
            // The tag 2002 is used in both the success and the error branch, so a caller can match
            // either outcome to this delete call.
            return Result.Success(data, 2002)
        } catch (e: Exception) {
            // Any Exception from the service call becomes an error Result here; a Throwable that
            // is not an Exception still propagates to the caller.
            ApiRepository2.errorResult(2002, e
            )
        }
    }

    suspend fun saveNewAddress(request: AddAddressRequest): Result<AddressResponse> {
        return try {
            val errorHandler = ApiRepository.getErrorHandler()
            val data = ApiManager.getPatientService().saveNewPatientAddress(request)
            // Create results are tagged 2001 in both branches.
            return Result.Success(data, 2001)
        } catch (e: Exception) {
            return ApiRepository2.errorResult(2001,
                e
            )
        }
    }

    suspend fun updateAddress(addressId: String, request: AddAddressRequest): Result<BaseResponse> {
        return try {
            val errorHandler = ApiRepository.getErrorHandler()
            val data = ApiManager.getPatientService().updateAddress(addressId, request)
            // addressId and request go to the service unchanged; both outcomes are tagged 2006.
            return Result.Success(data, 2006)
        } catch (e: Exception) {
            return ApiRepository2.errorResult(2006,
                e
            )
        }
    }
}
