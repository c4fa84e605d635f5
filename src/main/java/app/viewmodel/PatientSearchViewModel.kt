package app.viewmodel

import android.app.Application
import androidx.lifecycle.r0_2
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
    val errorMessage = r0_2<String>()

    /**
     * The three selection fields start null and are set independently, so any may be null.
     */
    var selectedOrder: OrderItem? = null
    var selectedName: String? = null
    var selectedId: Int? = null


    var patientEvents = PatientAdapter<PatientItem>()


}
