/*
 * Emits Loading with null, then whatever the view model's addressRepository returns from
 * updateAddress for the given id and request, into the calling liveData block.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.network.Result2
import zalberen.com.zalberen.network.request.address.AddAddressRequest
import zalberen.com.zalberen.viewmodel.AddressViewModel

suspend fun LiveDataScope<Any>.addAddress(viewModel: AddressViewModel, addressId: String, request: AddAddressRequest) {
    emit(Result2.Loading<Nothing>(null))
    val result = viewModel.addressRepository.updateAddress(addressId, request)
    emit(result)
}
