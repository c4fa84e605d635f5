/*
 * Picks a click action by kind and casts target to the type that kind expects. Kinds 0 and 3 only
 * dismiss their fragment, kind 1 loads relation types for a patient, and kind 2 triggers the
 * review adapter's selected action.
 */
package app.upload

import android.view.View
import androidx.lifecycle.Observer
import app.helpers.hideKeyboard
import app.listeners2.DependentRelationHandler
import app.ui.fragments.DeleteConfirmFragment
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class OrderClickListener(private val target:Any, private val kind:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 -> { with(target as ImageSelectionFragment){
                dismiss()
            } }
            1 -> { with(target as AddUpdatePatientActivity){
                hideKeyboard()
                // The result is observed with the activity as lifecycle owner, so
                // DependentRelationHandler receives values only while the activity is active.
                viewModel.fetchTestDetails(4005, "corporate_relation_type").observe(this,  Observer(DependentRelationHandler(this)))
            } }
            2 -> { with(target as ReviewMyOrderActivity){
                viewModel.reviewAdapter.onActionSelected.invoke()
            } }
            else -> { with(target as DeleteConfirmFragment){
                dismiss()
            } }
        }
    }
}
