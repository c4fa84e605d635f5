/*
 * Dispatches a click on the integer type. Each type expects a specific class in the context, and a
 * mismatch throws ClassCastException. Type 0 loads an uploaded document image, type 1 toggles
 * language selection, and any other type dismisses a delete dialog.
 */
package app.listeners2

import android.view.View
import app.ui.fragments.DeleteFamilyMemberFragment
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.LanguageSelectionActivity

class MultiActionClickHandler(private val context: Any?, private val type: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (type){
            0 -> {
                (context as AddUpdatePatientActivity).run {
                    // The let runs even when no file has imageType 1, so loadDocumentImage can
                    // receive null.
                    uploadedFiles.firstOrNull {
                        it.imageType == 1
                    }.let {
                        loadDocumentImage(it, null)
                    }
                }
            }

            1 -> {
                (context as LanguageSelectionActivity).let {
                    // The clicked view becomes selected and the other language view is deselected,
                    // so at most one of the two shows as selected.
                    view.isSelected = true
                    it.binding.otherLanguageView?.isSelected = false
                }
            }

            else -> {
                (context as DeleteFamilyMemberFragment).dismiss()
            }
        }
    }
}
