/*
 * Fetches details of the bound prescription through a liveData block on Dispatchers.IO and
 * delivers them to a PrescriptionDetailsObserver tied to the activity.
 */
package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import callbacks.PrescriptionDetailsObserver
import zalberen.com.zalberen.network.response.prescription.history.PrescriptionItem
import viewmodels.LoadPrescriptionDetailsBlock

class MyPrescriptionHistoryLoadLambda constructor(private val activity: MyPrescriptionHistoryActivity, private val prescription: PrescriptionItem?) : () -> Unit {
    override fun invoke() {
        // A null prescription or null id ends the call before anything is observed.
        val id = prescription?.id ?: return
        // makes sure the view model exists before loading
        activity.getViewModel()
        liveData(Dispatchers.IO, block = LoadPrescriptionDetailsBlock(id, null)).observe(activity, PrescriptionDetailsObserver(activity))
    }
}
