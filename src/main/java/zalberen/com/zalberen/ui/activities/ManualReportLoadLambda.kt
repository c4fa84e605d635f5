/*
 * Observes the shared report event with a ManualReportCallback bound to the given id.
 */
package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import callbacks.ManualReportCallback
import utils.SharedState

class ManualReportLoadLambda constructor(private val activity: ManualReportActivity) : (String) -> Unit {
    override fun invoke(id: String) {
        // The observer is removed when the activity is destroyed.
        SharedState.reportEvent.asLiveData().observe(activity, Observer(ManualReportCallback(activity, id)))
    }
}
