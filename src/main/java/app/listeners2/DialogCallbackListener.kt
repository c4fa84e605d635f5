/*
 * Calls the supplied callback with 1 whatever button was pressed, then dismisses the dialog if one
 * was passed.
 */
package app.listeners2

import android.content.DialogInterface

class DialogCallbackListener(
    private val function: (filePickerResult: Int) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        function.invoke(1)
        di?.dismiss()
    }
}
