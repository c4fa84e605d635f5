package app.listeners2

import android.view.View
import adapters.ActionAdapter
import androidx.lifecycle.liveData
import bi.t0_2
import dialogs.ActionConfirmDialog
import dialogs.ConfirmationDialog
import fragments.HomeFragment
import observers.PatientsUpdatedObserver
import orders.OrderOptionsSheet
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity
import viewmodels.UpdatePatientsBlock

/**
 * One listener serves several screens. type picks the branch, and target must be the class that
 * branch casts to, or the cast throws ClassCastException.
 */
class ActivityClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as AddAddressActivity
                val dialog = ConfirmationDialog()
                // Both the confirm and cancel callbacks are bound to the same activity, and the
                // cancel button is shown.
                dialog.onConfirm = AddAddressConfirmCallback(activity)
                dialog.showCancel = true
                dialog.onCancel = AddAddressCancelCallback(activity)
                dialog.o(activity.supportFragmentManager, ConfirmationDialog::class.java.name)
            }
            1 -> {
                val activity = target as NotSureForTestActivity
                activity.hideKeyboard()
                val dialog = ConfirmationDialog()
                dialog.onConfirm = NotSureForTestConfirmCallback(activity)
                dialog.o(activity.supportFragmentManager, ConfirmationDialog::class.java.name)
            }
            2 -> {
                val adapter = target as ActionAdapter
                adapter.onAction()
            }
            3 -> {
                val fragment = target as HomeFragment
                // Throws while the view model is not initialised yet
                fragment.homeViewModel
                val adapter = fragment.patientAdapter
                // If there is no adapter or no item at the selected position, id is null and is
                // still passed on.
                val id = adapter?.itemAt(adapter.selectedPosition)?.id
                // The list of ids can hold nulls for patients without an id.
                val ids = fragment.patientAdapter?.patients?.map { it?.id }
                liveData(t0_2.b, block = UpdatePatientsBlock(1800, id, ids, null))
                    .observe(fragment, PatientsUpdatedObserver(fragment))
            }
            4 -> {
                val dialog = target as ActionConfirmDialog
                dialog.onResult(true)
                dialog.g()
            }
            else -> {
                val sheet = target as OrderOptionsSheet
                sheet.onOptionSelected("downloadInvoice")
                sheet.g()
            }
        }
    }
}
