/*
 * Shows a bottom sheet of cities read from the local PatientDatabase and passes a tapped city to
 * onCitySelected. onCreateView inflates CityListBinding and configures the dialog. onViewCreated
 * builds CityListAdapter, attaches listeners to the search field, close button and location icon,
 * then loads the cities on Dispatchers.IO inside lifecycleScope. When the query returns, the
 * adapter's list is replaced and updateEmptyState shows or hides titleLabel, and dismissing the
 * sheet clears the search text.
 */
package app.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.BaseBottomSheetDialog
import app.base.BottomSheetExpander
import app.databinding.CityListBinding
import app.helpers.CommonUtils
import app.listeners2.MultiClickListener3
import app.listeners2.ViewClickListener
import app.ui.CityListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity

class ClearableInputFragment : BaseBottomSheetDialog() {
    var cityAdapter: CityListAdapter? = null
    var binding: CityListBinding? = null
    /**
     * Holds the last list read from the database, and stays empty until the query in onViewCreated
     * completes.
     */
    var cities: List<CityEntity> = emptyList()
    /**
     * The adapter starts with this list, and its cities are replaced once the database query
     * returns.
     */
    private var initialCities: List<CityEntity> = emptyList()
    var onCitySelected: (CityEntity) -> Unit = {}
    var onDismissed: () -> Unit = {}
    /** Whether picking a city closes the sheet. */
    var closeOnSelect = true
    var onCancelled: () -> Unit = {}
    var isLoading = false

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CityListBinding.inflate(inflater, container)
        // The show listener and resize mode are set on the dialog before it is shown;
        // SOFT_INPUT_ADJUST_RESIZE lets the window shrink to make room for the soft keyboard.
        dialog?.setOnShowListener(BottomSheetExpander(this))
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding!!.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
       // Clearing the text on dismiss means the next showing starts with an empty search field.
       binding!!.searchInput?.text?.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.countryList?.minimumHeight = resources.displayMetrics.heightPixels
        // A tap always reaches onCitySelected, and closeOnSelect only controls whether dismiss
        // follows.
        cityAdapter = CityListAdapter(initialCities).apply {
            onCityClick = { city ->
                onCitySelected.invoke(city)
                if (closeOnSelect) dismiss()
            }
        }
        binding!!.countryList?.adapter = cityAdapter
        val decoration = DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL)
        binding!!.countryList?.addItemDecoration(decoration, -1)

        binding!!.closeButton?.setOnClickListener(MultiClickListener3(this, 2))
        binding!!.searchInput?.addTextChangedListener(CitySearchWatcher(this))
        binding!!.searchInput?.setOnTouchListener(ClearIconTouchListener(this))
        binding!!.locationIcon?.setOnClickListener(ViewClickListener(this, 2))
        lifecycleScope.launchWhenCreated {
            cities = withContext(Dispatchers.IO) {
                // A null result from the DAO is treated as having no cities.
                PatientDatabase.getInstance(baseActivity).cityDAO().getCitiesList() ?: emptyList()
            }
            cityAdapter?.apply {
                cities = this@ClearableInputFragment.cities
                // The whole list is replaced, so notifyDataSetChanged redraws every row.
                notifyDataSetChanged()
            }
            updateEmptyState(cities)
        }

        // Visibility is read once here, and isLoading is false by default, so the icon starts
        // hidden; nothing in this class updates it again.
        binding!!.locationIcon?.let { CommonUtils.setVisibleIf(it, isLoading) }

    }

    /**
     * titleLabel is shown for an empty list and hidden otherwise.
     */
    fun updateEmptyState(list: List<CityEntity>) {
        if (list.isEmpty()) {
            binding!!.titleLabel?.let { CommonUtils.showView(it) }
        } else {
            binding!!.titleLabel?.let { CommonUtils.hide(it) }
        }
    }

}
