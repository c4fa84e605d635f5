/*
 * Watches the search box. On every text change it shows or hides the close icon and then notifies
 * SearchTestActivity, while the before and after callbacks do nothing.
 */
package app.booktest

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class SearchTextWatcher(private val activity: SearchTestActivity) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // The close icon appears only when the box holds text; 0 means no end
        // drawable.
        val icon = if (!text.isNullOrEmpty()) {
            R.drawable.ic_close
        } else {
            0
        }
        activity.binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)

        // Runs after the icon update for each change, including clearing the box to empty.
        activity.onSearchQueryChanged()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
