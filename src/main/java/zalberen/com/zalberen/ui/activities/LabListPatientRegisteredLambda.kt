/*
 * When a flow is active, broadcasts a patientRegistered update, moves the flow-event observer to
 * the new position and shows CorporateMrListDialogFragment.
 */
package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.LabListFlowCallback
import fragments.CorporateMrListDialogFragment
import utils.SharedState

class LabListPatientRegisteredLambda constructor(private val activity: LabListActivity) : (Int) -> Unit {
    /**
     * Keeps the last LiveData observed so the next call can detach it; otherwise each call would
     * add another observer to the activity.
     */
    private var flowLiveData: LiveData<*>? = null

    override fun invoke(position: Int) {
        // Does nothing unless a flow is active; position is only forwarded to LabListFlowCallback.
        if (SharedState.isFlowActive()) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("patientRegistered").putExtra("updated", true))
            flowLiveData?.removeObservers(activity)
            // asLiveData builds a fresh LiveData each call, which is why the previous one is
            // stored and cleared.
            val liveData = SharedState.flowEvent.asLiveData()
            liveData.observe(activity, Observer(LabListFlowCallback(activity, position)))
            flowLiveData = liveData
            val dialog = CorporateMrListDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("screenFlow", "newOrder")
                putString("fromScreen", "cartScreen")
            }
            dialog.show(activity.supportFragmentManager, CorporateMrListDialogFragment::class.java.simpleName)
        }
    }
}
