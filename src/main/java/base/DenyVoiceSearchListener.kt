package base

import android.content.DialogInterface

/** "Deny" on the microphone prompt: closes it without asking for the permission. */
class DenyVoiceSearchListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
