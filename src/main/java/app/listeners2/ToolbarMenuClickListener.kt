package app.listeners2

import android.view.View
import app.helpers.PatientUtils
import reports.ui.ResponseIgnoreCallback

/** The toolbar's "Help" item opens the support chat; the chat's answer is not used. */
class ToolbarMenuClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        PatientUtils.startHaptikChat(ResponseIgnoreCallback)
    }
}
