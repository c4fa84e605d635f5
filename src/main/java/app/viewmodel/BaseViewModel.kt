package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/** Common parent of the app's view models: the application and the patient a flow works for. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    var patient: PatientItem? = null

    fun updatePatient(item: PatientItem?) {
        patient = item
    }
}
