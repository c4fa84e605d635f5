/*
 * After a 200 ms delay, scrolls the address list to the top. If a pending dynamic link carries an
 * address and nothing is selected yet, it preselects that address in the adapter. A link address
 * with an id is matched by id against the given list, and the match's index becomes the selected
 * position.
 */
package app.listeners2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class SelectSavedAddressCoroutine(private val activity: SelectAddressActivity, private val addresses: List<UserSavedAddress>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        activity.binding.listView.scrollToPosition(0)
        if (activity.addressViewModel.pendingDynamicLink?.address != null && activity.addressViewModel.addressAdapter.selectedAddress == null) {
            val resultAddress = activity.addressViewModel.pendingDynamicLink!!.address
            if (resultAddress!!._id != null) {
                val iterator = addresses.iterator()
                // Counts rows in step with the iterator, so the matched index equals the adapter
                // position. With no match, nothing is selected and the pending link stays set.
                var position = 0
                while (iterator.hasNext()) {
                    val result = iterator.next()
                    if (result._id == resultAddress._id) {
                        val adapter = activity.addressViewModel.addressAdapter
                        adapter.selectedAddress = result
                        adapter.selectedPosition = position
                        adapter.notifyItemChanged(position)
                        break
                    }
                    position++
                }
            } else if (resultAddress.address?.address != null && resultAddress.isDynamicLinkAddressSaved) {
                val adapter = activity.addressViewModel.addressAdapter
                adapter.selectedPosition = 0
                adapter.notifyItemChanged(0)
                activity.addressViewModel.pendingDynamicLink = null
            }
        }
    }
}
