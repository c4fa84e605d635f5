package app.listeners2

import android.view.View
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class FocusTrimListener(private val activity: AddUpdatePatientActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // On losing focus, a name ending in "." or "-" loses that last character. Empty text or any other last
        // character is left alone.
        if (!hasFocus) {
            val lastCharacter = activity.nameEditText?.text?.toString()?.lastOrNull()?.toString() ?: ""
            if (lastCharacter == "." || lastCharacter == "-") {
                activity.nameEditText?.setText(activity.nameEditText?.text?.toString()?.removeSuffix(lastCharacter))
            }
        }
    }
}
