/*
 * Shows a bottom-sheet search over corporate items backed by a `SearchViewModel` shared with the
 * host activity. `onCreateView` binds every required view or throws, and `onViewCreated` then
 * connects the adapter, listeners and LiveData observers to that binding. Search results reach the
 * list through `ListUpdateCallback`, and request states come back through `submitResult`.
 * `submitResult` forwards each state to the adapter and, on errors, hides the progress bar and
 * shows a toast. `isCorporateMode` must be set before the view is created, because it is read only
 * in `onViewCreated`.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.base.FragmentDialogObserver
import app.databinding.SearchResultsBinding
import app.helpers.CommonUtils
import app.listeners2.ButtonClickListener2
import app.listeners2.NavigationClickListener
import app.network.Result2 as Result
import app.ui.BankListAdapter
import app.viewmodel.SearchViewModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.corporate.CorporateItem

class CorporateSearchFragment : BaseBottomSheetDialog() {

    /**
     * Created lazily on first access. The same instance is attached to the recycler view, gets the
     * retry handler and receives every load state from `submitResult`.
     */
    val adapter: BankListAdapter<CorporateItem> by lazy { BankListAdapter<CorporateItem>() }
    /**
     * Assigned in `onViewCreated`. `submitResult` reads `viewModel.events`, so calling it before
     * the view exists throws `UninitializedPropertyAccessException`.
     */
    lateinit var viewModel: SearchViewModel
    /**
     * Stays null unless `onCreateView` found every required view, so the `!!` uses after that
     * point cannot fail.
     */
    var binding: SearchResultsBinding? = null
    /**
     * Copied into `viewModel.filterEnabled`, and when true it hides the empty-message view.
     * Changing it after `onViewCreated` has no effect on the current view.
     */
    var isCorporateMode = false
    /**
     * Defaults to a no-op lambda, so nothing happens on selection unless a caller assigns it.
     */
    var onItemSelected: (res: CorporateItem) -> Unit = { _ -> }
    var onSearchChanged: (query: String) -> Unit = { _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        attachDismissListener()
        val view = inflater.inflate(R.layout.fragment_corporate_search, container, false)
        // Bind the layout's views; a missing one is reported by its resource name
        var missingId = R.id.edtFilterCorporate
        val edtFilterCorporate = ViewBindings.findChildViewById<EditText>(view, R.id.edtFilterCorporate)
        if (edtFilterCorporate != null) {
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
            if (ivClose != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.rvFilterList
                    val rvFilterList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvFilterList)
                    if (rvFilterList != null) {
                        missingId = R.id.tvCompanyLPL
                        val tvCompanyLPL = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCompanyLPL)
                        if (tvCompanyLPL != null) {
                            missingId = R.id.tvEmptyMessage
                            val tvEmptyMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvEmptyMessage)
                            if (tvEmptyMessage != null) {
                                // The layout's root must be a `ConstraintLayout`; any other root
                                // type throws `ClassCastException` here.
                                val root = view as ConstraintLayout
                                binding = SearchResultsBinding(root, edtFilterCorporate, ivClose, progressBar,
                                        rvFilterList, tvCompanyLPL, tvEmptyMessage)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // `missingId` holds the ID of the first lookup that returned null. For example, if only
        // the progress bar is absent, the message names `R.id.progressBar`, because later lookups
        // never ran.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this dialog shares the view model's query, results and events
        // with other users of `SearchViewModel` in the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        viewModel.filterEnabled = isCorporateMode
        viewModel.events.observe(viewLifecycleOwner, FragmentDialogObserver(fragment = this))
        // Overwrites whatever query was left in the shared view model each time this view is
        // created.
        viewModel.searchQuery.value = ""
        // `searchResults` is nullable; when it is null, no result updates reach this fragment.
        viewModel.searchResults?.observe(viewLifecycleOwner, Observer(ListUpdateCallback(this)))
        binding!!.run {

            clearIcon?.setOnClickListener(ButtonClickListener2(this@CorporateSearchFragment, 3))
            resultsRecyclerView?.apply {
                this.adapter = this@CorporateSearchFragment.adapter
                // Sets the list's minimum height to the full display height in pixels; for
                // example, a 2400-pixel-tall screen gives 2400. The sheet therefore stays that
                // tall even with few or no results.
                minimumHeight = resources.displayMetrics.heightPixels
            }
            adapter.onRetry = CorporateItemHandler(this@CorporateSearchFragment)
            // The empty-message view is visible only when not in corporate mode.
            emptyMessageView?.let { CommonUtils.setVisible(it, !isCorporateMode) }
            emptyMessageView.setOnClickListener(NavigationClickListener(this@CorporateSearchFragment, 2))
            searchInput?.addTextChangedListener(QueryTextWatcher(this@CorporateSearchFragment))
        }
    }

    /**
     * Every branch takes the load state from the current `viewModel.events` value, not from
     * `result` itself.
     */
    override fun <T> submitResult(result: Result<T>) {
        when (result) {
            is Result.Loading -> adapter.setLoadState(viewModel.events.value);
            is Result.Error -> {
                adapter.setLoadState(viewModel.events.value);
                binding!!.progressBar?.let { CommonUtils.hide(it) }
                // Prefers the message in the error body and falls back to `result.msg` only when
                // no body was parsed.
                if (result.errorBody != null) {
                    CommonUtils.showShortToast(fragment = this, message = result.errorBody!!.message);
                } else {
                    CommonUtils.showShortToast(fragment = this, message = result.msg);
                }
            }
            is Result.Loaded -> adapter.setLoadState(viewModel.events.value);
            else -> {}
        }
    }
}
