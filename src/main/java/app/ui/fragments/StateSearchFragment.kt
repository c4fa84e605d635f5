/*
 * Shows a bottom sheet list of states with a search field, and reports the state the user picks.
 * onViewCreated builds a StateListAdapter from the states field. A selection in the adapter is
 * forwarded to onStateSelected and the sheet is then dismissed. After setup, the full state list
 * is read from the patient database on the IO dispatcher. That list then replaces the adapter's
 * contents on the main thread.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.BaseBottomSheetDialog
import app.databinding.CityListBinding
import app.listeners2.ButtonClickHandler
import app.ui.StateListAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.StateEntity

class StateSearchFragment : BaseBottomSheetDialog() {
    companion object {
        const val INDEX = 0
    }
    var binding: CityListBinding? = null
    /**
     * Seed rows shown at once, before the database read finishes. The rows loaded later replace
     * them.
     */
    var states: List<StateEntity> = emptyList()
    var adapter: StateListAdapter? = null

    /**
     * A no-op until a caller assigns it, so a selection never needs a null check.
     */
    var onStateSelected: (StateEntity) -> Unit = NoOpStateCallback

    private object NoOpStateCallback : (StateEntity) -> Unit {
        override fun invoke(state: StateEntity) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        attachDismissListener()
        binding = CityListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.countryRecyclerView.let { recyclerView ->
            adapter = StateListAdapter(this.states).also {
                it.onStateSelected = { state ->
                    this.onStateSelected(state)
                    dismiss()
                }
            }
            recyclerView.adapter = adapter
            // Sets the minimum height to the full screen height, so the sheet opens tall even when
            // there are few rows.
            recyclerView.minimumHeight = resources.displayMetrics.heightPixels
            recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        binding!!.closeButton?.setOnClickListener(ButtonClickHandler(this, 3))
        binding!!.searchInput?.addTextChangedListener(StateSearchWatcher(this))
        binding!!.searchInput?.setOnTouchListener(TouchHandler(this, 0))
        binding!!.searchInput?.hint = getString(R.string.search_state)

        // viewLifecycleOwner's scope cancels the load when the view is destroyed, so the adapter
        // is never updated after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val allEntries = withContext(Dispatchers.IO) {
                PatientDatabase.getInstance(baseActivity).stateDAO().getStateList()
            }
            adapter?.also {
                // orEmpty turns a null query result into an empty list, so the adapter never holds
                // null.
                it.states = allEntries.orEmpty()
                // The whole list was replaced, so every row is redrawn.
                it.notifyDataSetChanged()
            }
        }
    }
}
