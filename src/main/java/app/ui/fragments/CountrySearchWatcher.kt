/*
 * Filters `CountryListFragment`'s list as its filter text changes, using a case-insensitive
 * substring match on `countryName`. Items with a null name never match.
 */
package app.ui.fragments

import android.text.Editable
import android.text.TextWatcher

class CountrySearchWatcher(private val fragment: CountryListFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val text = fragment.binding!!.edtFilter.text.toString()
        // Only three or more characters filter the list. For "ind", matches are kept; for "in",
        // the list shown stays as it was; empty text restores the full list.
        if (text.length > 2) {
            val lst = fragment.countries?.filter {
                return@filter it?.countryName?.run {
                    contains(text, true)
                } ?: false
            }
            fragment.countryAdapter?.run {
                countries = lst
                notifyDataSetChanged()
            }
        } else if (text.isEmpty()) {
            fragment.countryAdapter?.run {
                countries = fragment.countries
                notifyDataSetChanged()
            }
        }
    }

    override fun afterTextChanged(sequence: Editable?) {
    }
}
