/*
 * Formats an expiry field as month/year while it is typed and copies both parts onto the card once
 * the entry is complete.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.models.DebitCreditCard

class ExpiryDateWatcher(val card: DebitCreditCard): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val originalString: String = s.toString()
        val longstr = originalString.replace("\\D".toRegex(), "")
        val str: String = longstr.replace("(\\d{2})(?=\\d)".toRegex(), "$1/")
        if (originalString != str) {
            s?.replace(0, originalString.length, str)
        }
        // Only four digits give length 5, e.g. 1225 becomes 12/25, so the split yields exactly two
        // parts; other lengths leave the card's last values.
        if (s.toString().length == 5) {
            val dates = s.toString().split("/")
            card.cardExpMonth = dates[0]
            card.cardExpYear = dates[1]
        }
    }
}
