package app.ui

import android.text.Editable
import android.text.TextWatcher

import zalberen.com.zalberen.models.DebitCreditCard

class CardSecurityCodeWatcher(private val card: DebitCreditCard) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Stored on every keystroke of the new card's CVV; a null text stores null.
        card.cardSecurityCode = s?.toString()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
