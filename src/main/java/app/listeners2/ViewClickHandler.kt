package app.listeners2

import android.view.View
import android.widget.PopupWindow
import auth.SignInFragment
import dialogs.InputDialog
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import sheets.InfoSheet
import app.helpers.hide
import app.helpers.show

/**
 * type picks the branch, and target must match that branch's cast. Types outside 0 to 3 expect a
 * PopupWindow.
 */
class ViewClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as AddUpdatePatientActivity
                // Option 1 is set before all four views refresh, so they show it as chosen.
                activity.selectedOption = 1
                activity.updateOptionViews(
                    activity.firstOptionView,
                    activity.secondOptionView,
                    activity.thirdOptionView,
                    activity.fourthOptionView
                )
            }
            1 -> {
                val sheet = target as InfoSheet
                sheet.onProceed()
                sheet.dismiss()
            }
            2 -> {
                val dialog = target as InputDialog
                val onSubmit = dialog.onSubmit
                // Submits the current text, which may be empty. This throws if binding is null.
                onSubmit(dialog.binding!!.etInput.text.toString())
            }
            3 -> {
                val fragment = target as SignInFragment
                // The tapped view is selected and the other option deselected. Then submit and
                // input show and the option list hides.
                view.isSelected = true
                fragment.binding!!.tvOtherOption?.isSelected = false
                fragment.binding!!.btnSubmit?.show()
                fragment.binding!!.llOptions?.hide()
                fragment.binding!!.tilInput?.show()
            }
            else -> {
                val popupWindow = target as PopupWindow
                popupWindow.dismiss()
            }
        }
    }
}
