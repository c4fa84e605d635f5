/*
 * Feeds the corporate search text into the owner's view model without trimming it. Each change
 * cancels the pending searchConfig job. Three or more characters start a new job running
 * delayedLowercaseCoroutine, an empty field posts the empty string to searchQuery at once, and one
 * or two characters post nothing.
 */
package app.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.delayedLowercaseCoroutine

class QueryTextWatcher(private val owner : CorporateSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        owner.viewModel.apply {
            val query = s?.toString() ?: ""
            searchConfig?.cancel()
            when {
                query.length >= 3 -> searchConfig = viewModelScope.launch {
                    delayedLowercaseCoroutine(this@apply, query)
                }.also { job -> job.start() }

                query.isEmpty() -> searchQuery.postValue(query)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
