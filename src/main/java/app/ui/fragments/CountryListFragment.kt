/*
 * Shows a bottom-sheet country picker with a filter box. `countries` is handed to a
 * `CountryAdapter` when the view is created. The adapter is also kept in `countryAdapter`, so
 * `CountrySearchWatcher` can swap the displayed list as the user types. Picking a country forwards
 * it to `onCountrySelected` and closes the sheet.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.ui.CountryAdapter
import app.databinding.CountryListBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.master.country.CountryItem

class CountryListFragment : BaseBottomSheetDialog() {

    var binding: CountryListBinding? = null
    /**
     * Must be assigned before `onViewCreated`: the adapter is built from it, and the watcher
     * restores it when the filter is cleared.
     */
    var countries: List<CountryItem>? = null
    var onCountrySelected: (country: CountryItem?) -> Unit = { }
    /**
     * Set in `onViewCreated`; until then the watcher's safe calls on it do nothing.
     */
    var countryAdapter: CountryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_layout_country_list, container, false)
        // Bind the layout's views; a missing one is reported by its resource name
        var missingId = R.id.countryRecyclerView
        val countryRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.countryRecyclerView)
        if (countryRecyclerView != null) {
            missingId = R.id.edtFilter
            val edtFilter = ViewBindings.findChildViewById<EditText>(view, R.id.edtFilter)
            if (edtFilter != null) {
                missingId = R.id.labelSavedAddress
                // Only the presence of these two label views is checked; neither is stored in the
                // binding.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.labelSavedAddress) != null) {
                    missingId = R.id.labelSeparator
                    if (ViewBindings.findChildViewById<View>(view, R.id.labelSeparator) != null) {
                        val root = view as LinearLayout
                        binding = CountryListBinding(root, countryRecyclerView, edtFilter)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            countryRecyclerView.run {
                adapter = CountryAdapter(view.context, countries).also {
                    // Forwards the choice first and then dismisses, so the callback runs while the
                    // fragment is still attached.
                    it.onCountrySelected = { country ->
                        onCountrySelected(country)
                        dismiss()
                    }
                    countryAdapter = it
                }
                // Adds a vertical divider between rows.
                addItemDecoration(DividerItemDecoration(this@CountryListFragment.context, DividerItemDecoration.VERTICAL))
            }
            edtFilter?.addTextChangedListener(CountrySearchWatcher(this@CountryListFragment))
        }
    }
}
