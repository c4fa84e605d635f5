/*
 * Forwards the first value a LiveData emits to a PatientTutorialObserver, cast to PatientItem,
 * then removes itself so later values are not delivered.
 */
package app.helpers

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.listeners2.PatientTutorialObserver
import zalberen.com.zalberen.network.response.patient.search.PatientItem

internal class SingleShotObserver(
    private val liveData: MutableLiveData<Any?>,
    private val observer: PatientTutorialObserver
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        observer.onChanged(value as PatientItem)
        // Detach after the first delivered value
        liveData.removeObserver(this)
    }
}
