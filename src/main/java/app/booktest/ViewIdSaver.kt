/*
 * When the callback reports success, stores the text view's id as the cart's selected id.
 */
package app.booktest

import androidx.appcompat.widget.AppCompatTextView
import app.helpers.TestCartRepository

private class ViewIdSaver(private val view: AppCompatTextView) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if(success) {
            val id = view.id
            TestCartRepository.selectedId = id
        }
    }
}
