package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.LabListActivity

/**
 * Toggle search field clear icon and refresh lab search.
 */
class LabSearchTextWatcher(private val activity: LabListActivity) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, count: Int) {
        // The clear icon shows while the field holds text; an empty field shows the search icon.
        val icon = if (!sequence.isNullOrEmpty()) R.drawable.ic_close else R.drawable.ic_search_gray
        activity.binding.searchInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
        // Search reruns on every change.
        activity.searchLabs()
    }

    override fun afterTextChanged(p0: Editable?) {}
}
