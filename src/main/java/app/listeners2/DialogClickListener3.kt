/*
 * Turns a callback into a dialog button listener. Whichever button is pressed, the callback
 * receives 0 and then the dialog is dismissed.
 */
package app.listeners2

import android.content.DialogInterface

class DialogClickListener3(private val listener:(Int)->Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener(0)
        dialog?.dismiss()
    }
}
