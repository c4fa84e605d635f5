/*
 * Debounces typing in the owner's search field and reloads the list one second after the last
 * change. Each change swaps the trailing icon between close and search and cancels the pending job
 * held in owner.header. It then starts a new job for the trimmed query. A query of three or more
 * characters, or an empty one, resets paging and reloads, while one or two characters leave the
 * list unchanged.
 */
package app.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R

class BankSearchWatcher(private val owner : ClearableEditFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val icon = if (!s.isNullOrEmpty()) R.drawable.ic_close else R.drawable.ic_search_gray
        owner.binding!!.searchInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
            icon, 0)
        // The query is read from the field rather than from s and is trimmed, so "  ab " counts as
        // two characters and does not reload.
        val query = owner.binding!!.searchInput.text.toString().trim()
        // Cancelling here means a burst of keystrokes within one second ends in a single reload
        // for the last text.
        owner.header?.cancel()
        owner.header = owner.lifecycleScope.launch(Dispatchers.Main) {
                // Wait a second after typing before reloading the list
                withContext(Dispatchers.IO) {
                    delay(1000L)
                }
            if(query.length >= 3) {
                owner.adapter?.clear()
                owner.adapter?.addPlaceholder()
                owner.isLastPage = false
                owner.isLoading = false
                owner.pageNumber = 1
                owner.keyword = query
                owner.loadLocalities()

            } else if (query.isEmpty()) {
                owner.adapter?.clear()
                owner.adapter?.addPlaceholder()
                owner.isLastPage = false
                owner.isLoading = false
                owner.pageNumber = 1
                owner.keyword = ""
                owner.loadLocalities()
            }
        }.also { job -> job.start() }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
