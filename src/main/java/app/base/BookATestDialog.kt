/*
 * Shows a bottom sheet of test categories with search and paged loading. The list adapter lives in
 * an activity-scoped CartViewModel3, so its items outlast the view. onCreateView builds the
 * binding. onViewCreated wires up the list, buttons and search field, and requests the first page
 * if the adapter is empty. loadNextPage and performSearch both add a placeholder footer row, ask
 * fetchTestsForLab for a page and send each observed result to submitResult, which appends the
 * items and then either advances currentPage or marks the last page. Item selection and
 * search-text handling go through helper listeners that hold a reference to this dialog.
 */
package app.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.SearchLayoutBinding
import app.listeners2.ButtonClickHandler
import app.viewmodel.CartViewModel3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.TestCategoryItem

class BookATestDialog : BaseBottomSheetDialog() {
    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so its cartAdapter and the
     * loaded items stay with the activity when this view is rebuilt.
     */
    lateinit var testViewModel: CartViewModel3
    /**
     * True from the start of a page request until submitResult handles it; the scroll listener
     * does not load more while it is set.
     */
    private var isLoading = false
    /**
     * Once set, loadNextPage returns without a request until performSearch or a pending clear
     * resets it.
     */
    private var isLastPage = false
    /**
     * Set by onDestroyView when a search was left without a selection; it is consumed either by
     * onViewCreated, which empties the adapter and restarts at page 1, or by SearchTextWatcher.
     */
    var isClearPending = false
    var selectedItem: TestCategoryItem? = null
    var appliedItem: TestCategoryItem? = null
    private var searchJob: Job? = null
    private var currentPage = 1
    /**
     * Each performSearch increments this. Every request captures the current value, and its
     * observer forwards results only while the value still matches, so a late response from an
     * older query adds nothing.
     */
    private var searchGeneration = 0

    var bookTestTextUpdater: (Int?) -> Unit = {}

    var binding: SearchLayoutBinding? = null

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rvCategoryList.apply {
            adapter = testViewModel.cartAdapter.also {
                it.onCategoryClick = TestSelectionHandler(it, this@BookATestDialog)
            }
            addOnScrollListener(scrollListener)
            minimumHeight = resources.displayMetrics.heightPixels
        }

        // The adapter is told the current selection, and that choice becomes the applied one,
        // which decides whether Apply starts enabled.
        testViewModel.cartAdapter.selectedCategory = selectedItem
        appliedItem = selectedItem
        if (isClearPending) {
            testViewModel.cartAdapter.clear()
            currentPage = 1
            isLastPage = false
            isClearPending = false
        }

        // Adapter content persists in the view model, so a reopened dialog reuses it; only an
        // empty list triggers the first request.
        if (testViewModel.cartAdapter.itemCount == 0)
            loadNextPage()

        binding!!.ivClose.setOnClickListener(ButtonClickHandler(this, 2))
        binding!!.btnApply.apply {
            isEnabled = appliedItem != null
            setOnClickListener(ApplyClickListener(this@BookATestDialog, 3))
        }

        binding!!.edtSearchBar.apply {
            addTextChangedListener(SearchTextWatcher(this@BookATestDialog))
            setOnTouchListener(ClearTextTouchListener(this@BookATestDialog))
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {

        testViewModel = ViewModelProvider(requireActivity())[CartViewModel3::class.java]
        attachDismissListener()

        val root =
            inflater.inflate(R.layout.fragment_test_category, container, false)

        // Every required view must be present; the first missing one is reported by name
        val btnApply = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatButton>(root, R.id.btnApply)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnApply))
        val edtSearchBar = ViewBindings.findChildViewById<com.google.android.material.textfield.TextInputEditText>(root, R.id.edtSearchBar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.edtSearchBar))
        val ivClose = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView>(root, R.id.ivClose)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivClose))
        val rvCategoryList = ViewBindings.findChildViewById<androidx.recyclerview.widget.RecyclerView>(root, R.id.rvCategoryList)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rvCategoryList))
        ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(root, R.id.textView27)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.textView27))
        binding = SearchLayoutBinding(
            root as androidx.constraintlayout.widget.ConstraintLayout,
            btnApply,
            edtSearchBar,
            ivClose,
            rvCategoryList
        )

        return root
    }

    override fun onDestroyView() {
        // A search left without a selection is reset when the view comes back
        if (selectedItem == null && (binding!!.edtSearchBar.text?.length ?: 0) != 0) {
            isClearPending = true
            selectedItem = null
        }
        super.onDestroyView()
    }

    override fun <T> submitResult(result: app.network.Result2<T>) {
        when (result) {
            is app.network.Result2.Loading -> {
            }

            is app.network.Result2.Success -> {
                (result.responseData as? zalberen.com.zalberen.network.response.tests.TestCategoriesResponse)?.let { response ->
                    if (response.status == 200) {
                        // The footer placeholder added for the request is removed before the new
                        // items are appended, so it never sits between pages.
                        testViewModel.cartAdapter.removeFooter()

                        val newItems = response.data?.result.orEmpty()
                        testViewModel.cartAdapter.addAll(newItems)
                        val totalItems = response.data?.size ?: DEFAULT_ZERO
                        // A page counts as the last when it returned no items or fewer than
                        // data.size. Otherwise currentPage advances: for example, 20 items with a
                        // data.size of 20 moves page 1 to 2, so the next scroll asks for page 2.
                        if (newItems.size < totalItems || newItems.isEmpty()) {
                            isLastPage = true
                            testViewModel.cartAdapter.removeFooter()
                        } else {
                            currentPage++
                            isLastPage = false
                        }
                    }
                    // Cleared for any response that casts successfully, whatever its status, so
                    // the scroll listener can request again.
                    isLoading = false
                }
            }

            is app.network.Result2.Error -> {
                // A failure clears the loading flag and the footer before the base class handles
                // the error.
                isLoading = false
                testViewModel.cartAdapter.removeFooter()
                super.submitResult(result)
            }

            is app.network.Result2.Loaded -> {
            }
        }
    }

    fun loadNextPage() {
        // After the last page there is no footer and no request.
        if (isLastPage) return
        isLoading = true
        testViewModel.cartAdapter.apply {
            hasFooter = true
            // An empty TestCategoryItem serves as the footer row while the page loads.
            items.add(zalberen.com.zalberen.network.response.tests.TestCategoryItem())
            notifyItemInserted(itemCount - 1)
        }

        val keyWord = binding!!.edtSearchBar.text?.toString()?.trim()

        // Captured before the request so that the observer can compare it with searchGeneration
        // when the result arrives.
        val generation = searchGeneration
        testViewModel.fetchTestsForLab(keyWord, currentPage)
            .observe(viewLifecycleOwner) { if (generation == searchGeneration) submitResult(it) }
    }

    fun performSearch() {
        val keyWord = binding!!.edtSearchBar.text?.toString()?.trim()
        // Cancelling the previous job also cancels its pending delay, so only the latest edit made
        // within a second reaches fetchTestsForLab.
        searchJob?.cancel()
        val generation = ++searchGeneration
        searchJob = lifecycleScope.launch {
            isLastPage = false
            isLoading = true
            currentPage = 1
            // Old results and paging state are reset immediately, before the delay, and a fresh
            // footer row is put in place.
            testViewModel.cartAdapter.clear()
            testViewModel.cartAdapter.apply {
                hasFooter = true
                items.add(zalberen.com.zalberen.network.response.tests.TestCategoryItem())
            }

            // Debounce typing before querying
            withContext(Dispatchers.IO) {
                delay(1000)
            }

            // currentPage is 1 here, so a search always fetches the first page; later pages come
            // from the scroll listener.
            val data = testViewModel.fetchTestsForLab(keyWord, currentPage)
            data.observe(viewLifecycleOwner) { if (generation == searchGeneration) submitResult(it) }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // Loads more once the last row is on screen. With 10 rows visible starting at position
            // 40 of 50, 10 + 40 >= 50. currentPage differs from 1 only after a full page has
            // advanced it, and -1 (no visible row) is excluded.
            if (!isLoading && !isLastPage && currentPage != 1 && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                loadNextPage()
            }
        }
    }
}
