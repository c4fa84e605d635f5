/*
 * Shows a food-diary screen for one wellness type and date: a paged, searchable food catalogue
 * when the date is today, or the saved entries for that date otherwise, with running nutrient
 * totals. Network calls are exposed as LiveData and every result is routed back into
 * handleApiResult, which sorts responses by type and updates the adapters and the paging state.
 * The fields isLoading, isLastPage and currentPage are shared between the scroll listener,
 * fetchFoodItems, handleApiResult and resetPaging. selectedItems is one list shared as the
 * catalogue's cart, the saved-items source, the save request payload and the totals input.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import app.viewmodel.PaymentRequestLambda
import app.viewmodel.WellnessViewModel
import app.listeners2.ClearTextTouchListener2
import base.BaseActivity
import app.listeners2.DateAndActionClickListener
import app.listeners2.ViewModelObserverForwarder
import app.listeners2.WellnessDetailsCallback
import app.listeners2.WellnessDetailsLoadTask
import app.listeners2.WellnessFoodAdder
import app.listeners2.SearchTextWatcher
import app.questions.ActionClickListener
import app.ui.FoodAdapter
import app.ui.WellnessTotalsAdapter
import app.databinding.SearchInputBinding
import app.databinding.ToolbarBinding2
import app.network.Result2
import app.helpers.DateTimeUtils
import app.helpers.addDividerDecoration
import app.helpers.hide
import app.helpers.showView
import order.util.NotifyEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.wellness.AddWellnessFoodRequest
import zalberen.com.zalberen.network.request.wellness.ItemsItem
import zalberen.com.zalberen.network.request.wellness.WellnessAttributes
import zalberen.com.zalberen.network.response.wellness.FoodItem
import zalberen.com.zalberen.network.response.wellness.WellnessAddResponse
import zalberen.com.zalberen.network.response.wellness.WellnessFoodItemsResponse
import zalberen.com.zalberen.network.response.wellness.WellnessPatientFoodItemsResponse

class WellnessDetailsActivity : BaseActivity() {
    var wellnessType: String? = null
    var isLoading = false
    var isLastPage = false
    var isToday = false
    var wellnessDate: String? = null
    var searchJob: Job? = null
    var foodQuery: String? = null
    var saveMenuItem: MenuItem? = null
    var currentPage = 1
    lateinit var viewModel: WellnessViewModel
    lateinit var binding: SearchInputBinding
    val foodAdapter = FoodAdapter<FoodItem>()
    val itemsAdapter = FoodAdapter<ItemsItem>()
    val totalsAdapter = WellnessTotalsAdapter()
    val selectedItems = arrayListOf<ItemsItem>()
    val totalsByNutrient = LinkedHashMap<Int, Float>()

    /**
     * Loads the next page when the last item scrolls into view. It only does so when no request is
     * in flight, the last page has not been reached, and at least one page has arrived
     * (currentPage moves past 1 only on a successful page). For example, with childCount 8, first
     * visible 12 and itemCount 20, 8 + 12 >= 20 triggers a fetch. The firstVisibleItem >= 0 check
     * skips the -1 returned when nothing is laid out.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            if (!isLoading) {
                if (!isLastPage) {
                    if (currentPage != 1) {
                        if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                            fetchFoodItems(foodQuery)
                        }
                    }
                }
            }
        }
    }

    fun loadWellnessData(date: String?) {
        viewModel.launchWellnessQuery(date, wellnessType)
            .observe(this, ViewModelObserverForwarder(this))
    }

    override fun <T> handleApiResult(apiResult: Result2<T>) {
        when (apiResult) {
            is Result2.Loading<*> -> {
                // The 1302 value matches the first argument fetchFoodItems passes, so catalogue
                // page loads show no loading message.
                if (apiResult.data != 1302) showLoadingMessage(this)
            }

            is Result2.Success<*> -> {
                val response = apiResult.responseData
                when (response) {
                    is WellnessFoodItemsResponse -> {
                        if (response.status == 200) {
                            val data =
                                response.wellnessFoodData?.result ?: emptyList()
                            // Drops the placeholder footer before appending, so it never ends up
                            // in the middle of the list.
                            foodAdapter.removeFooter()
                            foodAdapter.addAll(data)

                            // A page counts as full when it holds at least the response's size
                            // value. For example, 20 items against size 20 re-adds the footer and
                            // advances the page, while 7 against 20 marks the last page. A null
                            // size counts as 0, so any non-empty page counts as full.
                            if (data.size >= (response.wellnessFoodData?.size ?: 0) && data.isNotEmpty()) {
                                isLastPage = false
                                foodAdapter.hasFooter = true
                                foodAdapter.items.add(FoodItem())
                                foodAdapter.notifyDataSetChanged()

                                currentPage++
                            } else {
                                isLastPage = true
                                foodAdapter.removeFooter()
                            }
                            // The empty label appears only when the very first page came back
                            // empty, because a page with data would already have advanced
                            // currentPage.
                            if (currentPage == 1 && data.isEmpty()) binding.tvNoItemsLabel.showView() else binding.tvNoItemsLabel.hide()
                        }
                        // Cleared even on a non-200 status so the scroll listener is not blocked
                        // for good.
                        isLoading = false
                    }

                    is WellnessAddResponse -> {
                        // A status of 200 means the save succeeded, so the screen closes.
                        dismissProgressAfter(250L)
                        if (response.status == 200) {
                            showToast(response.message.orEmpty())
                            onBackPressed()
                        }
                    }

                    is WellnessPatientFoodItemsResponse -> {
                        dismissProgressAfter(250L)
                        if (response.status == 200) {
                            // Only the first result's items are used, and they replace whatever
                            // was selected before.
                            val items = response.wellnessData?.result?.firstOrNull()?.items
                            selectedItems.clear()
                            itemsAdapter.items.clear()
                            items?.let { selectedItems.addAll(it) }
                            itemsAdapter.addAll(selectedItems)
                            // The catalogue adapter is refreshed too, because its cartItems is
                            // this same selectedItems list.
                            foodAdapter.notifyDataSetChanged()
                            calculateTotals()

                            // For today the label stays hidden, since the catalogue is shown
                            // instead of the saved list.
                            if (!isToday && selectedItems.isEmpty()) binding.tvNoItemsLabel.showView() else binding.tvNoItemsLabel.hide()
                        }
                    }
                }
            }

            is Result2.Error -> {
                // Removing the footer and clearing isLoading lets a later scroll retry the page.
                super.handleApiResult(apiResult)
                dismissProgressAfter(250L)
                foodAdapter.removeFooter()
                isLoading = false
            }

            else -> {
                //do nothing
            }
        }
    }

    /**
     * Requests page currentPage, 20 items at a time, for the given query. The result reaches
     * handleApiResult through ViewModelObserverForwarder. isLoading stays true until a catalogue
     * success or an error arrives.
     */
    fun fetchFoodItems(query: String?) {
        isLoading = true
        foodQuery = query
        // Fails fast when the view model has not been created yet
        viewModel
        // The liveData block runs on Dispatchers.IO once the activity is at least started.
        liveData<Result2<*>>(
            Dispatchers.IO
        ) { PaymentRequestLambda(1302, currentPage, 20, wellnessType.orEmpty(), query.orEmpty())(this) }.observe(
            this,
            ViewModelObserverForwarder(this@WellnessDetailsActivity)
        )
    }

    /**
     * Sends the current selectedItems for wellnessDate and wellnessType. On a 200 reply, the
     * WellnessAddResponse branch shows the message and leaves the screen.
     */
    fun saveWellness() {
        viewModel.launchAddWellnessFood(
            AddWellnessFoodRequest(
                WellnessAttributes(
                    wellnessDate,
                    wellnessType,
                    items = selectedItems
                )
            )
        )
            .observe(this, ViewModelObserverForwarder(this@WellnessDetailsActivity))
    }

    fun searchFood() {
        // Cancelling the previous job means only the most recent query's load keeps running.
        searchJob?.cancel()

        // Null text becomes an empty query, and surrounding spaces are trimmed.
        val query = binding.edtSearchBar.text?.toString()?.trim().orEmpty()

        searchJob = lifecycleScope.launch { WellnessDetailsLoadTask(query, this@WellnessDetailsActivity).load() }
    }

    fun updateAdapter() {
        // Today's screen edits the day through the searchable catalogue. Other dates only list
        // saved items, with search hidden.
        if (isToday) {
            binding.edtSearchBar.showView()
            binding.rvWellnessItems.adapter = foodAdapter
        } else {
            binding.edtSearchBar.hide()
            binding.rvWellnessItems.adapter = itemsAdapter
        }
    }

    // Keys: 0 calories, 1 proteins, 2 carbs, 3 fats, 4 fiber
    fun calculateTotals() {
        totalsByNutrient.clear()

        // A missing quantity counts as 1, and a missing or non-numeric nutrient counts as 0. For
        // example, quantity 2 with calories "150" plus a null quantity with "80" gives 2 * 150 +
        // 80 = 380 under key 0. With no selected items the map stays empty.
        for (item in selectedItems) {
            val quantity = item.quantity ?: 1
            // Keys are first inserted in the order 0, 2, 1, 4, 3, and the LinkedHashMap keeps that
            // order when iterated.
            totalsByNutrient[0] =
                (totalsByNutrient[0] ?: 0F) +
                        quantity * (item.calories?.toFloatOrNull() ?: 0F)
            totalsByNutrient[2] =
                (totalsByNutrient[2] ?: 0F) +
                        quantity * (item.carbs?.toFloatOrNull() ?: 0F)
            totalsByNutrient[1] =
                (totalsByNutrient[1] ?: 0F) +
                        quantity * (item.proteins?.toFloatOrNull() ?: 0F)
            totalsByNutrient[4] =
                (totalsByNutrient[4] ?: 0F) +
                        quantity * (item.fiber?.toFloatOrNull() ?: 0F)
            totalsByNutrient[3] =
                (totalsByNutrient[3] ?: 0F) +
                        quantity * (item.fats?.toFloatOrNull() ?: 0F)
        }

        // totalsAdapter was given this map in onCreate, so only a refresh is needed here.
        totalsAdapter.notifyDataSetChanged()
    }

    override fun onPermissionGranted() {
        // Reloads only what is still empty, so lists that already hold data are not fetched again.
        if (foodAdapter.itemCount == 0) {
            searchFood()
        }
        if (selectedItems.isEmpty()) {
            loadWellnessData(wellnessDate)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_wellness_details, null, false)
        // Bind the layout; the first view that is missing is reported
        var missingId = R.id.appBar
        var inflatedBinding: SearchInputBinding? = null
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.edtSearchBar
            val edtSearchBar = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtSearchBar)
            if (edtSearchBar != null) {
                missingId = R.id.rvTotalDetails
                val rvTotalDetails = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTotalDetails)
                if (rvTotalDetails != null) {
                    missingId = R.id.rvWellnessItems
                    val rvWellnessItems = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvWellnessItems)
                    if (rvWellnessItems != null) {
                        missingId = R.id.toolbar_layout
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout)
                        if (toolbarView != null) {
                            val toolbarLayout = ToolbarBinding2.bind(toolbarView)
                            missingId = R.id.tvNoItemsLabel
                            val tvNoItemsLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoItemsLabel)
                            if (tvNoItemsLabel != null) {
                                inflatedBinding = SearchInputBinding(
                                    view as ConstraintLayout,
                                    edtSearchBar,
                                    rvTotalDetails,
                                    rvWellnessItems,
                                    toolbarLayout,
                                    tvNoItemsLabel
                                )
                            }
                        }
                    }
                }
            }
        }
        binding = inflatedBinding
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[WellnessViewModel::class.java]

        val toolbar = binding.toolbarLayout.toolBar as MaterialToolbar
        val title = getString(R.string.details)
        setupActionBar(toolbar, true, true, title)

        wellnessType = intent.extras?.getString("wellnessType")

        // Without a date extra the screen opens on the current date, which also makes isToday
        // true.
        wellnessDate =
            intent.extras?.getString("wellnessDate") ?: DateTimeUtils.getCurrentDate()

        isToday = wellnessDate == DateTimeUtils.getCurrentDate()

        // Both requests are delivered through LiveData observers after onCreate returns, so the
        // footer added below is already in place when the first page arrives.
        fetchFoodItems(null)
        loadWellnessData(wellnessDate)

        foodAdapter.hasFooter = true
        // An empty FoodItem is used as the footer placeholder while a page is loading.
        foodAdapter.items.add(FoodItem())
        foodAdapter.notifyDataSetChanged()

        // Only today's entries can be changed from the catalogue.
        foodAdapter.enabled = isToday
        foodAdapter.onItemClick = WellnessFoodAdder(this@WellnessDetailsActivity)
        foodAdapter.onCartChanged = WellnessDetailsCallback(this@WellnessDetailsActivity)
        // Shares the selectedItems list itself, so additions made through the catalogue feed
        // saveWellness and calculateTotals.
        foodAdapter.cartItems = selectedItems

        binding.rvWellnessItems.addOnScrollListener(scrollListener)

        binding.rvWellnessItems.addDividerDecoration()

        updateAdapter()

        // Both listeners receive the activity, through which they can reach searchFood and the
        // binding.
        binding.edtSearchBar.addTextChangedListener(SearchTextWatcher(this))
        binding.edtSearchBar.setOnTouchListener(ClearTextTouchListener2(this))

        // The totals adapter reads from totalsByNutrient, which calculateTotals refills in place.
        binding.rvTotalDetails.adapter = totalsAdapter.apply { totals = totalsByNutrient }

        NotifyEvents.welmeTix(
            "SCREEN_VIEW", JSONObject().apply {
                put("screen", "WellnessDetailsActivity")
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save_text_menu, menu)

        // Save is offered only for today, matching the catalogue being enabled only then.
        saveMenuItem = menu?.findItem(R.id.save)
        saveMenuItem?.actionView?.setOnClickListener(ActionClickListener(this, 1))
        saveMenuItem?.setVisible(isToday)

        val dateItem = menu?.findItem(R.id.menu_date)
        val tvdate =
            dateItem?.actionView?.findViewById<TextView>(R.id.tvDate)

        // The date is stored as yyyy-MM-dd and shown as dd-MM-yyyy. A null date is passed as an
        // empty string.
        tvdate?.text =
            DateTimeUtils.convertDateFormat(
                "yyyy-MM-dd",
                "dd-MM-yyyy",
                wellnessDate.orEmpty(),
                false
            )
        val calendar = Calendar.getInstance()
        // The !! assumes the menu_date action view contains tvDate, and the Calendar starts at the
        // current time.
        dateItem?.actionView?.setOnClickListener(
            DateAndActionClickListener(0, this, calendar, tvdate!!)
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Saving does not consume the event; the call still falls through to the superclass
            // handler.
            R.id.save -> {
                saveWellness()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Returns the catalogue to its first-page state before a new search. It leaves only the
         * footer placeholder and sets currentPage to 1, so the scroll listener stays idle until
         * the first page of the new query arrives.
         */
        fun resetPaging(activity: WellnessDetailsActivity) {
            activity.apply {
                foodAdapter.items.clear()
                foodAdapter.hasFooter = true
                foodAdapter.items.add(FoodItem())
                foodAdapter.notifyDataSetChanged()

                isLastPage = false
                isLoading = false
                currentPage = 1
            }
        }
    }
}
