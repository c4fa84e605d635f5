package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.ui.activities.ReportAnIssueActivity

class ReportIssueTextWatcher(
    private val activity: ReportAnIssueActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val submitButton = activity.binding.btnSubmit
        if (null != submitButton) {
            // Submit is enabled only when the trimmed text has length above 0. Null text counts
            // as 0 and disables it.
            submitButton.isEnabled = ((s?.trim())?.length ?: 0) > 0
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
