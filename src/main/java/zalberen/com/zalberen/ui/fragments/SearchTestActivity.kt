/*
 * Runs a test search screen where typing in the search bar starts a delayed search, and the
 * matching tests, test centres and recommended tests are shown as sections of one adapter that
 * reads searchViewModel.searchItems. Every network call's LiveData is observed with
 * ViewModelObserverForwarder, and handleApiResult sorts each successful Result2 by its response
 * class and, where needed, by its request code. For logged-in users the cart is reloaded page by
 * page, then checked for availability (4446), and that result feeds updateCartItems and
 * loadRecommendations. Guests use the local TestCartRepository flows instead. onCreate must run
 * before anything else, because it sets the lateinit binding and view models that every other
 * method reads.
 */
package zalberen.com.zalberen.ui.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import com.google.android.material.appbar.MaterialToolbar
import app.helpers.DateTimeUtils
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.helpers.hide
import app.helpers.hideKeyboard
import app.helpers.invisible
import app.helpers.postDelayed2
import app.helpers.setDebouncedClickListener
import app.helpers.showLongToast
import app.helpers.showShortToast
import app.helpers.showView
import app.viewmodel.CartViewModel3
import app.viewmodel.PatientHomeViewModel
import app.viewmodel.StringIntCall
import app.viewmodel.SearchLambda
import app.viewmodel.SearchViewModel
import base.BaseActivity
import app.listeners2.SwitchingClickListener
import app.listeners2.ViewModelObserverForwarder
import app.ui.ActionClickListener
import addons.AddOnsController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.booktest.CartViewModel
import app.booktest.CenterSelectHandler
import app.booktest.CityCheckAction
import app.booktest.ClearTextTouchListener
import app.booktest.SearchTestCountCoroutine
import app.booktest.SearchTestEmptyCheck
import app.booktest.SearchTestMenuRefresher
import app.booktest.SearchTextUpdater
import app.booktest.SearchTextWatcher
import app.booktest.TestItemClickHandler
import app.booktest.TestSearchSelectHandler
import app.booktest.TestSelectLauncher
import app.booktest.loadTestItem
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.GlobalSearchItem
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.add.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.response.RecommendationTestResponse
import zalberen.com.zalberen.network.response.addons.TestEligibilityAddOnsResponse
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse
import zalberen.com.zalberen.network.response.center.CenterItem
import zalberen.com.zalberen.network.response.center.CenterSearchResponse
import zalberen.com.zalberen.network.response.lab.LabListResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity
import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity
import app.databinding.SearchBinding
import app.download.callback.DcpTestPresenter
import app.download.callback.OfferCache
import app.network.Result2

class SearchTestActivity : BaseActivity() {

    companion object {
        /** No intent flag. */
        const val NO_FLAG = 0

        /**
         * Runs four checks in a fixed order: duplicate test, gender, super panel, then age. The
         * first check that returns a non-empty message ends the chain. The first two messages show
         * as a snackbar and the last two as an OK dialog. If every check passes but
         * homeViewModel.suggestedTests is non-empty, the comparison screen opens with request code
         * 38, which onActivityResult watches. Only when every check passes and no package is
         * suggested does the test go to the cart.
         */
        @JvmStatic
        fun onTestItemClicked(activity: SearchTestActivity, item: TestItem?) {
            // The keyboard is hidden even when item is null and nothing else happens.
            activity.hideKeyboard()
            if (item == null) return
            // Every branch that shows a message or opens the comparison screen sets this back to
            // false. Only the path with no message and no suggested packages leaves it true.
            var addTestToCart = true
            var message = activity.homeViewModel.getDuplicateTestMessage(item)
            if (message.isEmpty()) {
                message = activity.homeViewModel.getGenderValidationMessage(item)
                if (message.isEmpty()) {
                    message = activity.homeViewModel.getSuperPanelMessage(item)
                    if (message.isEmpty()) {
                        message = activity.homeViewModel.getAgeValidationMessage(item)
                        if (message.isEmpty()) {
                            // updateSupplementaryTests runs first, as the package lists are read
                            // right after.
                            activity.homeViewModel.updateSupplementaryTests(item)
                            // Matching packages exist: open the comparison screen instead of adding directly
                            if (activity.homeViewModel.suggestedTests.isNotEmpty()) {
                                val bundle = Bundle()
                                bundle.putParcelable("familyMember", activity.viewModel.patient)
                                bundle.putParcelable("selectedTestData", item)
                                bundle.putParcelableArrayList("matchedPackages", activity.homeViewModel.suggestedTests)
                                bundle.putParcelableArrayList("testInCart", activity.homeViewModel.selectedTests)
                                bundle.putBoolean("isCreditCustomer", activity.homeViewModel.isCreditCustomer.value ?: false)
                                bundle.putParcelableArrayList("cartTestItem", activity.homeViewModel.cartTests3)
                                bundle.putString("compareFromScreen", "homeScreenAdd")
                                activity.startActivityWithAnim(
                                    TestPackagesCompareActivity::class.java,
                                    bundle,
                                    requestCode = 38
                                )
                                addTestToCart = false
                            }
                        } else {
                            addTestToCart = false
                            activity.showOkMessage(message)
                        }
                    } else {
                        addTestToCart = false
                        activity.showOkMessage(message)
                    }
                } else {
                    addTestToCart = false
                    activity.showSnackbar(message)
                }
            } else {
                addTestToCart = false
                activity.showSnackbar(message)
            }
            if (addTestToCart) {
                // A refused radiology test returns here, so cartActionHandler is not updated
                // either.
                if (!activity.checkRadiologyAllowed(item, activity.viewModel.wellnessSelected)) return
                // Three cases: an item with no wellnessItemId is added directly; one whose
                // wellnessItemId is not yet selected goes through loadTestItem in a coroutine; one
                // already selected is added directly.
                if (item.wellnessItemId == null) {
                    activity.addTestToCart(item, false)
                } else if (activity.homeViewModel.isTestNotSelected(item.wellnessItemId)) {
                    activity.lifecycleScope.launch { loadTestItem(activity, item) }
                } else {
                    activity.addTestToCart(item, false)
                }
                // These lines run as soon as the add call or launch returns, so in the
                // loadTestItem branch that coroutine may not have finished yet.
                activity.cartActionHandler.selectedTest = item
                activity.cartActionHandler.setCityId(activity.viewModel.minCount)
                activity.cartActionHandler.updateAddOns(null)
            }
        }

        /**
         * Resets paging before the first page is requested. Without clearing cartTests, items left
         * from the last pass would be counted twice once the CartListResponse branch appends the
         * new pages.
         */
        @JvmStatic
        fun reloadFirstPage(activity: SearchTestActivity) {
            activity.cartTests?.clear()
            activity.pageNumber = 1
            activity.viewModel.createTestPager(1)
                .observe(activity, ViewModelObserverForwarder(activity))
        }
    }

    lateinit var viewModel: CartViewModel3
    lateinit var searchViewModel: SearchViewModel
    lateinit var homeViewModel: PatientHomeViewModel
    /**
     * The pending delayed search. It is cancelled on every query change, so only a query left
     * unchanged for one second actually searches.
     */
    var searchJob: Job? = null
    /** The cart collector of the last refreshCartState, stopped when the next one starts. */
    var cartStateJob: Job? = null

    /**
     * Created on first use. That must happen after onCreate has set viewModel, or the lateinit
     * read throws.
     */
    val cartActionHandler: AddOnsController by lazy {
        val holder = AddOnsController.ActivityHolder()
        holder.setActivity(this)
        AddOnsController(holder.activity, viewModel)
    }

    lateinit var binding: SearchBinding
    var centers: List<CenterItem>? = null
    var patientItem: PatientItem? = null
    /**
     * Empty when the intent has no "search_results" extra. A non-empty value makes onCreate fill
     * the bar and search at once.
     */
    val initialSearchQuery: String by lazy {
        intent.getStringExtra("search_results") ?: ""
    }
    /**
     * Set in onCreate, so every other use goes through a safe call.
     */
    var cartBadgeController: DcpTestPresenter? = null
    /**
     * One-based number of the next cart page to request. It grows while each page comes back full.
     */
    var pageNumber = 1
    /**
     * Collects cart items across every page of one paging pass, until a short page ends the pass.
     */
    var cartTests: ArrayList<CartTestItem>? = ArrayList()
    /**
     * Set to false by removeRecommendations when search results or centres replace the
     * recommendations, and loadRecommendations does nothing while it is false. It goes back to
     * true only when the search bar is emptied.
     */
    var recommendationsEnabled = true
    /**
     * Item ids that updateCartItems has chosen to remove from the cart in a single request.
     */
    val pendingRemovalCodes = arrayListOf<String>()

    /**
     * Waits one second and then runs the searches. Since the previous job is cancelled first,
     * typing "abc" quickly starts one search for "abc", not three.
     */
    fun onSearchQueryChanged() {
        val queryKey = binding.edtSearchBar.text?.toString()?.trim()
        if (searchJob != null) {
            searchJob!!.cancel()
        }
        // Text is trimmed before the length check, so "  " counts as empty and falls through to
        // the branch that restores recommendations.
        if ((queryKey?.length ?: 0) >= 1) {
            searchJob = lifecycleScope.launch {
                delay(1000L)
                viewModel.messageData.value = binding.edtSearchBar.text?.toString()?.trim()

                // -1 is the default when no city is stored. In that case the test search (4447) is
                // skipped, but the StringIntCall request still runs.
                val cityId = SecurePreferences.getInstance().getInt(-1, "cityId")
                if (cityId != -1) {
                    // An invoice account is sent only for a patient whose orderPatientType is 2;
                    // for any other type it is null.
                    val inVoiceAccount = if (viewModel.patient?.orderPatientType == 2)
                        viewModel.patient?.patientTypeInfo?.inVoiceAccount
                    else null
                    val testLambda = SearchLambda(inVoiceAccount, viewModel, cityId, 4447)
                    val testLiveData = liveData(Dispatchers.IO, block = testLambda)
                    testLiveData.observe(this@SearchTestActivity, ViewModelObserverForwarder(this@SearchTestActivity))
                }

                val queryLambda = StringIntCall(queryKey.orEmpty(), 1205)
                val queryLiveData = liveData<Any?>(Dispatchers.IO) { with(queryLambda) { invoke() } }
                queryLiveData.observe(this@SearchTestActivity, ViewModelObserverForwarder(this@SearchTestActivity))
                showLoadingMessage()
            }
            return
        }

        // Recommendations come back once, when the bar is emptied after a search turned them off.
        // Null text, or recommendations that are still on, do nothing here.
        if (queryKey != null && queryKey.isEmpty() && !recommendationsEnabled) {
            recommendationsEnabled = true
            loadRecommendations(false)
        }
    }

    /**
     * Also runs right after onCreate on first start, so the cart is loaded without a separate call
     * in onCreate.
     */
    override fun onResume() {
        super.onResume()
        refreshCartState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 38 is the request code used to open TestPackagesCompareActivity. The cart reloads only
        // when that screen returns RESULT_OK.
        if (requestCode == 38 && resultCode == RESULT_OK) {
            refreshCartState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on rotation while SearchViewModel survives, so a recreated screen
        // starts with an empty result list.
        searchViewModel.searchItems.clear()
    }

    /**
     * Loading and Loaded are ignored. An Error dismisses progress after 250 ms and is passed to
     * the base class. Success is sorted by the class of responseData, and some branches also check
     * requestCode.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading, is Result2.Loaded -> {}
            is Result2.Error -> {
                dismissProgressAfter(250L)
                super.handleApiResult(result)
            }
            is Result2.Success -> {
                val data = result.responseData
                val requestCode = result.requestCode
                when (data) {
                    is CartListResponse -> {
                        // Example: page 1 returns 20 items, so pageNumber becomes 2 and page 2 is
                        // requested. Page 2 returns 7, so 27 items are held and paging stops.
                        // cartCount then counts distinct testCode values, so two entries with the
                        // same code count once.
                        val currentPageSize = data.data?.cartTest?.size ?: 0
                        cartTests?.addAll(data.data?.cartTest.orEmpty())
                        // A full page means more cart items may follow
                        if (currentPageSize >= 20) {
                            pageNumber++
                            viewModel.createTestPager(pageNumber)
                                .observe(this, ViewModelObserverForwarder(this))
                        } else {
                            homeViewModel.cartCount.postValue(cartTests?.distinctBy { it.testCode }?.size)

                            // With an empty cart, the adapter's items and all three homeViewModel
                            // cart lists are cleared, so no test still shows as added.
                            if (cartTests.isNullOrEmpty()) {
                                dismissProgressAfter(250L)
                                searchViewModel.searchAdapter.testsAdapter.items2 = null
                                searchViewModel.searchAdapter.testsAdapter.notifyDataSetChanged()
                                homeViewModel.cartTests3?.clear()
                                homeViewModel.selectedTests.clear()
                                homeViewModel.cartTests.clear()
                            } else {
                                val testCodes = ArrayList<String>()
                                // A null testCode becomes an empty string in this list.
                                cartTests?.forEach { testCodes.add(it.testCode ?: "") }

                                val cityId = SecurePreferences.getInstance().getInt(-1, "cityId")
                                val distinctCodes = testCodes.distinct()
                                val invoiceAccount = if (patientItem?.patientType == 2)
                                    patientItem?.patientTypeInfo?.inVoiceAccount
                                else null

                                // The availability result returns as a TestListResponse with code
                                // 4446. That branch turns it into cart state and then loads
                                // recommendations.
                                viewModel.checkTestsAvailability(
                                    cityId, distinctCodes, invoiceAccount, true, 4446
                                ).observe(this, ViewModelObserverForwarder(this))
                            }
                        }
                    }

                    is CartAddTestResponse -> {
                        // A non-200 status skips all of this, but progress is still dismissed
                        // below.
                        if (data.status == 200) {
                            cartActionHandler.onResponse(requestCode, data)
                            refreshCartState()
                            if (!data.message.isNullOrEmpty()) {
                                showLongToast(data.message)
                            }
                            cartBadgeController?.addTestToCart(-1)
                            OfferCache.showCouponDialog(
                                supportFragmentManager,
                                data.data?.cartResponse?.testCode
                            )
                            // The analytics payload includes whether recommendations were still
                            // showing when the test was added.
                            NotifyEvents.welmeTix(
                                "ADD_TO_CART",
                                NotifyEvents.buildCartAddNotify(data, recommendationsEnabled)
                            )
                        }
                        dismissProgressAfter(250L)
                    }
                    is CartRemoveTestResponse -> {
                        // On success the cart is reloaded through refreshCartState, which starts a
                        // new paging pass.
                        if (data.status == 200) {
                            pendingRemovalCodes.clear()
                            refreshCartState()
                            showShortToast(this, data.message ?: "")
                            cartBadgeController?.removeCachedTest(null)
                            pendingRemovalCodes.forEach { cartBadgeController?.removeCachedTest(it) }
                        }
                        dismissProgressAfter(250L)
                    }
                    is TestListResponse -> {
                        // Two request codes share this type: 4446 is the cart availability check,
                        // and 4447 is the test search started from onSearchQueryChanged.
                        if (requestCode == 4446) {
                            updateCartItems(data.data?.test)
                            loadRecommendations(false)
                            dismissProgressAfter(250L)
                        } else if (requestCode == 4447) {
                            if (data.status == 200) {
                                // A missing test list is treated as empty, so an existing Tests
                                // section is cleared rather than left stale.
                                val testList: List<TestItem> = data.data?.test ?: ArrayList()
                                // Search results replace the recommendations section and also turn
                                // recommendations off.
                                removeRecommendations()

                                val existingItem = searchViewModel.searchAdapter.findItemByType(GlobalSearchItem.Tests::class.java)
                                existingItem?.tests?.clear()

                                // A new Tests section goes in at index 0 so tests lead the list.
                                // An existing one has its contents replaced, and only its row is
                                // notified, by its order.
                                if (existingItem == null) {
                                    searchViewModel.searchItems.add(0, GlobalSearchItem.Tests(testList as ArrayList<TestItem>))
                                    searchViewModel.searchAdapter.notifyDataSetChanged()
                                } else {
                                    existingItem.tests.addAll(testList)
                                    searchViewModel.searchAdapter.notifyItemChanged(existingItem.order)
                                }
                            }
                            dismissProgressAfter(250L)
                        }
                    }
                    is RecommendationTestResponse -> {
                        // A non-empty list replaces every section with a single RecomTests
                        // section. For request code 6005, tests already selected are filtered out
                        // first.
                        if (data.status == 200) {
                            val recommendedTests: List<TestItem> = data.data?.test ?: emptyList()
                            if (recommendedTests.isNotEmpty()) {
                                searchViewModel.searchItems.clear()
                                if (requestCode == 6005) {
                                    val notSelected = ArrayList<TestItem>()
                                    for (test in recommendedTests) {
                                        if (homeViewModel.isTestNotSelected(test.itemId)) {
                                            notSelected.add(test)
                                        }
                                    }
                                    val filteredTests = notSelected.toMutableList()
                                    homeViewModel.selectedTests3 = filteredTests
                                    searchViewModel.searchItems.add(GlobalSearchItem.RecomTests(filteredTests))
                                } else {
                                    homeViewModel.selectedTests3 = recommendedTests
                                    searchViewModel.searchItems.add(GlobalSearchItem.RecomTests(recommendedTests as ArrayList<TestItem>))
                                }
                                searchViewModel.searchAdapter.notifyDataSetChanged()
                            }
                            // An empty list for any code other than 6005 leads to one of two
                            // paths. If no recommendations are showing, a full fetch (loadAll
                            // true) is tried. Otherwise the shown list is filtered again to drop
                            // tests that have since been selected.
                            if (recommendedTests.isEmpty() && requestCode != 6005) {
                                val nonEmptyItem = searchViewModel.searchAdapter.findItemByType(GlobalSearchItem.RecomTests::class.java)
                                if (nonEmptyItem?.tests.isNullOrEmpty()) {
                                    loadRecommendations(true)
                                } else {
                                    val recomItem = searchViewModel.searchAdapter.findItemByType(GlobalSearchItem.RecomTests::class.java)
                                    val filtered = recomItem?.tests
                                        ?.filter { homeViewModel.isTestNotSelected(it.itemId) }
                                        ?.toMutableList()
                                    homeViewModel.selectedTests3 = filtered
                                    searchViewModel.searchAdapter.findItemByType(GlobalSearchItem.RecomTests::class.java)
                                        ?.tests = filtered
                                    searchViewModel.searchAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                        dismissProgressAfter(250L)
                    }
                    is TestEligibilityAddOnsResponse -> {
                        // Only status 200 reaches the handler. This branch never dismisses
                        // progress.
                        if (data.status == 200) {
                            cartActionHandler.onResponse(requestCode, data)
                        }
                    }
                    is CenterSearchResponse -> {
                        // Centres are added after the other sections. If a centres section already
                        // exists, its list is replaced in place and only its row is refreshed.
                        if (data.status == 200 && !data.data?.result.isNullOrEmpty()) {
                            centers = data.data?.result

                            removeRecommendations()
                            if (!centers.isNullOrEmpty()) {
                                val existingItem = searchViewModel.searchAdapter.findItemByType(GlobalSearchItem.TestCenters::class.java)
                                if (existingItem == null) {
                                    searchViewModel.searchItems.add(GlobalSearchItem.TestCenters(centers as ArrayList<CenterItem>))
                                    searchViewModel.searchAdapter.notifyDataSetChanged()
                                } else {
                                    existingItem.testCenters?.clear()
                                    existingItem.testCenters?.addAll(centers!!)
                                    searchViewModel.searchAdapter.notifyItemChanged(existingItem.order)
                                }
                            }
                        }
                    }
                    is LabListResponse -> {
                        // Opens lab visit details for the first lab returned. An empty result
                        // shows the server's message instead.
                        if (data.status == 200) {
                            if (!data.data?.result.isNullOrEmpty()) {
                                val labItems = data.data!!.result
                                val labItem = labItems.firstOrNull()

                                val bundle = Bundle()
                                bundle.putParcelable("labItemDetails", labItem)
                                bundle.putString("labCode", labItem?.labCode)
                                bundle.putString("wareHouseCode", labItem?.warehouseCode)
                                bundle.putString("screenFlow", "newOrder")
                                bundle.putString("newOrderType", "labVisit")
                                startActivityWithAnim(VisitLabDetailsActivity::class.java, bundle)
                            } else {
                                showShortToast(this, data.message ?: "")
                            }
                        }
                        dismissProgressAfter(250L)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The fade is applied after the back press so that leaving this screen uses it.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * The order matters: binding and the three view models must be set before any listener,
     * observer or lazy cartActionHandler reads them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[CartViewModel3::class.java]
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        homeViewModel = ViewModelProvider(this)[PatientHomeViewModel::class.java]

        val cartObserver = SearchTestMenuRefresher(this)
        homeViewModel.cartCount.observe(
            this,
            cartObserver
        )

        // Guests run SearchTestCountCoroutine. Other users get SearchTestEmptyCheck one second
        // later.
        if (TestCartRepository.isGuestLoggedIn()) {
            lifecycleScope.launch { SearchTestCountCoroutine(this@SearchTestActivity)() }
        } else {
            postDelayed2(1000L, SearchTestEmptyCheck(this))
        }

        getMessageLiveData().observe(
            this,
            SearchTextUpdater(this)
        )

        // API 33 and above use the typed getParcelableExtra. Older versions use the untyped call
        // with a safe cast, so an extra of another type gives null.
        patientItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("patient_info", PatientItem::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("patient_info") as? PatientItem
        }

        cartBadgeController = DcpTestPresenter(this, patientItem)
        // The same patient goes to all three view models and to cartBadgeController.
        searchViewModel.updatePatient(patientItem)
        homeViewModel.updatePatient(patientItem)
        viewModel.updatePatient(patientItem)
        // Must be set before compareMode and hidePrice read isCreditCustomer below, or both would
        // see a missing value and fall back to false.
        homeViewModel.getCreditCustomerState().value = intent?.getBooleanExtra("isCreditCustomer", false) ?: false

        setupActionBar(
            this.binding.includeToolbar.toolBar as MaterialToolbar,
            true, true,
            getString(R.string.search)
        )
        (this.binding.includeToolbar.toolBar as MaterialToolbar).setNavigationOnClickListener(
            SwitchingClickListener(
                this,
                2
            )
        )

        this.binding.tvHeaderLabel.hide()

        val recyclerView = binding.rvTestsList
        val adapter = searchViewModel.searchAdapter
        // Later handlers change searchItems and then call the adapter's notify methods, rather
        // than submitting a new list.
        adapter.submitList(searchViewModel.searchItems)

        val testsAdapter = adapter.testsAdapter
        testsAdapter.onItemAddListener = TestItemClickHandler(
            this,
            recyclerView
        )

        testsAdapter.onItemRemoveListener = CartViewModel(this)
        testsAdapter.onItemDetailsListener = TestSelectLauncher(this, testsAdapter)
        testsAdapter.compareMode = homeViewModel.isCreditCustomer.value ?: false

        adapter.recomTestsAdapter.onAddToCartClick = TestSearchSelectHandler(this)
        adapter.recomTestsAdapter.hidePrice = homeViewModel.isCreditCustomer.value ?: false

        adapter.testCentersAdapter.onItemClick = CenterSelectHandler(this)
        recyclerView.adapter = adapter

        // Filling the bar happens before SearchTextWatcher is attached at the end of onCreate, so
        // setText does not start a second search. The cursor goes to the end and the close icon is
        // shown.
        if (initialSearchQuery.isNotEmpty()) {
            binding.edtSearchBar.setText(initialSearchQuery)
            binding.edtSearchBar.setSelection(initialSearchQuery.length)
            binding.edtSearchBar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0)
            onSearchQueryChanged()
        } else {
            binding.edtSearchBar.requestFocus()
        }

        binding.edtSearchBar.addTextChangedListener(
            SearchTextWatcher(
                this
            )
        )

        val searchBar = binding.edtSearchBar
        searchBar.setOnTouchListener(ClearTextTouchListener(searchBar))
        binding.imgMic.setDebouncedClickListener(
            CityCheckAction(
                this
            )
        )

        // A SCREEN_VIEW event is sent once per onCreate, including after rotation.
        val screen = JSONObject()
        screen.put("screen", "SearchTestActivity")
        NotifyEvents.welmeTix("SCREEN_VIEW", screen)
    }


    /**
     * The badge is made invisible, not hidden, when the count is 0 or not yet known.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.book_a_test, menu)

        val itemCart = menu.findItem(R.id.item_cart)
        if (itemCart != null) {
            val actionView = itemCart.actionView
            if (actionView != null) {
                val cartItemCount = (homeViewModel.cartCount.value ?: 0)
                if (cartItemCount > 0) {
                    actionView.findViewById<FrameLayout>(R.id.bgCart)?.showView()
                    actionView.findViewById<TextView>(R.id.tvCartCount)?.text = homeViewModel.cartCount.value.toString()
                } else {
                    actionView.findViewById<FrameLayout>(R.id.bgCart)?.invisible()
                }

                actionView.setOnClickListener(ActionClickListener(1, this, actionView))
            }
        }
        return true
    }

    /**
     * Logged-in users get a server request. The patient id and phone come from viewModel.patient,
     * or from stored preferences when those are absent. The package flag is sent as text: an
     * xIsPackage of 0 gives "true", and any other value gives "false". Guests get the test added
     * locally, and a collector then keeps cartCount in step with addedTests for as long as the
     * scope lives.
     */
    fun addTestToCart(item: TestItem, isHeaderAdd: Boolean) {
        lifecycleScope.launch {
            if (TestCartRepository.isLoggedIn()) {
                val storedPhone = SecurePreferences.getInstance().getString("mobNum")
                val storedPatientId = SecurePreferences.getInstance().getString("patientId")
                val patientId = viewModel.patient?.id ?: storedPatientId

                viewModel.addTestToCart(
                    AddTestToCartRequest(
                        Attributes(
                            patientId,
                            item.priceType,
                            viewModel.patient?.phoneNumber ?: storedPhone,
                            item.itemId,
                            (item.xIsPackage == 0).toString(),
                            item.price,
                            item.itemName
                        )
                    ),
                    3014
                ).observe(this@SearchTestActivity, ViewModelObserverForwarder(this@SearchTestActivity))
                showLoadingMessage()
                cartBadgeController?.setSelectedTest(item)
                checkDocumentsAndProceed(item)
            } else {
                // Not logged in: keep the test in the local cart
                TestCartRepository.addTestToCart(item)
                showLongToast(getString(R.string.test_successfully_added_to_cart))
                loadRecommendations(true)
                TestCartRepository.addedTests.collectLatest { tests ->
                    homeViewModel.cartCount.postValue(tests.size)
                }
            }
        }
    }

    /**
     * Logged in with a patient: the cart reloads from page 1. Logged in without one: it waits on
     * cartFlow and reloads each time a non-null patient arrives. Guests: recommendations load, and
     * every addedTests update goes to updateCartItems.
     */
    fun refreshCartState() {
        cartStateJob?.cancel()
        cartStateJob = lifecycleScope.launch {
            if (TestCartRepository.isLoggedIn()) {
                if (homeViewModel.patient != null) {
                    reloadFirstPage(this@SearchTestActivity)
                } else {
                    TestCartRepository.cartFlow.collectLatest { patient ->
                        if (patient != null) {
                            viewModel.patient = patient
                            reloadFirstPage(this@SearchTestActivity)
                        }
                    }
                }
            } else {
                loadRecommendations(true)
                TestCartRepository.addedTests.collectLatest { tests ->
                    updateCartItems(tests)
                }
            }
        }
    }

    /**
     * Null input only clears selectedTests. Otherwise the list replaces the adapter's items, every
     * entry is marked as in cart, and a removal list is built. That list takes super panel tests
     * whose required super panel is not selected and that are not an add-on of a selected test. A
     * single removal request goes out when the list is not empty.
     */
    fun updateCartItems(cartItems: List<TestItem?>?) {
        homeViewModel.selectedTests.clear()
        if (cartItems != null) {
            homeViewModel.selectedTests.addAll(cartItems)
            searchViewModel.searchAdapter.testsAdapter.items2 = homeViewModel.selectedTests.toList()
            searchViewModel.searchAdapter.testsAdapter.notifyDataSetChanged()

            homeViewModel.selectedTests.forEach { it?.isAddedInCart = true }
            pendingRemovalCodes.clear()

            homeViewModel.selectedTests.forEach { test ->
                if (test != null && test.isSuperPanelTestRequired() &&
                    !homeViewModel.hasSelectedSuperPanel(test)) {
                    if (!homeViewModel.isAddOnOfSelected(test, null)) {
                        pendingRemovalCodes.add(test.itemId)
                    }
                }
            }

            // Each add-on id already in the cart is queued for removal.
            val addonIds = homeViewModel.getAddOnIdsToAdd(viewModel.selectedAddOns)
            addonIds.forEach { id ->
                if (homeViewModel.checkIfAlreadyInCart(id)) {
                    pendingRemovalCodes.add(id)
                }
            }

            if (pendingRemovalCodes.isNotEmpty()) {
                val patientId = SecurePreferences.getInstance().getString("patientId")
                val finalPatientId = viewModel.patient?.id ?: patientId
                viewModel.removeTestFromCart(RemoveTestRequest(
                    zalberen.com.zalberen.network.request.cart.remove.Attributes(
                        finalPatientId, testCodes = pendingRemovalCodes
                    )
                )).observe(this, ViewModelObserverForwarder(this))
            }
        }
    }

    /**
     * The row removed is found by the section's order. recommendationsEnabled turns false even
     * when no recommendations section was shown.
     */
    fun removeRecommendations() {
        val recomItem = searchViewModel.searchAdapter.findItemByType(GlobalSearchItem.RecomTests::class.java)
        if (recomItem != null) {
            searchViewModel.searchItems.remove(recomItem)
            searchViewModel.searchAdapter.notifyItemRemoved(recomItem.order)
        }
        recommendationsEnabled = false
    }

    /**
     * Nothing happens while recommendations are off or the stored city is -1. A null cityId still
     * passes. A full patient fetch runs when loadAll is set or cartTests3 exists but is empty.
     * Otherwise recommendations are built from the cart's test codes. For example, with loadAll
     * false and cartTests3 holding two items with codes, both codes are sent. With cartTests3
     * null, the else branch sends an empty list.
     */
    fun loadRecommendations(loadAll: Boolean) {
        val cityId = SecurePreferences.getInstance()?.getInt(-1, "cityId")

        if (recommendationsEnabled && (cityId == null || cityId != -1)) {
            showLoadingMessage()
            if ((homeViewModel.cartTests3 != null && homeViewModel.cartTests3!!.isEmpty()) || loadAll) {
                val patientId = patientItem?.patientId
                val gender = patientItem?.gender
                // Age is parsed from the birth date in dd-MM-yyyy format. A missing birth date is
                // passed as an empty string.
                val age = app.helpers.PatientUtils.parseAge(patientItem?.getDOB() ?: "", "dd-MM-yyyy").years
                val invoiceAccount = if (patientItem?.patientType == 2) patientItem?.patientTypeInfo?.inVoiceAccount else null

                viewModel.fetchTestsForPatientRequest(gender, patientId, age, invoiceAccount, cityId)
                    .observe(this, ViewModelObserverForwarder(this))
            } else {
                val testCodes = ArrayList<String>()
                homeViewModel.cartTests3?.forEach { cartItem ->
                    cartItem.testCode?.let { testCodes.add(it) }
                }

                // Gender defaults to 0 here only; the full fetch above passes it through, null or
                // not.
                val gender = patientItem?.gender ?: 0
                val invoiceAccount = if (patientItem?.patientType == 2) patientItem?.patientTypeInfo?.inVoiceAccount else null

                viewModel.getRecommendedTests(cityId, gender, testCodes, invoiceAccount)
                    .observe(this, ViewModelObserverForwarder(this))
            }
        }
    }

}
