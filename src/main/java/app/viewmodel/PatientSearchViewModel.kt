package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.OrderListAdapter
import app.ui.PatientAdapter
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientSearchViewModel(application: Application) : CartViewModel2(application) {

    val repository = OrderListAdapter()

    /**
     * Stays null until assigned, which is distinct from an empty list.
     */
    var patientList: ArrayList<PatientItem>? = null
    val errorMessage = MutableLiveData<String>()

    /**
     * The three selection fields start null and are set independently, so any may be null.
     */
    var selectedOrder: OrderItem? = null
    var selectedName: String? = null
    var selectedId: Int? = null

    /** The patient whose orders are listed; "" when none is picked. Each change reloads the list. */
    val patientId = MutableLiveData<String>()


    var patientEvents = PatientAdapter<PatientItem>()

    /** Results of fetchOrderTrackDetails, handed to whoever collects them. */
    private val state = kotlinx.coroutines.flow.MutableSharedFlow<app.network.Result2<*>>()
    fun getState(): kotlinx.coroutines.flow.SharedFlow<app.network.Result2<*>> = state

    /** Publishes Loading and then the order's tracking details (OrderTrackResponse); a null id fetches nothing. */
    suspend fun fetchOrderTrackDetails(orderId: String?) {
        if (orderId == null) return
        state.emit(app.network.Result2.Loading<Nothing>(9011))
        state.emit(app.api.OrderApi.getOrderTrack(orderId, 9011))
    }


}
