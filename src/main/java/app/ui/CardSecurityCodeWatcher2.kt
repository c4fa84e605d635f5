/*
 * Text watcher that stores the field's new text in the security code of the adapter's card on
 * every change, storing nothing while that card is null.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher

class CardSecurityCodeWatcher2(private val cardForm: SavedCardsAdapter) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        cardForm.card?.cardSecurityCode = s?.toString()
    }
}
