package app.listeners2

import ai.q_2
import android.view.View
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class FocusTrimListener(private val activity: AddUpdatePatientActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // On losing focus, a name ending in "." or "-" is rewritten. Empty text or any other last
        // character is left alone.
        if (!hasFocus) {
            val lastCharacter = activity.nameEditText?.text?.toString()?.lastOrNull()?.toString() ?: ""
            if (lastCharacter == "." || lastCharacter == "-") {
                activity.nameEditText?.setText(activity.nameEditText?.text?.toString()?.let { q_2.H(lastCharacter, it) })
            }
        }
    }
}
