/*
 * Shows a bottom sheet listing localities that are fetched through a coroutine-backed LiveData,
 * and handles each result by its type. onCreateView builds EditTextBinding from the inflated
 * layout. onViewCreated wires up the list, adapter, search field and close button, then makes the
 * first loadLocalities call. Each call runs UpdateProfileCoroutine on Dispatchers.IO and is
 * observed with a FragmentDialogObserver bound to this fragment, while submitResult shows loading,
 * appends successful pages or shows an error text. pageNumber, isLoading and isLastPage are shared
 * by submitResult, loadLocalities and the scroll listener, so a new page is requested only when no
 * request is open and the previous page was full.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetDialog
import app.base.FragmentDialogObserver
import app.viewmodel.UpdateProfileCoroutine
import app.databinding.EditTextBinding
import app.helpers.CommonUtils
import base.BaseActivity
import app.network.Result2
import app.ui.LocalityListAdapter
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.master.locality.LocalityItem
import zalberen.com.zalberen.network.response.master.locality.LocalityListResponse
import zalberen.com.zalberen.viewmodel.AddressViewModel

/**
 * Bottom sheet listing localities. With no coordinates the list is fetched 20 per
 * page. A tap passes the item to onLocalitySelected and closes the sheet.
 */
class ClearableEditFragment : BaseBottomSheetDialog() {


    /**
     * When latitude and longitude are both null or empty, the list is paged 20 at a time;
     * loadLocalities checks only longitude when deciding whether to send a page number and size,
     * while the scroll listener and submitResult check both.
     */
    var latitude: String? = null
    var longitude: String? = null
    var stateName: String = ""
    var cityName: String = ""
    var keyword: String = ""
    private lateinit var viewModel: AddressViewModel
    /**
     * Called with the tapped item just before the sheet dismisses; the default does nothing.
     */
    var onLocalitySelected: (LocalityItem) -> Unit = {}
    var adapter: LocalityListAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set in submitResult, and becomes true once a paged response brings fewer than 20 items.
     */
    var isLastPage = false
    /**
     * Set to true by loadLocalities and back to false on a 200 success or an error; while it is
     * true, scrolling requests no page.
     */
    var isLoading = false
    /**
     * The next page to ask for, starting at 1; page 1 replaces the adapter's items, and later
     * pages are appended.
     */
    var pageNumber = 1
    var header: Job? = null
    var binding: EditTextBinding? = null

    // Loads the next page once the end of an unfiltered list is reached
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // For example, with 5 children on screen, first visible position 15 and 20 items in
            // total, 5 + 15 >= 20, so a load is triggered.
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            if (!isLoading && !isLastPage) {
                if (latitude.isNullOrEmpty()) {
                    if (longitude.isNullOrEmpty() && visibleItemCount + pastVisibleItems >= totalItemCount) {
                        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                        // nothing is shown, so an empty list never triggers a load from scrolling.
                        if (pastVisibleItems >= ZERO) {
                            loadLocalities()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        attachDismissListener()
        val view = inflater.inflate(R.layout.fragment_layout_locality_list, container, false)
        // Binds the layout's views; a missing one is reported by its resource name
        var missingId = R.id.countryRecyclerView
        val countryRecyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
        if (countryRecyclerView != null) {
            missingId = R.id.edtFilter
            val searchInput = ViewBindings.findChildViewById<View>(view, missingId) as EditText?
            if (searchInput != null) {
                missingId = R.id.ivClose
                val closeButton = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView?
                if (closeButton != null) {
                    missingId = R.id.labelNoLocalities
                    val labelNoLocalities = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                    if (labelNoLocalities != null) {
                        missingId = R.id.labelSeparator
                        // labelSeparator is only checked for presence and is not passed to the
                        // binding.
                        if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                            // The root is cast to LinearLayout, so a layout with a different root
                            // fails here with ClassCastException.
                            val root = view as LinearLayout
                            binding = EditTextBinding(root, countryRecyclerView, searchInput, closeButton, labelNoLocalities)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and missingId then holds the first missing view; for
        // example, a found recycler view with no edtFilter names edtFilter.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so every fragment of that activity that uses this provider gets
        // the same AddressViewModel instance.
        viewModel = ViewModelProvider(requireActivity()).get(AddressViewModel::class.java)
        binding!!.countryRecyclerView.apply {
            // The minimum height is the screen height in pixels, so the list is at least one
            // screen tall even when it holds few rows.
            minimumHeight = this@ClearableEditFragment.resources.displayMetrics.heightPixels
            // The adapter's callback forwards the tapped item to the fragment's onLocalitySelected
            // and then dismisses; the adapter is also stored in the adapter field so submitResult
            // can reach it.
            adapter = LocalityListAdapter().apply {
                onLocalitySelected = { city ->
                    this@ClearableEditFragment.onLocalitySelected.invoke(city)
                    dismiss()
                }
            }.also { this@ClearableEditFragment.adapter = it }
            // Stored in a field because the scroll listener reads its child count and positions.
            this@ClearableEditFragment.layoutManager = LinearLayoutManager(baseActivity)
            setLayoutManager(this@ClearableEditFragment.layoutManager)
            addOnScrollListener(scrollListener)
            val decoration = DividerItemDecoration(this@ClearableEditFragment.context,
                DividerItemDecoration.VERTICAL)
            // Index -1 appends the divider after any existing decorations.
            addItemDecoration(decoration, -1)
        }

        binding!!.searchInput?.addTextChangedListener(BankSearchWatcher(this))
        binding!!.searchInput?.setOnTouchListener(ClearAndHideKeyboardListener(this))
        binding!!.closeButton?.setOnClickListener {
            dismiss()
        }
        // A placeholder is added before the first request, and submitResult removes a footer
        // before adding each result.
        adapter?.addPlaceholder()
        loadLocalities()
    }

    override fun <T> submitResult(result: Result2<T>) {
        if (result is Result2.Loading<*>) {
            BaseActivity.showLoadingMessage(baseActivity)
        } else if (result is app.network.Result2.Success<*>) {
            // Only LocalityListResponse payloads are handled, and any other success payload is
            // ignored.
            when (val response = result.responseData) {
                is LocalityListResponse -> {
                    adapter?.removeFooter()
                    // Items and paging state change only when the status is 200.
                    if (response.status == 200) {
                        // Missing data or result gives an empty list, which on page 1 clears the
                        // adapter and, when the list is paged, marks the last page.
                        val localityList = response.data?.result ?: emptyList()
                        if (pageNumber == 1) {
                            adapter?.items?.clear()
                        }
                        adapter?.addAll(localityList)
                        if (longitude.isNullOrEmpty() && latitude.isNullOrEmpty()) {
                            // The page size is 20: a full page of 20 means more may follow, so a
                            // placeholder is added and pageNumber advances, while a page of, say,
                            // 7 items ends paging.
                            if (localityList.size < 20) {
                                isLastPage = true
                            } else {
                                isLastPage = false
                                adapter?.addPlaceholder()
                                pageNumber++
                            }
                        }
                        isLoading = false
                        // The label appears only when the adapter holds no items, but its text is
                        // set from the response message either way.
                        binding!!.labelNoLocalities?.let { CommonUtils.setVisibleIf(it, adapter?.itemCount == ZERO) }
                        binding!!.labelNoLocalities?.text = response.message
                    }
                }
            }
        } else if (result is app.network.Result2.Error) {
            // The base class handles the error first; pageNumber and isLastPage stay unchanged, so
            // once isLoading is cleared the next scroll to the end asks for the same page again.
            super.submitResult(result)
            BaseActivity.dismissProgressQuick(baseActivity)
            adapter?.removeFooter()
            isLoading = false
            binding!!.labelNoLocalities?.let { CommonUtils.setVisibleIf(it, adapter?.itemCount == ZERO) }
            binding!!.labelNoLocalities?.text = getString(R.string.localities_not_available)
        }
    }

    fun loadLocalities() {
        // Returns early when there is no view, because observe needs viewLifecycleOwner, which is
        // only available while the view exists.
        if (view == null) return
        // Set before the request so the scroll listener does not start a second one in the
        // meantime.
        isLoading = true
        // Page number and page size are sent only when longitude is empty. With coordinates both are
        // null and the full result comes back at once.
        liveData(Dispatchers.IO, block = UpdateProfileCoroutine(
            cityName, stateName, keyword, latitude.orEmpty(), longitude.orEmpty(), if (longitude.isNullOrEmpty()) pageNumber else null,
            if (longitude.isNullOrEmpty()) 20 else null
        ))
            .observe(viewLifecycleOwner, FragmentDialogObserver(this))
    }
}
