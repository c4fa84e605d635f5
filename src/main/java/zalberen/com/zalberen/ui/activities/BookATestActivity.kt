/*
 * Runs a test-booking screen. It lists tests page by page for a city or a lab, runs a debounced
 * search, shows recommendations, and keeps a local cart and selection list in step with server
 * answers. Most requests are CartViewModel3 calls tagged with a request code and observed through
 * a forwarder, and handleApiResult sorts the results by response type and then by code. The intent
 * extra "screenFlow" picks the branch throughout: newOrder, childOrder, childNewOrder or
 * orderModify; orderModify sets multiSelect and edits an order's tests instead of the server cart.
 * initViews must run before anything reads viewModel, dcpHelper or mLayoutManager.
 */
package zalberen.com.zalberen.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.helpers.getStringById
import app.helpers.hide
import app.helpers.invisible
import app.helpers.setEnabledAlpha
import app.helpers.showLongToast
import app.helpers.showShortToast
import app.helpers.showView
import app.questions.ActionClickListener2
import app.questions.BookTestClickListener
import app.questions.ButtonClickListener
import app.questions.MyOrdersClickListener
import app.viewmodel.CartViewModel3
import base.BaseActivity
import app.listeners2.BookATestCheckedListener
import app.listeners2.BookATestResultListener
import app.listeners2.BookATestSelectionListener
import app.listeners2.startBookATestFlow
import app.listeners2.AddTestToCartTask
import app.listeners2.NavigationClickListener
import app.helpers.hideKeyboard
import app.listeners2.BookATestToggleAction
import app.listeners2.ClearTextTouchListener
import app.listeners2.LmpClickListenerHolder
import app.listeners2.MenuInvalidator
import app.listeners2.ObserverWrapper
import app.listeners2.ParametersAdapterHolder
import app.listeners2.SelectionModeAction
import app.listeners2.TestAddCallback
import app.listeners2.ViewModelObserverForwarder
import app.ui.TestItemAdapter
import addons.AddOnsController
import app.measurement2.NoOpLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.base.BookATestDialog
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.RecommendationTestResponse
import zalberen.com.zalberen.network.response.addons.TestEligibilityAddOnsResponse
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse
import zalberen.com.zalberen.network.response.corporate.CorporateResponse
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import app.databinding.ActivityBookATestBinding
import app.download.callback.DcpTestPresenter
import app.download.callback.OfferCache
import app.network.Result2

/**
 * The fields carry state from the moment a request is sent until its response is handled. Change
 * pageNumber, isLoading, pendingCartTest or pendingRemovals only in the order the request and
 * response paths below expect.
 */
class BookATestActivity : BaseActivity() {

    companion object {
        /** Zero as the default count or index. */
        const val defaultZero = 0
    }

    /**
     * Set in onCreate before initViews, which reads it; any earlier access throws.
     */
    lateinit var binding: ActivityBookATestBinding
    /**
     * Reassigned on every initViews call from this activity's ViewModelProvider, which hands back
     * the same instance for the same owner, so lists survive onNewIntent unless cleared there.
     */
    lateinit var viewModel: CartViewModel3
    /**
     * Next page of the test list to request. It starts at 1, is reset by resetTestList and
     * onNewIntent, and advances only when a 4447 page comes back full.
     */
    var pageNumber = 1
    /**
     * Page of the cart being fetched. refreshCart resets it to 1, and each cart page of 20 or more
     * rows increments it before the next page is requested.
     */
    var cartPageNumber = 1
    /**
     * Set by handleScreenFlow and cleared only by a 4447 result or error, so the scroll listener
     * cannot request a second page while one is in flight.
     */
    var isLoading = false
    /**
     * Set when a 4447 page returns fewer tests than its data.size, which stops the scroll listener
     * from paging.
     */
    var isLastPage = false
    lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Created on first .value access; onNewIntent is the only reader here.
     */
    val cartMenuManager = lazy { BookATestDialog() }
    /**
     * Cart rows gathered across cart-list pages. They are copied into viewModel.cartItems only
     * once the last, short page arrives.
     */
    val cartItems = ArrayList<CartTestItem?>()
    /**
     * Built in initViews with the current patient, so every new intent gets a new instance.
     */
    lateinit var dcpHelper: DcpTestPresenter
    /**
     * The test whose add or remove request is in flight. The CartAddTestResponse and
     * CartRemoveTestResponse branches read it and then null it.
     */
    var pendingCartTest: TestItem? = null
    /**
     * Set by onAddToCartRequested just before it opens the compare screen, and passed there as the
     * "selectedTestData" extra.
     */
    var selectedTestData: TestItem? = null
    /**
     * Built on first use, when the first eligibility response arrives, so viewModel is already
     * assigned by then.
     */
    val addOnsHandler by lazy {
        val holder = AddOnsController.ActivityHolder()
        holder.setActivity(this@BookATestActivity)
        AddOnsController(holder.activity, viewModel)
    }
    var searchJob: Job? = null
    var startFlowJob: Job? = null
    /**
     * Kept so that onNewIntent can detach it before initViews attaches a new one; otherwise each
     * watcher would start its own search.
     */
    private var searchTextWatcher: TextWatcher? = null
    /**
     * Last booking type given to loadTestsForOrderType. The empty-recommendation fallback and the
     * phlebo validation in onAddToCartRequested read it.
     */
    var bookingType: String? = null
    /**
     * Tests that syncCartState took out of the selection and that still wait for the server remove
     * response. In multiSelect the list is emptied straight away.
     */
    val pendingRemovals = ArrayList<TestItem>()
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * reaches STARTED.
     */
    lateinit var testDetailResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityBookATestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Creates viewModel and the adapter, which the next calls need.
        initViews()

        lifecycleScope.launch {
            viewModel.applyCompareMode()
        }
        // A placeholder row shows while the first page loads. The 4447 handler calls removeFooter
        // first and adds a placeholder again when another page is expected.
        viewModel.compareAdapter.addPlaceholderItem()
        testDetailResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BookATestResultListener(this))
        // Sends a screen-view event naming this screen.
        val screenEvent = JSONObject()
        screenEvent.put("screen", "BookATestActivity")
        NotifyEvents.welmeTix("SCREEN_VIEW", screenEvent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.book_a_test, menu)
        val menuItem = menu?.findItem(R.id.item_cart)
        // orderModify hides the cart icon; that flow never loads the cart, since refreshCart skips
        // it.
        val screenFlow = intent?.extras?.getString("screenFlow")
        if (screenFlow == "orderModify") {
            menuItem?.isVisible = false
        } else {
            menuItem?.isVisible = true
            val cartActionView = menuItem?.actionView
            cartActionView?.let { view ->
                val totalItems = viewModel.cartItemCount.value ?: 0
                if (totalItems > 0) {
                    view.findViewById<FrameLayout?>(R.id.bgCart)?.showView()
                    // The count is known to be above zero here, so toString never prints "null".
                    view.findViewById<TextView?>(R.id.tvCartCount)?.text = viewModel.cartItemCount.value.toString()
                } else {
                    view.findViewById<FrameLayout?>(R.id.bgCart)?.invisible()
                }
                view.setOnClickListener(NavigationClickListener(this, 0))
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's home button is handled. Every item returns true, so none reaches the
        // base class.
        if(item.itemId == android.R.id.home) {
            handleBackPress()
        }
        return true
    }

    /**
     * Per-type handling for the results of every request this screen sends. Success branches
     * update the adapter, the selection and the cart, and often trigger further requests, so one
     * user action can chain several round trips.
     */
    override fun <T> handleApiResult(result: Result2<out T>) {
        // Non-error results reach the base handler first. Errors reach it only at the end of the
        // Error branch, after the list footer is removed.
        if (result !is Result2.Error) super.handleApiResult(result)
        when (result) {
            is Result2.Loading -> {
            }
            is Result2.Success -> {
                // Each success schedules a progress dismissal after 250 ms; several branches below
                // schedule it again.
                dismissProgressAfter(250L)
                when (val responseData = result.responseData) {
                    is TestListResponse ->
                        when (result.requestCode) {
                            // 4446 carries the tests that were already chosen, from
                            // fetchTestsByCodes or checkLabTestsAvailability. They replace
                            // selectedTests, each marked as added, and become the adapter's
                            // items2.
                            4446 -> {
                                if (responseData.status == 200) {
                                    val tests = responseData.data?.test
                                    // An empty or missing list leaves selectedTests as it was.
                                    if ((tests?.size ?: 0) > 0) {
                                        viewModel.selectedTests.clear()
                                        tests?.forEach { test ->
                                            test.isAddedInCart = true
                                            viewModel.selectedTests.add(test)
                                        }
                                        with(viewModel.compareAdapter) {
                                            this.items2 = viewModel.selectedTests
                                            this.notifyDataSetChanged()
                                        }
                                    }
                                    // In orderModify the order's tests are now known, so ready is
                                    // set and the recommendations are rebuilt from them.
                                    if (viewModel.multiSelect) {
                                        viewModel.ready = true
                                        reloadOrderModifyTests()
                                    }
                                    // Runs after the selection changes, so super-panel tests that
                                    // lack their parent and add-ons already present are queued for
                                    // removal.
                                    syncCartState()
                                }
                                dismissProgressAfter(250L)
                            }
                            // 4447 is one page of the main list, from loadTestsForCity or
                            // requestLabVisitTests.
                            4447 -> {
                                viewModel.compareAdapter.removeFooter()
                                if (responseData.status == 200) {
                                    val tests = responseData.data?.test ?: emptyList()
                                    // Page 1 replaces the list and shows the empty label when
                                    // nothing came back; later pages only append.
                                    if (pageNumber == 1) {
                                        viewModel.compareAdapter.items.clear()
                                        if (tests.isEmpty()) {
                                            binding.tvNoTestsFoundLabel.showView()
                                        } else {
                                            binding.tvNoTestsFoundLabel.hide()
                                        }
                                    }
                                    viewModel.compareAdapter.addAll(tests)
                                    // The count returned is compared with data.size. For example,
                                    // 50 tests against a size of 50 expects another page, so a
                                    // placeholder is added and pageNumber goes to 2; 30 against 50
                                    // marks the last page.
                                    if (tests.size >= (responseData.data?.size ?: 0)) {
                                        isLastPage = false
                                        viewModel.compareAdapter.addPlaceholderItem()
                                        ++pageNumber
                                    } else {
                                        isLastPage = true
                                    }
                                }
                                // Cleared even when status is not 200, so scrolling can retry the
                                // same page.
                                isLoading = false
                            }
                            // 4448 answers the wellness lookup sent from onActivityResult; only
                            // the first test returned is added, and only through the local
                            // addTestToCart.
                            4448 -> {
                                if (responseData.status == 200) {
                                    val tests = responseData.data?.test
                                    if ((tests?.size ?: 0) > 0 && tests != null) {
                                        tests.firstOrNull()?.let { addTestToCart(it) }
                                    }
                                }
                                dismissProgressAfter(250L)
                            }
                        }

                    is RecommendationTestResponse -> {
                        // Amounts hide or show on countEnabled, the same flag the list adapter
                        // uses.
                        binding.lytRecommendations.hideAmount = viewModel.countEnabled
                        val size = responseData.data?.test?.size ?: 0
                        if (size > 0) {
                            // multiSelect filters out tests already in the compare list; otherwise
                            // it filters out ids already in the cart.
                            val filteredTests: ArrayList<TestItem>? = if (viewModel.multiSelect) {
                                responseData.data?.test?.filterTo(ArrayList()) {
                                    viewModel.isNotInCompareList(it)
                                }
                            } else {
                                responseData.data?.test?.filterTo(ArrayList()) {
                                    viewModel.isNotAdded(it.itemId)
                                }
                            }

                            // The section is shown only if something is left after filtering.
                            if(filteredTests.isNullOrEmpty().not()) {
                                binding.lytRecommendations.visibility = View.VISIBLE
                                binding.lytRecommendations.testPackagesList = filteredTests
                            }else{
                                binding.lytRecommendations.hide()
                            }
                        } else {
                            // Recommendations shown earlier stay visible when a later answer is
                            // empty.
                            if (binding.lytRecommendations.testPackagesList.isNullOrEmpty()) {
                                binding.lytRecommendations.visibility = View.GONE
                            }
                            // Unless the code is 6005, an empty answer falls back to
                            // loadTestsForOrderType with null city, lab and codes. For "homeCol"
                            // the null city passes its check and, with no codes,
                            // fetchTestsForPatient runs; for "labVisit" estimateDeliveryTimes runs
                            // when a labCode extra exists.
                            if(result.requestCode != 6005) {
                                loadTestsForOrderType(null, null, null, bookingType ?: "")
                            }
                        }
                        dismissProgressAfter(250L)
                    }
                    is CartAddTestResponse -> {
                        if (responseData.status == 200) {
                            // The server's cart row is appended even if it is null.
                            viewModel.cartItems?.add(responseData.data?.cartResponse)
                            // pendingCartTest is set just before the add request, and it is
                            // read here when the response arrives. It must not be cleared before
                            // logAddToCart below has used it.
                            val addedTest = pendingCartTest
                            // The wellness branch of onAddToCartRequested starts its task without
                            // setting pendingCartTest, so its response skips this block and only
                            // updates the count and tracking.
                            if (addedTest != null) {
                                addedTest.isAddedInCart = true
                                viewModel.selectedTests.add(pendingCartTest)
                                with(viewModel.compareAdapter) {
                                    items2 = viewModel.selectedTests
                                    notifyDataSetChanged()
                                }
                                reloadHomeCollectionTests()
                            }

                            // The badge count follows the local cart list, not a server total.
                            viewModel.cartItemCount.value = viewModel.cartItems?.size ?: 0
                            // For 3015 dcpHelper.addTestToCart is skipped; every other code,
                            // including 3017 from the recommendations row, calls it with -1.
                            if(result.requestCode != 3015) {
                                dcpHelper.addTestToCart(-1)
                            }
                            // logAddToCart returns at once when pendingCartTest is null.
                            logAddToCart(pendingCartTest)
                            OfferCache.showCouponDialog(
                                this@BookATestActivity.supportFragmentManager,
                                responseData.data?.cartResponse?.testCode
                            )
                            showShortToast(responseData.message)
                            // Cleared only here, after both reads above.
                            pendingCartTest = null
                            NotifyEvents.welmeTix(
                                "ADD_TO_CART",
                                NotifyEvents.buildCartAddNotify(responseData, result.requestCode == 3017)
                            )
                        }
                        dismissProgressAfter(250L)
                    }

                    is CartListResponse -> {
                        // The cart arrives one page at a time. Pages of 20 or more rows ask for
                        // the next page, and only a shorter page finishes the merge. With pages of
                        // 20, 20 and 5 rows, the third page takes the else branch. A cart of
                        // exactly 20 needs an extra, empty page to finish.
                        val currentBatchSize = responseData.data?.cartTest?.size ?: 0
                        val isFirstPage = responseData.data?.page == 1
                        // The first page resets the buffer and takes the server's total count.
                        if (isFirstPage) {
                            cartItems.clear()
                            viewModel.cartItemCount.value = responseData.data?.count
                        }
                        responseData.data?.cartTest?.let { cartItems.addAll(it) }
                        if (currentBatchSize >= 20) {
                            viewModel.createTestPager(++cartPageNumber)
                                .observe(this, ViewModelObserverForwarder(this))
                        } else {
                            // Only now does the view model's cart take the merged rows.
                            viewModel.cartItems?.clear()
                            viewModel.cartItems?.addAll(cartItems)
                            // A null code is kept as an empty string, so the list stays the same
                            // length as the cart.
                            val testCodes = ArrayList<String>()
                            for (currentTest in cartItems) {
                                testCodes.add(currentTest?.testCode ?: "")
                            }
                            // Each flow refetches the cart's tests as chosen tests (answered as
                            // 4446) and rebuilds recommendations. orderModify has no case, since
                            // refreshCart never runs for it.
                            when (intent.extras?.getString("screenFlow")) {
                                "newOrder" -> {
                                    when (intent.extras?.getString("newOrderType")) {
                                        "labVisit" -> loadLabVisitTests(testCodes)
                                        else -> {
                                            // Uses the stored city id, which falls back to -1.
                                            // fetchTestsByCodes sends nothing when the cart is
                                            // empty.
                                            fetchTestsByCodes(
                                                testCodes,
                                                SecurePreferences.getLogin().getInt(-1, "cityId"),
                                                4446
                                            )
                                            reloadHomeCollectionTests()
                                        }
                                    }
                                }
                                "childOrder", "childNewOrder" -> {
                                    when (intent.extras?.getString("childOrderType")) {
                                        "homeCol" -> {
                                            if (testCodes.isNotEmpty()) {
                                                // minCount holds the city that handleScreenFlow
                                                // derived for this childOrder; while it is null
                                                // nothing is fetched.
                                                viewModel.minCount?.let {
                                                    fetchTestsByCodes(testCodes, it, 4446)
                                                }
                                            }
                                            reloadHomeCollectionTests()
                                        }
                                        "labVisit" -> loadLabVisitTests(testCodes)
                                    }
                                }
                            }
                            // An empty cart also clears the adapter's selection and selectedTests.
                            if (cartItems.isEmpty()) {
                                dismissProgressAfter(250L)
                                viewModel.compareAdapter.items2 = null
                                viewModel.compareAdapter.notifyDataSetChanged()
                                viewModel.selectedTests.clear()
                            }
                        }
                    }
                    is CartRemoveTestResponse -> {
                        // First removes the single test named by pendingCartTest, then every test
                        // that syncCartState queued. Cart rows match by testCode and selected
                        // tests by itemId.
                        if (responseData.status == 200) {
                            dcpHelper.removeCachedTest(null)
                            if (pendingCartTest != null) {
                                viewModel.cartItems?.let { items ->
                                    items.remove(items.firstOrNull { it?.testCode == pendingCartTest?.itemId })
                                }
                                val selectedTests = viewModel.selectedTests
                                selectedTests.remove(selectedTests.firstOrNull { it?.itemId == pendingCartTest?.itemId })
                                pendingCartTest = null
                            }
                            // Recommendations reload only when no queued removals were processed.
                            if (pendingRemovals.isNotEmpty()) {
                                for (currentRemovedTest in pendingRemovals) {
                                    dcpHelper.removeCachedTest(currentRemovedTest.itemId)
                                    viewModel.cartItems?.let { items ->
                                        items.remove(items.firstOrNull { it?.testCode == currentRemovedTest.itemId })
                                    }
                                    val selectedTests = viewModel.selectedTests
                                    selectedTests.remove(selectedTests.firstOrNull { it?.itemId == currentRemovedTest.itemId })
                                }
                                pendingRemovals.clear()
                            } else {
                                reloadHomeCollectionTests()
                            }
                            // Runs again because a removal can leave a test that requires a super
                            // panel without one, which this call queues for removal in turn.
                            syncCartState()
                            viewModel.compareAdapter.items2 = viewModel.selectedTests
                            viewModel.compareAdapter.notifyDataSetChanged()
                            // The count comes from the local list after all removals.
                            viewModel.cartItemCount.value = viewModel.cartItems?.size ?: 0
                            showToast(responseData.message ?: "")
                        }
                        dismissProgressAfter(250L)
                    }
                    is CorporateResponse -> {
                        // Only the first corporate entry decides countEnabled; an empty or missing
                        // list leaves the flag unchanged.
                        if (!responseData.data?.corporate.isNullOrEmpty()) {
                            val corporateItem = responseData.data?.corporate?.firstOrNull()
                            viewModel.countEnabled = corporateItem?.creditCustomer ?: false
                            viewModel.compareAdapter.updateCompareMode(viewModel.countEnabled)
                            binding.lytRecommendations.updateHideAmount(viewModel.countEnabled)
                        }
                    }
                    is TestEligibilityAddOnsResponse -> {
                        if (responseData.status == 200) {
                            // Only status 200 reaches the add-ons controller, which gets the raw
                            // code and data.
                            addOnsHandler.onResponse(result.requestCode, result.responseData)
                        }
                    }
                }
            }
            is Result2.Error -> {
                // A failed page unlocks paging without advancing pageNumber, so the next scroll
                // asks for the same page again.
                if (result.requestCode == 4447) {
                    viewModel.compareAdapter.removeFooter()
                    isLoading = false
                }
                dismissProgressAfter(250L)
                super.handleApiResult(result)
            }
            else -> Unit
        }
    }

    /**
     * Reuses this instance for a new booking intent. It resets paging, search, city and cart
     * state, detaches what initViews attached, then reruns initViews and reloads the list and the
     * cart.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come first, because every later step, initViews included, reads the new intent's
        // extras.
        setIntent(intent)
        pageNumber = 1
        isLastPage = false
        viewModel.minCount = null
        // The watcher is still attached here, so clearing non-empty text schedules a debounced
        // search one second later.
        binding.edtSearchBar.text?.clear()
        viewModel.selectedId = null
        cartMenuManager.value.isClearPending = true
        cartMenuManager.value.selectedItem = null
        viewModel.cartItems?.clear()
        // Removed so that the initViews call below does not stack a second scroll listener, text
        // watcher or observers.
        binding.rvTestsList.removeOnScrollListener(scrollListener)
        searchTextWatcher?.let { binding.edtSearchBar.removeTextChangedListener(it) }
        viewModel.countData.removeObservers(this)
        viewModel.cartItemCount.removeObservers(this)
        // initViews builds a new adapter, so the placeholder added below goes into the new list.
        initViews()
        handleScreenFlow()
        refreshCart()
        viewModel.applyCompareMode()
        viewModel.compareAdapter.addPlaceholderItem()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearObservers()
    }

    /** The debounced search runs outside the lifecycle, so it ends with the screen. */
    fun clearObservers() {
        searchJob?.cancel()
        searchJob = null
    }

    /** Reports a test put in the cart (or in the modified order) to the event tracker. */
    fun logAddToCart(test: TestItem?) {
        // A null test is not reported.
        test ?: return
        NotifyEvents.welmeTix("ADD_TO_CART", JSONObject().apply {
            put("test_name", test.itemName)
            put("test_code", test.itemId)
            put("test_amount", test.price)
        })
    }

    /**
     * Builds view state from the current intent. It runs from onCreate and again from onNewIntent,
     * so anything it attaches must be detached in onNewIntent first.
     */
    fun initViews() {
        viewModel = ViewModelProvider(this)[CartViewModel3::class.java]
        // The patient may be null; refreshCart then skips the cart, and patient-based values fall
        // back to defaults.
        viewModel.patient = intent.extras?.getParcelable("familyMember")
        startBookATestFlow()
        viewModel.countData.observe(this, ObserverWrapper(0, SelectionModeAction(this)))
        // A new adapter on each call, so the items the previous adapter held are dropped.
        viewModel.compareAdapter = TestItemAdapter().apply {
            onCompareChanged = BookATestToggleAction(this@BookATestActivity)
            onSelectionModeChanged = BookATestSelectionListener(this@BookATestActivity)
        }
        viewModel.compareAdapter.onItemAddListener = TestAddCallback(this@BookATestActivity)
        viewModel.compareAdapter.onItemRemoveListener = LmpClickListenerHolder(this@BookATestActivity)
        viewModel.compareAdapter.onItemDetailsListener = ParametersAdapterHolder(this)
        viewModel.cartItemCount.observe(this@BookATestActivity, ObserverWrapper(0, MenuInvalidator(this@BookATestActivity)))
        // multiSelect is true only in the orderModify flow and switches the screen to editing a
        // local selection.
        viewModel.multiSelect = intent.extras?.getString("screenFlow") == "orderModify"
        // Read by the phlebo check in onAddToCartRequested; null when no parent order was passed.
        viewModel.phleboTypes = intent.extras?.getParcelable<OrderItem>("parentOrderItem")?.orderPhleboType
        dcpHelper = DcpTestPresenter(this, viewModel.patient)

        setupActionBar(binding.toolBarBookATest.toolBar, true, true, getString(R.string.book_test))

        // For patient type 2, orderModify takes the credit flag from an extra; other flows ask the
        // view model with the invoice account, and countEnabled keeps its previous value until an
        // answer arrives. Other patient types never count.
        if (viewModel.patient?.orderPatientType == 2) {
            if (viewModel.multiSelect) {
                viewModel.countEnabled = intent.extras?.getBoolean("isCreditCustomer") ?: false
                viewModel.compareAdapter.updateCompareMode(viewModel.countEnabled)
            } else {
                viewModel.patient?.patientTypeInfo?.inVoiceAccount?.let { inVoiceAccount ->
                    viewModel.isCreditCustomer(inVoiceAccount).observe(this@BookATestActivity, ViewModelObserverForwarder(this@BookATestActivity))
                }
            }
        } else {
            viewModel.countEnabled = false
        }

        mLayoutManager = LinearLayoutManager(this)
        binding.rvTestsList.layoutManager = mLayoutManager
        // Attached on every call; onNewIntent removes it first.
        binding.rvTestsList.addOnScrollListener(scrollListener)
        binding.rvTestsList.adapter = viewModel.compareAdapter

        binding.btnViewComparision.setOnClickListener(BookTestClickListener(this@BookATestActivity, 1))
        binding.tvClearSelection.setOnClickListener(MyOrdersClickListener(this@BookATestActivity, 1))
        binding.ivCloseComparison.setOnClickListener { viewModel.applyCompareMode() }
        // Adds from the recommendations row go through the full validation path with request code
        // 3017.
        binding.lytRecommendations.onAddToCartClicked = { position ->
            onAddToCartRequested(binding.lytRecommendations.testPackagesList?.get(position), 3017)
        }
        binding.lytRecommendations.onTestInfoClicked = { position -> openTestDetails(binding.lytRecommendations.testPackagesList?.get(position)) }
        val textWatcher = object : TextWatcher {

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The field shows a close icon while it holds text and a search icon when empty.
                val endIcon = if (!charSequence.isNullOrEmpty()) R.drawable.ic_close else R.drawable.ic_search_gray
                binding.edtSearchBar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, endIcon, 0)
                // Each keystroke cancels the pending search and restarts the one-second wait, so
                // only the last query runs.
                debounceSearch(1_000)
            }

            override fun afterTextChanged(editable: Editable?) =
                Unit

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) =
                Unit
        }
        searchTextWatcher = textWatcher
        binding.edtSearchBar.addTextChangedListener(textWatcher)

        binding.edtSearchBar.setOnTouchListener(ClearTextTouchListener(this@BookATestActivity))

        binding.edtCategory.setOnClickListener(ActionClickListener2(this@BookATestActivity, 1))
        // In orderModify the compare button becomes a review-order button and the compare close
        // icon is hidden.
        if (viewModel.multiSelect) {
            binding.ivCloseComparison.hide()
            binding.btnViewComparision.apply {
                showView()
                text = getStringById(R.string.review_my_order)
                setOnClickListener(ButtonClickListener(this@BookATestActivity, 1))
            }
        }

        binding.rbPackage.setOnCheckedChangeListener(BookATestCheckedListener(this@BookATestActivity))
        // Any flow other than newOrder and the two child flows counts as "homeCol". A newOrder
        // without newOrderType gives null, and wellnessSelected then keeps its old value.
        val newType = when (intent.extras?.getString("screenFlow")) {
            "newOrder" -> intent.extras?.getString("newOrderType")
            "childNewOrder", "childOrder" -> intent.extras?.getString("childOrderType")
            else -> "homeCol"
        }

        if (newType == "homeCol") {
            viewModel.wellnessSelected = false
        } else if (newType == "labVisit") {
            // Lab visits allow wellness tests only when the lab allows radiology; a missing lab
            // counts as not allowed.
            val labItem = intent.extras?.getParcelable<LabItem>("labItemDetails")
            viewModel.wellnessSelected = labItem?.isRadiologyAllowed ?: false
        }
    }

    /**
     * Built with the activity, but mLayoutManager is only read once scrolling starts, after
     * initViews has set it.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Example: 10 rows visible from position 40 with 50 items gives 50 >= 50, which
            // triggers a load. An empty list reports -1 as the first position and is skipped.
            val visibleItemCount = mLayoutManager.childCount
            val totalItemCount = mLayoutManager.itemCount
            val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()

            // Load the next page once the end of the list is reached
            if (!isLoading &&
                    !isLastPage &&
                    visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                    firstVisibleItemPosition >= 0
            ) {
                // A dynamic link's test code is used once: it goes into the search box, whose
                // watcher starts a debounced search, and clearDynamicLink is called. Without one,
                // the next page of the current flow is requested.
                val dynamicLinkData = intent.extras?.getParcelable<DynamicLinkData>("dynamicLinkData")
                if (!dynamicLinkData?.testCode.isNullOrEmpty()) {
                    binding.edtSearchBar.setText(dynamicLinkData?.testCode)
                    clearDynamicLink()
                } else {
                    handleScreenFlow()
                }
            }
        }
    }

    /**
     * Puts the list back to its first-page state. debounceSearch calls it before handleScreenFlow,
     * so the next 4447 answer is treated as page 1.
     */
    fun resetTestList() {
        viewModel.compareAdapter.clear()
        viewModel.compareAdapter.addPlaceholderItem()
        binding.tvNoTestsFoundLabel.hide()
        isLastPage = false
        isLoading = false
        pageNumber = 1
    }

    /**
     * Requests the current page for the active flow. isLoading is set first and is cleared only by
     * a 4447 result or error, so a branch that sends nothing (no valid city, no lab code, or an
     * unknown flow) leaves paging locked until resetTestList runs.
     */
    fun handleScreenFlow() {
        isLoading = true
        when (intent.extras?.getString("screenFlow")) {
            "childNewOrder" -> {
                // Uses the stored city and also records it as minCount for later checks.
                val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")
                loadTestsForCity(true, cityId)
                viewModel.minCount = cityId
            }
            "childOrder" -> {
                val parentOrder: OrderItem? = intent.extras?.getParcelable<OrderItem>("parentOrderItem")
                when (intent.extras?.getString("childOrderType")) {
                    "homeCol" -> {
                        // The city is derived once from the parent order's address and reused for
                        // later pages until onNewIntent nulls minCount.
                        if (viewModel.minCount == null) {
                            viewModel.minCount =
                                    viewModel.getCityId(parentOrder?.orderAddress?.state, parentOrder?.orderAddress?.city)
                        }
                        loadTestsForCity(false, viewModel.minCount)
                    }
                    "labVisit" -> requestLabVisitTests()
                }
            }
            "newOrder" -> {
                val newOrderType: String? = intent.extras?.getString("newOrderType")
                if (newOrderType == "labVisit") {
                    requestLabVisitTests()
                } else {
                    loadTestsForCity(true, SecurePreferences.getLogin().getInt(-1, "cityId"))
                }
            }
            "orderModify" -> {
                when (intent.extras?.getString("orderModifyType")) {
                    "homeCol" -> {
                        if (viewModel.minCount == null) {
                            // getInt returns 0 when "cityID" is missing, and loadTestsForCity then
                            // rejects it with a toast.
                            viewModel.minCount = intent.extras?.getInt("cityID")
                        }
                        loadTestsForCity(false, viewModel.minCount)
                    }
                    "labVisit" -> requestLabVisitTests()
                }
                viewModel.compareAdapter.selectionMode = 2
                // The order's own tests load only while the selection is still empty, so later
                // pages skip this block.
                if(viewModel.selectedTests.isEmpty()){
                    val tests: java.util.ArrayList<TestInfoItem>? = intent.extras?.getParcelableArrayList<TestInfoItem>("orderTests")
                    val testCodes = ArrayList<String>()
                    // An order with no tests is ready at once; otherwise ready waits for the 4446
                    // answer.
                    if(tests.isNullOrEmpty()) viewModel.ready = true
                    when(intent.extras?.getString("orderModifyType")) {
                        "homeCol" -> {
                            tests?.forEach {
                                testCodes.add(it.testCode ?: "")
                            }
                            // With extras present this always runs, with city 0 if the extra is
                            // missing.
                            intent.extras?.getInt("cityID")?.let {
                                fetchTestsByCodes(testCodes, it, 4446)
                            }
                        }
                        "labVisit" -> {
                            val labCode = intent.extras?.getString("labCode")
                            val warehouseCode = intent.extras?.getString("wareHouseCode")
                            tests?.forEach {
                                testCodes.add(it.testCode ?: "")
                            }
                            // Lab orders are checked only when both a lab code and at least one
                            // test code exist.
                            if(labCode != null && testCodes.isNotEmpty()) {
                                showLoadingMessage()
                                val inVoiceAccount = if (viewModel.patient?.orderPatientType == 2) viewModel.patient?.patientTypeInfo?.inVoiceAccount else null
                                viewModel.checkLabTestsAvailability(4446, labCode, inVoiceAccount, warehouseCode, testCodes).observe(
                                    this@BookATestActivity,
                                    ViewModelObserverForwarder(this@BookATestActivity))
                            }
                        }
                    }
                    viewModel.compareAdapter.items2 = viewModel.selectedTests
                }
            }
        }
    }

    fun refreshCart(){
        // The cart is loaded only for a known patient and never in orderModify, always starting
        // again at page 1.
        if(viewModel.patient != null && intent.extras?.getString("screenFlow") != "orderModify") {
            cartPageNumber = 1
            viewModel.createTestPager(1).observe(this, ViewModelObserverForwarder(this))
        }
    }

    fun requestLabVisitTests() {
        val labCode = intent.extras?.getString("labCode")
        val wareHouseCode = intent.extras?.getString("wareHouseCode")
        if (labCode != null && labCode.isNotEmpty()) {
            val inVoiceAccount = if (viewModel.patient?.orderPatientType == 2) viewModel.patient?.patientTypeInfo?.inVoiceAccount else null
            // 1 limits the list to packages when the package radio is checked; null means no
            // filter.
            val packageFilter = if (binding.rbPackage.isChecked) 1 else null
            viewModel.getLabTests(inVoiceAccount, labCode, pageNumber, viewModel.selectedId, packageFilter, wareHouseCode, 4447)
                .observe(this, ViewModelObserverForwarder(this))
        } else {
            showLongToast(getString(R.string.lab_code_required))
        }
    }

    fun openTestDetails(testItem: TestItem?) {
        val extras = intent?.extras
        // Writes into the extras read from this screen's intent; when the intent has no extras,
        // extras is null and the details screen starts without any.
        extras?.apply {
            putParcelable("familyMember", viewModel.patient)
            putParcelable("testDetails", testItem)
            putParcelableArrayList("cartTests", viewModel.selectedTests)
            putBoolean("allowRadiology", viewModel.wellnessSelected)
            // -1 is passed when no city is known.
            putInt("cityID", viewModel.minCount ?: -1)
            putBoolean("isCreditCustomer", viewModel.countEnabled)
            putParcelableArrayList("testInCart", viewModel.selectedTests)
        }
        startActivityWithLauncher(TestDetailsActivity::class.java, extras, 12, testDetailResultLauncher)
    }

    fun handleBackPress() {
        // Coming from the review screen, the current selection and the ready flag are put into a
        // bundle and written back to this intent with putExtras before going back.
        if("reviewOrderScreen" == intent.extras?.getString("fromScreen")) {
            intent.extras?.run {
                this.putParcelableArrayList("orderTests", viewModel.selectedTests)
                this.putBoolean("orderModifyTestsInfo", viewModel.ready)
                intent.putExtras(this)
            }
        }
        binding.edtSearchBar.text?.clear()
        onBackPressed()
    }

    fun updateToolbarTitle(title: String?) {
        binding.toolBarBookATest.titleText?.text = title
        invalidateOptionsMenu()
    }

    fun fetchTestsForPatient(patientId: String?, gender: Int?, age: Int?, cityId: Int?) {
        // The invoice account is sent only for patient type 2; otherwise takeIf makes it null.
        val inVoiceAccount = viewModel.patient?.patientTypeInfo?.inVoiceAccount.takeIf { viewModel.patient?.orderPatientType == 2 }
        viewModel.fetchTestsForPatientRequest(gender, patientId, age, inVoiceAccount, cityId)
            .observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * Adds a test to the local selection only, with no cart request. multiSelect and the 4448
     * wellness answer use it, and a test already in the compare list is refused with a toast.
     */
    fun addTestToCart(testsX: TestItem) {
        if (viewModel.isNotInCompareList(testsX)) {
            testsX.isAddedInCart = true
            viewModel.selectedTests.add(testsX)
            viewModel.compareAdapter.notifyDataSetChanged()
            dcpHelper.setSelectedTest(testsX)
            dcpHelper.addTestToCart(-1)
            OfferCache.showCouponDialog(this@BookATestActivity.supportFragmentManager, testsX.itemId)
            showToast(getString(R.string.test_successfully_added_to_cart))

            // Recommendations are rebuilt from the new selection; outside orderModify this does
            // nothing.
            reloadOrderModifyTests()
            logAddToCart(testsX)
            // Enables the review button once something is added.
            binding.btnViewComparision.setEnabledAlpha(true)
        } else {
            showToast(getString(R.string.test_already_in_cart))
        }
    }

    /**
     * An empty code list sends nothing. Only 4448 lookups show a loading message; 4446 loads run
     * silently.
     */
    fun fetchTestsByCodes(testCodes: ArrayList<String>, cityId: Int, requestCode: Int) {
        if (testCodes.isNotEmpty()) {
            if (requestCode == 4448) showLoadingMessage()
            val inVoiceAccount = viewModel.patient?.patientTypeInfo?.inVoiceAccount.takeIf { viewModel.patient?.orderPatientType == 2 }
            viewModel.checkTestsAvailability(
                cityId,
                testCodes,
                inVoiceAccount,
                true,
                requestCode
            ).observe(this@BookATestActivity, ViewModelObserverForwarder(this))
        }
    }

    fun loadLabVisitTests(testCodes: ArrayList<String>) {
        val labCode = intent.extras?.getString("labCode")
        val warehouseCode = intent.extras?.getString("wareHouseCode")
        // The availability check needs both codes and a lab code, but loadTestsForOrderType below
        // runs either way and itself does nothing when both are missing.
        if (testCodes.isNotEmpty() && labCode != null) {
            val inVoiceAccount = if (viewModel.patient?.orderPatientType == 2) viewModel.patient?.patientTypeInfo?.inVoiceAccount else null
            viewModel.checkLabTestsAvailability(4446, labCode, inVoiceAccount, warehouseCode, testCodes)
                .observe(this, ViewModelObserverForwarder(this))
        }
        loadTestsForOrderType(null, labCode, testCodes, "labVisit")
    }

    /**
     * Builds codes from the merged cartItems buffer, not viewModel.cartItems. With no stored city
     * the id is -1 and loadTestsForOrderType does nothing.
     */
    fun reloadHomeCollectionTests() {
        val testCodes = ArrayList<String>()
        for (currentTest in cartItems) {
            testCodes.add(currentTest?.testCode ?: "")
        }
        loadTestsForOrderType(SecurePreferences.getLogin().getInt(-1, "cityId"), null, testCodes, "homeCol")
    }

    /**
     * Only a city id of exactly -1 blocks the request; null passes, since lab-visit and
     * patient-based calls need no city. Missing patient data defaults to gender 0 and an empty
     * date of birth, and an unknown age becomes 1.
     */
    fun loadTestsForOrderType(cityId: Int?, labCode: String?, testCode: ArrayList<String>?, bookingType: String) {
        if (cityId == null || cityId != -1) {

            val gender: Int = viewModel.patient?.gender ?: 0
            val dob = viewModel.patient?.getDOB() ?: ""
            val age = PatientUtils.parseAge(dob, "dd-MM-yyyy").years ?: 1
            val patientId = viewModel.patient?.id
            // Remembered for the empty-recommendation fallback and the phlebo check.
            this.bookingType = bookingType

            when (bookingType) {
                "homeCol" -> {
                    // Known codes ask for recommendations around them; with none, the patient's
                    // general test list is requested instead.
                    if (!testCode.isNullOrEmpty()) {
                        val inVoiceAccount =
                            if (viewModel.patient?.orderPatientType == 2) viewModel.patient?.patientTypeInfo?.inVoiceAccount else null
                        viewModel.getRecommendedTests(cityId, gender, testCode, inVoiceAccount)
                            .observe(this, ViewModelObserverForwarder(this))
                    } else {
                        fetchTestsForPatient(patientId, gender, age, cityId)
                    }
                }
                "labVisit" -> {
                    if (!testCode.isNullOrEmpty() && labCode != null) {
                        val inVoiceAccount =
                            if (viewModel.patient?.orderPatientType == 2) viewModel.patient?.patientTypeInfo?.inVoiceAccount else null
                        // Codes go as one comma-joined string, for example ["A","B"] becomes
                        // "A,B".
                        viewModel.addAddOnsToCart(labCode, gender, testCode.joinToString(","), inVoiceAccount)
                            .observe(this, ViewModelObserverForwarder(this))
                    } else {
                        // Without codes, delivery estimates are requested for the lab in the
                        // intent; with no lab code nothing is sent.
                        intent.extras?.getString("labCode")?.let { code ->
                            val patientTypeAccount =
                                if (viewModel.patient?.orderPatientType == 2) viewModel.patient?.patientTypeInfo?.inVoiceAccount else null
                            viewModel.estimateDeliveryTimes(patientId, gender, age, code, patientTypeAccount)
                                .observe(this, ViewModelObserverForwarder(this))
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Removes a test from the local selection only, with no server request, and does nothing when
     * the test is not selected. isFromUser only controls the toast.
     */
    fun removeTestFromCart(currentTest: TestItem, isFromUser: Boolean) {
        val findTest = viewModel.selectedTests.find { it?.itemId == currentTest.itemId }
        findTest?.let {
            viewModel.selectedTests.remove(findTest)
            // Runs before the adapter refresh, so tests that depended on the removed one disappear
            // in the same redraw.
            syncCartState()
            viewModel.compareAdapter.notifyDataSetChanged()
            dcpHelper.setSelectedTest(currentTest)
            dcpHelper.removeCachedTest(null)
            reloadOrderModifyTests()
            if(isFromUser) {
                showToast(getString(R.string.test_removed))
            }
        }
    }

    /**
     * Only orderModify carries "orderModifyType", so other flows skip this. The selected ids,
     * minCount and the lab code feed loadTestsForOrderType.
     */
    fun reloadOrderModifyTests() {
        val orderType = intent.extras?.getString("orderModifyType")
        if (orderType != null) {
            val testCodes = ArrayList<String>()
            for (test in viewModel.selectedTests) {
                test?.itemId?.let { testCodes.add(it) }
            }
            val cityId: Int? = viewModel.minCount
            val labCode = intent.extras?.getString("labCode")
            loadTestsForOrderType(cityId, labCode, testCodes, orderType)
        }
    }

    fun debounceSearch(timeMillis: Long) {
        // The query is read now, before the delay, from the field's text.
        val query = binding.edtSearchBar.text?.toString()?.trim() ?: ""
        searchJob?.cancel()
        // Runs on the main dispatcher outside lifecycleScope; clearObservers cancels it. onStart
        // passes 0 for an immediate reload.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            delay(timeMillis)
            viewModel.searchQuery = query
            resetTestList()
            handleScreenFlow()
        }
        searchJob?.start()
    }

    /**
     * Rebuilds pendingRemovals from scratch. A selected test is queued when it requires a super
     * panel, none is selected, and it is not an add-on of a selected test; add-on ids the view
     * model reports as already added are queued too.
     */
    fun syncCartState() {
        val removeItems = ArrayList<String?>()
        pendingRemovals.clear()
        for (test in viewModel.selectedTests) {
            if(test?.isSuperPanelTestRequired() == true){
                if(!viewModel.hasSelectedSuperPanel(test)) {
                    if(!viewModel.isAddOnOfSelected(test, null)){
                        removeItems.add(test.itemId)
                    }
                }
            }
        }
        // Each add-on id already added is queued for removal; the LinkedHashSet below drops
        // repeats in first-seen order.
        val addOnsToAdd = viewModel.getAddOnIdsToAdd(viewModel.addOns)
        for (addOnId in addOnsToAdd) {
            if(!viewModel.isNotAdded(addOnId)){
                removeItems.add(addOnId)
            }
        }
        if (removeItems.isNotEmpty()) {
            // Drops repeated ids in first-seen order, for example ["X","Y","X"] becomes ["X","Y"].
            val distinctIds = ArrayList(LinkedHashSet(removeItems))
            for (id in distinctIds) {
                viewModel.cartItems?.removeIf { it?.testCode == id }
                // Matching selected tests are copied into pendingRemovals before they are removed
                // on the next line, so the remove response can still find them.
                viewModel.selectedTests.filterNotNull().filterTo(pendingRemovals) { it.itemId == id }
                viewModel.selectedTests.removeIf { it?.itemId == id }
            }
            // In orderModify removal is local: cached tests are dropped and pendingRemovals is
            // emptied with no server request.
            if(viewModel.multiSelect){
                for (test in pendingRemovals){
                    viewModel.selectedTests.remove(test)
                    dcpHelper.removeCachedTest(test.itemId)
                }
                pendingRemovals.clear()
            }else {
                // Otherwise one request carries every code; the CartRemoveTestResponse branch then
                // works through pendingRemovals.
                val request = RemoveTestRequest(
                    Attributes(
                        patientId = viewModel.patient?.id,
                        testCodes = ArrayList(LinkedHashSet(removeItems))
                    )
                )
                viewModel.removeTestFromCart(request).observe(this, ViewModelObserverForwarder(this))
            }
        }
    }

    /**
     * Opens the compare screen with request code 38, which onActivityResult handles.
     * "compareFromScreen" is set only when forComparison is false.
     */
    fun openPackagesCompare(packagesList: ArrayList<TestItem?>, forComparison: Boolean) {
        val extras = intent?.extras
        extras?.apply {
            selectedTestData?.let { this.putParcelable("selectedTestData", it) }
            putParcelable("familyMember", viewModel.patient)
            putParcelableArrayList("packages", packagesList)
            putParcelableArrayList("matchedPackages", viewModel.suggestedTests)
            putParcelableArrayList("testInCart", viewModel.selectedTests)
            putBoolean("isCreditCustomer", viewModel.countEnabled)
            putParcelableArrayList("cartTestItem", viewModel.cartItems)
            putBoolean("modifyOrder", viewModel.multiSelect)
            if (!forComparison) {
                putString("compareFromScreen", "bookTest")
            }
        }
        startActivityWithAnim(TestPackagesCompareActivity::class.java, extras, requestCode = 38)
    }

    fun loadTestsForCity(isNew: Boolean, cityId: Int?) {
        // Only positive city ids are sent, so 0, -1 and null show a toast instead. Pages hold 50
        // tests and are answered as 4447.
        if (cityId != null && cityId > 0) {
            val inVoiceAccount = viewModel.patient?.patientTypeInfo?.inVoiceAccount.takeIf { viewModel.patient?.orderPatientType == 2 }
            val packageFilter = if (binding.rbPackage.isChecked) 1 else null
            viewModel.getCityTests(
                inVoiceAccount,
                cityId,
                viewModel.selectedId,
                packageFilter,
                pageNumber,
                isNew,
                50,
                4447
            ).observe(this, ViewModelObserverForwarder(this))
        } else {
            showLongToast(getString(R.string.city_not_available))
        }
    }

    override fun onStart() {
        super.onStart()
        // An empty adapter triggers an immediate search, which resets paging and loads page 1.
        if(viewModel.compareAdapter.itemCount == 0){
            debounceSearch(0L)
        }
        // The cart is reloaded on every start, subject to refreshCart's own checks.
        refreshCart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // && binds tighter than ||, so the screen finishes with RESULT_OK for an OK result on 42,
        // or whenever NoOpLookup.finishRequested is true, whatever the code.
        if(resultCode == Activity.RESULT_OK && requestCode == 42 || NoOpLookup.finishRequested) {
            setResult(Activity.RESULT_OK, data)
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else if(requestCode == 38) {
            if(viewModel.multiSelect){
                // Only the first wellness report is checked again; the other added tests go straight to the cart
                var ready = true
                // The first wellness report is looked up by its wellness id as 4448, and that
                // answer adds it. Later wellness reports and all other tests are added directly
                // with addTestToCart.
                data?.extras?.getParcelableArrayList<TestItem>("modifyAddedTests")?.forEach {
                    if (it.isWellnessReport == true && ready){
                        it.wellnessItemId?.let { wellnessItemId ->
                            val testCodes = ArrayList<String>()
                            testCodes.add(wellnessItemId)
                            when(intent.extras?.getString("orderModifyType")) {
                                "homeCol" -> {
                                    intent.extras?.getInt("cityID")?.let { cityId ->
                                        fetchTestsByCodes(testCodes, cityId, 4448)
                                    }
                                }
                                "labVisit" -> {
                                    val labCode = intent.extras?.getString("labCode")
                                    val warehouseCode = intent.extras?.getString("wareHouseCode")
                                    if(labCode != null && testCodes.isNotEmpty()) {
                                        showLoadingMessage()
                                        val inVoiceAccount = if (viewModel.patient?.orderPatientType == 2) viewModel.patient?.patientTypeInfo?.inVoiceAccount else null
                                        viewModel.checkLabTestsAvailability(4448, labCode, inVoiceAccount, warehouseCode, testCodes).observe(
                                            this@BookATestActivity,
                                            ViewModelObserverForwarder(this@BookATestActivity))
                                    }
                                }
                            }
                        }
                        ready = false
                    } else {
                        addTestToCart(it)
                    }
                }
                // Tests removed on the compare screen leave the selection without a toast.
                data?.extras?.getParcelableArrayList<TestItem>("modifyRemovedTests")?.forEach {
                    removeTestFromCart(it, false)
                }
            } else {
                // Outside orderModify, returning from the compare screen reapplies compare mode.
                viewModel.applyCompareMode()
            }
        }
        // Called in every case, including after finish.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Checks run only for logged-in users, in a fixed order where the first non-empty message
     * wins: phlebo, duplicate, gender, health-check age (only when minCount is set), then age. A
     * message stops the add; guests skip all checks because validate stays true.
     */
    fun onAddToCartRequested(testItem: TestItem?, requestCode: Int) {
        hideKeyboard()
        if (testItem != null) {
            var validate = true
            if (TestCartRepository.isLoggedIn()) {
                validate = false
                var message = viewModel.getPhleboValidationMessage(viewModel.phleboTypes, testItem, bookingType)
                if (message.isEmpty()) {
                    message = viewModel.getDuplicateTestMessage(testItem)
                }
                if (message.isEmpty()) {
                    message = viewModel.getGenderValidationMessage(testItem)
                }
                if (message.isEmpty() && viewModel.minCount != null) {
                    // The under-age message names the test by itemId.
                    message = if (!viewModel.isHealthCheckAgeValid(testItem)) {
                        viewModel.getApplication<Application>()
                            .getString(R.string.alert_test_msg_under_10, testItem.itemId)
                    } else {
                        ""
                    }
                }
                if (message.isEmpty()) {
                    message = viewModel.getAgeValidationMessage(testItem)
                }
                if (message.isNotEmpty()) {
                    showSnackbar(message)
                } else {
                    // A super-panel message only opens a dialog; the test is not added.
                    val superPanelMessage = viewModel.getSuperPanelMessage(testItem)
                    if (superPanelMessage.isNotEmpty()) {
                        showOkMessage(superPanelMessage)
                    } else {
                        viewModel.validateTest(testItem)
                        val testsForCompare = ArrayList<TestItem?>()
                        // With no suggested package the add goes ahead. Otherwise the test and the
                        // first suggestion open in the compare screen and validate stays false, so
                        // nothing is added here.
                        if (viewModel.suggestedTests.isEmpty()) {
                            validate = true
                        } else {
                            selectedTestData = testItem
                            testsForCompare.add(testItem)
                            testsForCompare.add(viewModel.suggestedTests[0])
                            openPackagesCompare(testsForCompare, false)
                        }
                    }
                }
            }
            // Radiology tests are also held back when wellnessSelected does not allow them.
            if (validate && checkRadiologyAllowed(testItem, viewModel.wellnessSelected)) {
                // A test whose wellness item is not yet added, for a patient who passes
                // isRatingAgeOk, starts its task once the activity is started and returns without
                // setting pendingCartTest.
                if (testItem.wellnessItemId != null &&
                    testItem.wellnessItemId?.let { viewModel.isNotAdded(it) } == true &&
                    viewModel.isRatingAgeOk()
                ) {
                    lifecycleScope.launchWhenStarted {
                        AddTestToCartTask(testItem, this@BookATestActivity, false, requestCode).execute()
                    }
                    return
                }
                // orderModify adds locally without a cart request.
                if (viewModel.multiSelect) {
                    addTestToCart(testItem)
                } else {
                    lifecycleScope.launch {
                        // Set inside the coroutine just before the task runs, so the add response
                        // can read it.
                        pendingCartTest = testItem
                        AddTestToCartTask(testItem, this@BookATestActivity, false, requestCode).execute()
                    }
                }
            }
        }
    }
}
