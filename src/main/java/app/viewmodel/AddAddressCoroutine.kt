/*
 * Runs the save-new-address request on the address repository from a liveData builder, giving
 * observers a loading state first.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import zalberen.com.zalberen.network.request.address.AddAddressRequest
import zalberen.com.zalberen.viewmodel.AddressViewModel

internal suspend fun LiveDataScope<app.network.Result2<Any>>.AddAddressCoroutine(model: AddressViewModel,request: AddAddressRequest) {
    // Emits loading without a payload, then the saved-address result.
    emit(app.network.Result2.loading(null))
    // This emission waits for saveNewAddress to return.
    emit(model.addressRepository.saveNewAddress(request))
}
