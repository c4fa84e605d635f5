/*
 * Deletes a saved address through the view model's addressRepository, setting saveResult to
 * Loading and then to the delete result.
 */
package app.viewmodel

import app.network.Result2 as Result
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.viewmodel.AddressViewModel

class FetchSavedAddress(
    private val savedAddress: UserSavedAddress,
    private val viewModel: AddressViewModel
) {

    suspend operator fun invoke() {
        val id = savedAddress._id
        // With a null _id, no request is sent and saveResult keeps its previous value.
        if (id != null) {
            viewModel.saveResult.value = Result.Loading(null)
            viewModel.saveResult.value = viewModel.addressRepository.deleteAddress(id)
        }
    }

}
