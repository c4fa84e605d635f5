/*
 * Reformats a date-of-birth field as the user types. It runs the field's digits through one mask,
 * or two in date mode 1, then writes the result back with the cursor at the end and reports the
 * new text.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.ui.custom.LPLdobEditText

class DobTextWatcher(
    private val editText: LPLdobEditText
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun afterTextChanged(s: Editable) {}

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {

        // Each setText below calls this method again; the flag turns that echo into a no-op and is
        // reset once used.
        if (editText.ignoreNextChange) {
            editText.ignoreNextChange = false
            return
        }

        val digits = LPLdobEditText.normalize(editText, LPLdobEditText.currentText(editText))
        val prev = editText.pendingText
        // When a pending text is stored and this edit added characters (for example, typing one
        // character gives before 0, count 1), the field reverts to that text instead of masking.
        if (prev != null && before < count) {
            editText.ignoreNextChange = true
            editText.setText(prev)
            editText.setSelection(prev.length)
            editText.pendingText = null
            return
        }
        editText.validate(null, null)
        var newText = LPLdobEditText.applyMask(
            editText, digits,
            editText.primaryMask,
            start,
            before
        )

        // In date mode 1, the text from the primary mask also passes through the secondary mask.
        if (editText.dateMode == 1) {
            newText = LPLdobEditText.applyMask(editText, newText, editText.secondaryMask, start, before)
        }

        editText.ignoreNextChange = true
        editText.setText(newText)
        editText.setSelection(newText.length)
        LPLdobEditText.notifyDateChanged(editText, newText)
    }
}
