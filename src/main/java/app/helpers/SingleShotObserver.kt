package app.helpers

import androidx.lifecycle.Observer
import androidx.lifecycle.r0_2
import app.listeners2.PatientTutorialObserver
import zalberen.com.zalberen.network.response.patient.search.PatientItem

internal class SingleShotObserver(
    private val liveData: r0_2<Any?>,
    private val observer: PatientTutorialObserver
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        observer.onChanged(it as PatientItem)
        // Detach after the first delivered value
        liveData.removeObserver(this)
    }
}
