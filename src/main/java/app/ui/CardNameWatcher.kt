/*
 * Copies the edited text into the card's nameOnCard after each change; the before and during
 * callbacks do nothing.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher

import zalberen.com.zalberen.models.DebitCreditCard

class CardNameWatcher(private val card: DebitCreditCard) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable stores the string "null" here.
        card.nameOnCard = s.toString()
    }
}
