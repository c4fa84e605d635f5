/*
 * Loads saved user addresses for the Paging library, twenty per request, keyed by page number.
 * loadInitial fetches page pageIndex and names pageIndex + 1 as the next key; each loadAfter
 * fetches params.key and passes on key + 1, so pages run 1, 2, 3; loadBefore delivers nothing.
 * Every fetch first posts Loading(2004) to the shared networkState, then parseAddressResponse
 * posts Loaded or the Error itself and unwraps the body.
 */
package zalberen.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiRepository2
import kotlinx.coroutines.runBlocking
import app.network.Result2
import zalberen.com.zalberen.network.response.address.AddressResponse
import zalberen.com.zalberen.network.response.address.UserSavedAddress

class AddressDataSource(private val networkState: MutableLiveData<Result2<Any>>) :
    PageKeyedDataSource<Int, UserSavedAddress>() {
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UserSavedAddress>
    ) {

        runBlocking {
            networkState.postValue(Result2.Loading(2004))
            val result = ApiRepository2.getAddresses(params.key, 20)
            val response = parseAddressResponse(result)
            // onResult runs only when the body holds an address list, so after an Error or a body
            // of another type the callback is not called.
            if (response?.addressData?.addressList != null) {
                callback.onResult(
                    response?.addressData?.addressList!!,
                    params.key + 1
                )
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UserSavedAddress>
    ) {
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UserSavedAddress>
    ) {
        runBlocking {
            networkState.postValue(Result2.Loading(2004))
            val result = ApiRepository2.getAddresses(pageIndex, 20)
            val response = parseAddressResponse(result)
            if (response?.addressData?.addressList != null) {
                callback.onResult(response?.addressData?.addressList!!, pageIndex, pageIndex + 1)
            }
        }
    }

    /**
     * Never reassigned, so the initial load always asks for page 1.
     */
    private var pageIndex = 1

    private fun parseAddressResponse(response: Result2<out Any>): AddressResponse? {
        return when (response) {
            is Result2.Success<*> -> {
                networkState.postValue(Result2.Loaded(2004))
                if (response.responseData is AddressResponse)
                    response.responseData
                else null
            }
            is Result2.Error -> {
                networkState.postValue(response)
                null
            }
            else -> null
        }
    }

}
