/*
 * Picks a click action by kind: kind 0 dismisses the image sheet, kind 1 opens a relation-proof
 * lookup for a patient, and any other kind closes a delete confirmation and reports it.
 */
package app.upload

import android.view.View
import app.helpers.hideKeyboard
import app.ui.fragments.DeleteConfirmFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class RelationClickListener(private val target:Any, private val kind:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 -> { with(target as ImageSelectionFragment){
                dismiss()
            } }
            1 -> { with(target as AddUpdatePatientActivity){
                hideKeyboard()
                lookupByValue("corporate_relation_verification_id", browseEditText!!, getString(R.string.relation_proof))
            } }
            else -> { with(target as DeleteConfirmFragment){
                dismiss()
                // The sheet is asked to close first, and only then does the listener receive 0.
                onActionListener.invoke(0)
            } }
        }
    }
}
