/*
 * Reacts to edits in BookATestDialog's search field by switching the trailing icon and deciding
 * when to start a new search.
 */
package app.base

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.R

class SearchTextWatcher(private val fragment: BookATestDialog) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

        val icon = if ((s?.length ?: 0) > 0) R.drawable.ic_close else `in`.dortarix.merchants.R.drawable.ic_search_gray
        fragment.binding!!.edtSearchBar.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0,
            icon,
            0
        )

        when {
            fragment.isClearPending -> {
                fragment.isClearPending = false
                // Clearing re-enters onTextChanged with empty text. The flag is already false, so
                // that nested call only resets the icon, and the search that follows uses an empty
                // keyword.
                fragment.binding!!.edtSearchBar.text?.clear()
                fragment.performSearch()
            }

            (s?.length ?: 0) >= 3 -> {
                // Pasting "abc" into an empty field gives start 0 and before 0, so no search runs;
                // typing its third letter gives start 2, so a search runs.
                if (start != 0 || before != 0) fragment.performSearch()
            }
        }
    }
    override fun afterTextChanged(s: Editable?) {}
}
