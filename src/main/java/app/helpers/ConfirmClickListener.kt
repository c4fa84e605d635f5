/*
 * Click handler for a dialog's confirm button: reports YES to the callback, then dismisses the
 * dialog.
 */
package app.helpers

import android.app.Dialog
import android.view.View

internal class ConfirmClickListener(
    private val action: (ConfirmChoice) -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        action(ConfirmChoice.YES)
        dialog.dismiss()
    }
}
