/*
 * Click handler for a dialog's decline button: reports NO to the callback, then dismisses the
 * dialog.
 */
package app.helpers

import android.app.Dialog
import android.view.View

internal class DeclineClickListener(
    private val action: (ConfirmChoice) -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        action(ConfirmChoice.NO)
        dialog.dismiss()
    }
}
