/*
 * Groups a card number field into blocks of four digits as it is typed and stores the bare digits
 * on the card.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.models.DebitCreditCard

class CardNumberWatcher(val card: DebitCreditCard) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val originalString: String = s.toString()
        val longstr: String = originalString.replace("\\D".toRegex(), "")
        // Spaces go only before a further digit: 12345678 becomes 1234 5678, and 1234 stays as is.
        val str: String = longstr.replace("(\\d{4})(?=\\d)".toRegex(), "$1 ")
        if (originalString != str) {
            // This edit runs the watcher again, and that pass finds nothing left to change.
            s?.replace(0, originalString.length, str)
        }
        card.cardNumber = s?.let {
            it.toString().replace("\\s".toRegex(), "")
        } ?: ""
    }
}
