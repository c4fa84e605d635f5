/*
 * Adapts a no-argument lambda into a dialog click listener, ignoring the dialog and pressed
 * button.
 */
package app.listeners2

import android.content.DialogInterface

class ActionDialogClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
    }
}
