/*
 * Exposes slot configuration and slot booking calls to the UI, with every call doing its work on
 * the IO dispatcher. fetchSlotsList writes into the shared configState. The other calls each
 * return a new liveData block. The work for that block is done by a separate helper object that is
 * handed the block's scope, so its results reach only the observers of that returned LiveData. The
 * repository is built once, on first access.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.Result2
import app.ui.SlotSectionAdapter
import java.util.Date
import zalberen.com.zalberen.database.ConfigEntity
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.request.slot.BlockSlotRequest
import zalberen.com.zalberen.network.request.slot.UnBlockRequest
import zalberen.com.zalberen.network.response.slot.SlotsAvailabilityRequest

class ConfigViewModel(application: Application) : CartViewModel2(application) {
    /**
     * Built by calling RepositoryFactory the first time this is read; every later read gets that
     * same instance.
     */
    val repository: SlotSectionAdapter by lazy(RepositoryFactory)

    val configState: MutableLiveData<Result2<List<ConfigEntity>>> =
        MutableLiveData<Result2<List<ConfigEntity>>>()

    var configEntities: List<ConfigEntity>? = null

    /**
     * A function object, so it can be passed straight to lazy as the initializer.
     */
    private object RepositoryFactory : () -> SlotSectionAdapter {
        override fun invoke(): SlotSectionAdapter {
            return SlotSectionAdapter()
        }

    }

    /** Loads the "slot_type" configs into configState (request code 4004). */
    fun fetchSlotsList() {
        // The launch belongs to viewModelScope, so the load is cancelled if the view model is
        // cleared before it finishes.
        viewModelScope.launch(Dispatchers.IO) { SlotConfigLoadLambda(this@ConfigViewModel)(this) }
    }

    /** Slot groups for the request; an error carries request code 2003. */
    fun fetchSlot(request: SlotsAvailabilityRequest) =
        liveData<Result2<Any>>(Dispatchers.IO) { with(SlotsAvailabilityBlock(request, 2003)) { run() } }

    fun blockSlot(request: BlockSlotRequest) =
        liveData<Result2<*>>(Dispatchers.IO) { BlockSlotLoader(request).load(this) }

    /**
     * Unlike fetchSlot, which fixes its code at 2003, this lets the caller choose the request
     * code.
     */
    fun unblockSlot(request: UnBlockRequest, requestCode: Int) =
        liveData<Result2<Any>>(Dispatchers.IO) { with(UnblockSlotBlock(request, requestCode)) { run() } }

    /** Books the order's new slot; nothing is sent without a request. */
    fun updateOrder(request: UpdateOrderRequest?, orderId: String) = liveData<Result2<*>>(Dispatchers.IO) {
        // With a null request the block ends without emitting anything, so observers receive no
        // value at all, not even Loading.
        if (request != null) UpdateOrderTask(request, orderId)(this)
    }

    var lastSync: Date? = null
    var ratio: Float? = null


}
