/*
 * Filters the owner's city list on every change, with no debounce. Each change flips the trailing
 * icon and cancels any lookup still running. It then queries the city DAO with the trimmed text,
 * or restores the owner's full cities list when the field is empty. One or two characters leave
 * the shown list as it is.
 */
package app.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase

class CitySearchWatcher(private val owner: ClearableInputFragment) : TextWatcher {
    /**
     * Kept so a newer keystroke can cancel a lookup still in flight, which stops an older result
     * from overwriting a newer one.
     */
    private var searchJob: Job? = null
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val query = owner.binding!!.searchInput?.text.toString().trim()
        searchJob?.cancel()
        // The clear icon shows whenever the field still holds text.
        val action = if (!s.isNullOrEmpty()) R.drawable.ic_close else R.drawable.ic_search_gray
        owner.binding!!.searchInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            action,
            0
        )
        if (query.length > 2) {
            searchJob = owner.lifecycleScope.launch {
                val list =
                    withContext(Dispatchers.IO) {
                        PatientDatabase.getInstance(owner.requireContext()).cityDAO()
                            .getQueryCityList("%$query%")
                    }
                owner.updateEmptyState(list)
                owner.cityAdapter?.apply {
                    cities = list
                    notifyDataSetChanged()
                }
            }
        } else if (query.isEmpty()) {
            // The empty branch runs at once and does not set searchJob, since the earlier job was
            // already cancelled above.
            owner.updateEmptyState(owner.cities)
            owner.cityAdapter?.apply {
                cities = owner.cities
                notifyDataSetChanged()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
