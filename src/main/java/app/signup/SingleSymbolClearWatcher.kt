/*
 * Clears the first registration screen's input field when its whole text becomes a lone "." or
 * "-". Longer text such as "-5" or "5." is left unchanged.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher

class SingleSymbolClearWatcher(val fragment: BoardRegistration1Fragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s?.length == 1 && (s.toString() == "." || s.toString() == "-")) {
            fragment.binding!!.inputField?.text?.clear()
        }
    }
}
