/*
 * On each text change, this updates the clear icon and reruns the place suggestion search. The
 * search runs only when the activity has geoCoordinates. It cancels the view model's previous
 * searchJob and launches SearchSuggestTask on IO with the model's exception handler. The new job
 * is stored back on the model so the next keystroke can cancel it.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import app.helpers.CommonUtils
import app.viewmodel.SearchSuggestTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

class PlacesSearchTextWatcher(val activity: PlacesSearchActivity) : TextWatcher
{
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int)
    {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int)
    {

    }

    override fun afterTextChanged(editable: Editable?)
    {
        val binding = activity.viewBinding
        // The clear icon shows only when the text length is above 0; a null editable counts as 0.
        CommonUtils.setVisible(binding.ivClear, (editable?.length?:0)>0)
        // Without coordinates, no new search starts and any earlier job is left running.
        activity.geoCoordinates?.let {
            val model = activity.viewModel
            // A null editable is searched as "".
            val query = editable?.toString()?:""
            // Cancel the previous search before starting a new one
            model.searchJob?.cancel()
            model.searchJob = model.viewModelScope.launch(Dispatchers.IO + model.exceptionHandler, block = SearchSuggestTask(model, query, it))
        }
    }
}
