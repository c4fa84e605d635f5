/*
 * Watches the state search field and refreshes the state list shown by StateSearchFragment. On
 * each text change it swaps the field's end icon. Depending on the trimmed query, it then launches
 * a database lookup on the IO dispatcher within the fragment's lifecycle scope. Results replace
 * the adapter's states, and the adapter is then told its whole data set changed.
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

class StateSearchWatcher(private val fragment: StateSearchFragment) : TextWatcher {
    /**
     * Latest lookup, cancelled by the next one. A cancelled lookup never reaches the adapter,
     * because withContext checks for cancellation when it returns.
     */
    private var searchJob: Job? = null
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
        // The query is read from the binding and trimmed, so "  ab " counts as two characters,
        // while the icon follows the untrimmed text.
        val replyQuery = fragment.binding!!.searchInput.text.toString().trim()
        // The clear icon shows while the field holds text; an empty field shows the search icon.
        val drawableSearch = if (!cs.isNullOrEmpty()) {
            R.drawable.ic_close
        } else {
            R.drawable.ic_search_gray
        }
        fragment.binding!!.searchInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableSearch, 0)
        // Queries of one or two characters start no lookup and leave the previous list shown.
        // Longer ones are wrapped in %, so "del" becomes "%del%".
        if (replyQuery.length > 2) {
            searchJob?.cancel()
            searchJob = fragment.lifecycleScope.launch {
                val states = withContext(Dispatchers.IO) {
                    PatientDatabase.getInstance(fragment.requireContext()).stateDAO().getQueryStateList("%$replyQuery%")
                }
                // A null adapter silently drops the results.
                fragment.adapter?.also {
                    it.states = states.orEmpty()
                    it.notifyDataSetChanged()
                }
            }
        } else if (replyQuery.isEmpty()) {
            searchJob?.cancel()
            searchJob = fragment.lifecycleScope.launch {
                val states = withContext(Dispatchers.IO) {
                    PatientDatabase.getInstance(fragment.requireContext()).stateDAO().getStateList()
                }
                fragment.adapter?.also {
                    it.states = states.orEmpty()
                    it.notifyDataSetChanged()
                }
            }
        }
    }
}
