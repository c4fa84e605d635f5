/*
 * Reacts to each paged address list for SelectAddressActivity. A non-empty list fills the adapter
 * and starts a coroutine that mirrors each saved-address selection into the cart view model. In
 * update flows it also relabels the action button and preselects the address from the intent. The
 * collector job is kept in a field, so each new non-empty list cancels the previous collector
 * before starting another, and at most one runs at a time.
 */
package app.listeners2

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import app.helpers.hide
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

/**
 * Hide the empty address message, fill the address list and preselect the address for update flows.
 */
class SelectAddressListObserver(private val activity: SelectAddressActivity) :
    (PagedList<UserSavedAddress>) -> Unit {
    /**
     * Holds the current collector, and stays null until the first non-empty list arrives.
     */
    private var selectAddressJob: Job? = null

    override fun invoke(list: PagedList<UserSavedAddress>) {
        // An empty list clears the adapter and shows the no-address message; no collector
        // starts.
        if (list.isNotEmpty()) {
            if (activity.binding.tvNoAddresses.isVisible) {
                activity.binding.tvNoAddresses.hide()
            }

            activity.addressViewModel.addressAdapter.apply {
                if (list.isNotEmpty()) {
                    submitList(list)
                }
            }

            selectAddressJob?.cancel()
            // The job lives in the activity's lifecycleScope, so it also stops when the activity
            // is destroyed.
            selectAddressJob = activity.lifecycleScope.launch {
                // collectLatest drops work on an older emission when a new address arrives; each
                // address is stored in saveAddressLiveData and marks the cart as having an
                // address.
                activity.addressViewModel.selectSavedAddress.collectLatest { saveAddress ->
                    activity.addressViewModel.cartViewModel.saveAddressLiveData.value =
                        saveAddress
                    activity.addressViewModel.cartViewModel.isAddressSelected = true
                }
            }

            // Runs only when the addressUpdate extra is true, so a missing extra keeps the default
            // label and selection.
            if (activity.intent.extras?.getBoolean("addressUpdate") == true) {
                activity.binding.actionButton?.text = activity.getString(R.string.update_address)
                activity.addressViewModel.addressAdapter.apply {
                    source = "selectAddress"
                    // selectedPosition -1 clears any row index, and selectedAddress comes from the
                    // "address" extra, which is null when absent.
                    selectedPosition = -1
                    selectedAddress = activity.intent.extras?.getParcelable("address")
                }
            }
        } else {
            activity.addressViewModel.addressAdapter.submitList(list)
            activity.binding.tvNoAddresses.isVisible = true
        }
    }
}
