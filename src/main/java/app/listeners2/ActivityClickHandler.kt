/*
 * Routes a click to one of six actions chosen by the integer type, casting target to the class
 * that branch expects. Types 0 and 1 open the same city picker over an address screen or a
 * not-sure screen, 2 fires an adapter action, 3 starts a background patient update from the family
 * member sheet, 4 confirms and dismisses a dialog, and any other value asks the help sheet for an
 * invoice download. Type and target must match, because every branch casts without a check and
 * throws ClassCastException on a mismatch.
 */
package app.listeners2

import android.view.View
import adapters.ActionAdapter
import androidx.lifecycle.liveData
import dialogs.ActionConfirmDialog
import app.ui.fragments.ClearableInputFragment
import app.booktest.SelectFamilyMembersSheet
import app.base.FragmentDialogObserver
import app.helpers.hideKeyboard
import kotlinx.coroutines.Dispatchers
import reports.ui.NeedHelpBottomSheet
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity
import viewmodels.UpdatePatientsBlock

/**
 * target and type are fixed at construction, so one instance always runs the same branch on every
 * click.
 */
class ActivityClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as AddAddressActivity
                val dialog = ClearableInputFragment()
                // Both the city and the cancel callbacks are bound to the same activity, and the
                // cancel option is shown.
                dialog.onCitySelected = CitySelectedAction(activity)
                dialog.isLoading = true
                dialog.onCancelled = AddAddressCancelCallback(activity)
                // The dialog is shown under its own class name as the fragment tag.
                dialog.show(activity.supportFragmentManager, ClearableInputFragment::class.java.name)
            }
            1 -> {
                val activity = target as NotSureForTestActivity
                // Unlike branch 0, the keyboard is hidden first, and the picker gets no loading
                // flag or cancel callback.
                activity.hideKeyboard()
                val dialog = ClearableInputFragment()
                dialog.onCitySelected = CitySelectedAction2(activity)
                dialog.show(activity.supportFragmentManager, ClearableInputFragment::class.java.name)
            }
            2 -> {
                val adapter = target as ActionAdapter
                adapter.onAction()
            }
            3 -> {
                val fragment = target as SelectFamilyMembersSheet
                // Throws while the view model is not initialised yet
                fragment.homeViewModel
                val adapter = fragment.mergeAdapter
                // id is null when there is no adapter or no patient at the selected position, and
                // that null is passed to the block as is.
                val id = adapter?.getPatientAt(adapter.selectedPosition)?.id
                // ids keeps every patient id in adapter order, including nulls for missing
                // patients; the whole list is null when there is no adapter.
                val ids = fragment.mergeAdapter?.patients?.map { it?.id }
                // The block runs on the IO dispatcher and receives 1800 unchanged; the fragment is
                // the lifecycle owner, so delivery to the observer stops once the fragment is
                // destroyed.
                liveData(Dispatchers.IO, block = UpdatePatientsBlock(1800, id, ids))
                    .observe(fragment, FragmentDialogObserver(fragment))
            }
            4 -> {
                val dialog = target as ActionConfirmDialog
                // This branch only ever reports true, and it does so before dismissing.
                dialog.onResult(true)
                dialog.dismiss()
            }
            else -> {
                // Every type above 4 and any negative type reaches this branch.
                val sheet = target as NeedHelpBottomSheet
                sheet.onSelected("downloadInvoice")
                sheet.dismiss()
            }
        }
    }
}
