package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.WellnessDetailsActivity

class SearchTextWatcher(private val activity: WellnessDetailsActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // count is the number of characters just inserted, not the field's length, so the icon
        // follows the field's text instead.
        activity.binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (!s.isNullOrEmpty()) R.drawable.ic_close else `in`.dortarix.merchants.R.drawable.ic_search_gray,
            0
        )
        // The search reruns on every change, deletions included.
        activity.searchFood()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
