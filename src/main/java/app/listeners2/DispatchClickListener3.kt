/*
 * Click listener that picks its action by type and casts the held target to the class that action
 * needs, so a mismatched target throws on click.
 */
package app.listeners2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.fragments.DeleteConfirmFragment
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.LanguageSelectionActivity

class DispatchClickListener3(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as AddUpdatePatientActivity
                // Takes the first uploaded file with imageType 2, or null when there is none.
                val doc = activity.uploadedFiles.firstOrNull { it.imageType == 2 }
                activity.loadDocumentImage(doc, null)
            }
            1 -> {
                val activity = target as LanguageSelectionActivity
                // Selection moves to the clicked view and off the icon view.
                view.isSelected = true
                (activity.binding.iconView as AppCompatTextView?)?.isSelected = false
            }
            else -> {
                val fragment = target as DeleteConfirmFragment
                fragment.dismiss()
            }
        }
    }
}
