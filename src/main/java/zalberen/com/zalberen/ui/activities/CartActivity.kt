/*
 * Shows the patient's cart of lab tests as a paged list and keeps it in step with prices,
 * availability and add-on rules until an order is created. Requests go out through CartViewModel4
 * or liveData blocks observed with ViewModelObserverForwarder, and handleApiResult acts on the
 * class of each response: cart pages fill the adapter, add and remove responses rebuild the list,
 * and test lists refresh item details and prune tests that may not stay. The paging state
 * (pageNumber, isLoading, isLastPage) is shared by loadCartPage, the scroll listener, resetCart
 * and the error branch. removeUnavailableTests and removeInvalidTests fill removeTests, and
 * applyRemovals empties it after a successful remove response. The intent extras screenFlow,
 * newOrderType and childOrderType decide which charge and availability requests run.
 */
package zalberen.com.zalberen.ui.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import com.google.android.material.appbar.MaterialToolbar
import app.viewmodel.CartViewModel4
import app.viewmodel.addTestToCart
import app.viewmodel.fetchCartList
import app.viewmodel.fetchLabVisitPatientCharges
import base.BaseActivity
import app.listeners2.CartCheckoutAction2
import app.listeners2.CartCountListener
import app.listeners2.CartItemClickHandler
import app.listeners2.CartQueryObserver
import app.listeners2.CartOperationAction2
import app.listeners2.CartRemoveLambda
import app.listeners2.CartTestDetailsOpener
import app.listeners2.CartTestSelector
import app.listeners2.CartTotalCallback
import app.listeners2.ViewModelObserverForwarder
import addons.AddOnsController
import `in`.dortarix.hyperinteg.HyperServiceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.booktest.SelectFamilyMembersSheet
import app.ui.fragments.TestsNotAvailableFragment
import app.ui.fragments.FamilyProfilesFoundFragment
import order.util.HyperPayInitiator
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.EmployeeFamilyMember
import zalberen.com.zalberen.models.LplEmployeeFamilyResponse
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.request.order.create.Attributes
import zalberen.com.zalberen.network.request.order.create.CreateOrderRequest
import zalberen.com.zalberen.network.response.RecommendationTestResponse
import zalberen.com.zalberen.network.response.SampleReportResponse
import zalberen.com.zalberen.network.response.addons.TestEligibilityAddOnsResponse
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.patient.search.getDOB
import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView
import app.databinding.ActivityCartBinding
import app.download.callback.DcpTestPresenter
import app.download.callback.OfferCache
import app.network.Result2
import ui.listeners.NavigationClickListener

class CartActivity : BaseActivity() {

    /**
     * Read once, on first use, from the "reOrder" extra; false when the intent has no extras. On a
     * re-order, add-ons already in the cart are removed again, and fetchOrderByFlow is skipped
     * when the add-ons finish loading.
     */
    private val isReOrder by lazy {
        intent?.extras?.getBoolean("reOrder") ?: false
    }

    /**
     * Built lazily because it needs cartViewModel, which is only assigned in onCreate; any access
     * before that line throws for the uninitialised lateinit.
     */
    val cartAddOnsManager by lazy {
        val holder = AddOnsController.ActivityHolder()
        holder.setActivity(this)
        AddOnsController(holder.activity, cartViewModel)
    }
    lateinit var cartViewModel: CartViewModel4
    lateinit var dcpHelper: DcpTestPresenter
    /**
     * True while a cart page request is in flight, so the scroll listener does not ask for the
     * same page twice; the page and error branches clear it.
     */
    private var isLoading = false
    /**
     * Set when a page comes back with fewer than 20 items; stops the scroll listener from asking
     * for more.
     */
    private var isLastPage = false
    private lateinit var mLayoutManager: LinearLayoutManager
    private var hyperServiceHolder: HyperServiceHolder? = null
    /**
     * When set, the next TestListResponse with missing add-ons passes them to the add-ons manager,
     * and the flag is cleared.
     */
    var shouldRefreshAddOns = false
    /**
     * Set after a test is added or removed; onDestroy then calls notifyCartChanged so listeners on
     * the shared cart refresh.
     */
    private var hasResultChanged = false
    /**
     * Next page to request, 1-based; raised by one each time a full page of 20 arrives and reset
     * to 1 by resetCart.
     */
    private var pageNumber = 1
    /**
     * Holds the repeatOnLifecycle job so a new call to loadCartWhenResumed cancels the old one
     * instead of stacking two reloads on each resume.
     */
    private var cartLoadJob: Job? = null
    /**
     * Code of a single test picked for removal; applyRemovals drops it locally and it is cleared
     * after a successful remove response.
     */
    var removeTestCode: String? = null
    /**
     * Set while a re-order is removing add-ons; it silences the success toast for that removal and
     * is cleared on the next TestListResponse.
     */
    var hasAddOnsToRemove = false
    /**
     * Test whose add request is in flight; on success it is marked as added and put into
     * selectedTests, then cleared.
     */
    private var pendingTest: TestItem? = null
    /**
     * Codes queued for removal. removeUnavailableTests clears and refills it, removeInvalidTests
     * only adds to it when it is empty, and applyRemovals or the guest branch of
     * removeInvalidTests empties it.
     */
    private val removeTests = ArrayList<String>()
    /**
     * Add-ons collected on a re-order; their ids are queued in removeTests when the remove
     * response arrives, and removeInvalidTests clears the list.
     */
    private val addOnsItems = ArrayList<AddOnsItem>()
    lateinit var binding: ActivityCartBinding

    /**
     * Loads the next page once the last row is on screen. With 20 rows, 8 visible and row 12
     * first, 8 + 12 = 20 >= 20 asks for more; firstVisibleItemPosition is -1 on an empty list,
     * which the last check excludes.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val childCount = mLayoutManager.childCount
            val totalItemCount = mLayoutManager.itemCount
            val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
            val shouldLoadMore = (!isLoading && !isLastPage) &&
                    (childCount + firstVisibleItemPosition >= totalItemCount) &&
                    firstVisibleItemPosition >= 0
            if (shouldLoadMore) loadCartPage()
        }
    }

    /**
     * Handles every result by the class of its response data; the Error and Loaded results and
     * CreateOrderResponse are also passed to the base class.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> {
                // The loader is shown here only when the loading data equals 3018; other requests
                // show it where they are sent.
                if (result.data == 3018) {
                    showLoadingMessage(this)
                }
            }
            is Result2.Success -> {
                when (val response = result.responseData) {
                    is CartListResponse -> {
                        // Page 1 replaces the cart: the adapter and cartTests are both emptied so
                        // a reload does not append to the old list.
                        if (response.data?.page == 1) {
                            cartViewModel.getCart().clear()
                            cartViewModel.cartTests.clear()
                        }

                        val cartTest = response.data?.cartTest
                        // The placeholder row from the previous page or from resetCart is taken
                        // off before the new items go in.
                        cartViewModel.getCart().removePlaceholder()
                        cartTest?.forEach {
                            cartViewModel.cartTests.add(it)
                        }

                        cartViewModel.getCart().addAll(cartTest!!)
                        // selectedId takes the count the server reports, not the number of rows
                        // loaded so far.
                        cartViewModel.selectedId.value = response.data?.count
                        cartViewModel.cartTests4.value = cartViewModel.getCart().items
                        // Only the first page decides the empty state; later pages never switch it
                        // back.
                        if (pageNumber == 1) {
                            showEmptyState(cartTest.isEmpty())
                        }
                        // 20 matches the page size asked for in loadCartPage. A full page of 20
                        // means more may follow, so a placeholder row is added and pageNumber goes
                        // up; 7 items mark the last page, and only then is selectedTests reset and
                        // charges fetched for the complete list.
                        if (cartTest.size >= 20) {
                            isLastPage = false
                            cartViewModel.getCart().addPlaceholder()
                            pageNumber++
                        } else {
                            isLastPage = true
                            cartViewModel.selectedTests.clear()
                            fetchOrderByFlow()
                        }
                        isLoading = false
                    }
                    is CartRemoveTestResponse -> {
                        // Re-order add-ons are queued here so applyRemovals drops them locally
                        // together with the other removed codes.
                        if (addOnsItems.isNotEmpty()) {
                            addOnsItems.forEach {
                                removeTests.add(it.addonItemId ?: "")
                            }
                        }
                        // Local removal, price refresh and toast happen only on status 200; the
                        // loader is dismissed either way.
                        if (response.status == 200) {
                            applyRemovals()
                            fetchCartCharges()
                            if (!hasAddOnsToRemove)
                                CommonUtils.showLongToast(this, response.message ?: "")
                            removeTestCode = null
                            // The cart stays enabled only while at least one item is flagged
                            // available.
                            cartViewModel.enabled =
                                cartViewModel.getCart().items.any { it?.isAvailable == true }
                        }
                        dismissProgressAfter(250)
                    }
                    is CartAddTestResponse -> {
                        // The add-ons manager sees every add response before the cart updates.
                        cartAddOnsManager.onResponse(result.requestCode, response)
                        // Request code 3018 only clears the local cart repository; the list,
                        // prices and toast are left alone.
                        if (result.requestCode == 3018) {
                            lifecycleScope.launch {
                                TestCartRepository.clearCart()
                            }
                        } else {
                            when (response.status) {
                                200 -> {
                                    CommonUtils.showLongToast(this, response.message ?: "")

                                    cartViewModel.cartTests.add(response.data?.cartResponse)
                                    // A first test held by the add-ons manager takes the place of
                                    // the test this activity sent.
                                    if (cartAddOnsManager.firstTest != null) {
                                        pendingTest = cartAddOnsManager.firstTest
                                    }
                                    pendingTest?.apply {
                                        isAddedInCart = true
                                        // Checked so the same test is not listed twice in
                                        // selectedTests.
                                        if (!cartViewModel.selectedTests.contains(pendingTest)) {
                                            cartViewModel.selectedTests.add(pendingTest)
                                        }
                                    }
                                    val cart = cartViewModel.getCart()
                                    // The new item goes to the end of the adapter, so only that
                                    // position is notified instead of redrawing the whole list.
                                    cart.items.add(response.data?.cartResponse)
                                    cart.notifyItemInserted(cart.itemCount - 1)
                                    cartViewModel.cartTests4.value = cart.items
                                    // Adding to an empty cart swaps the empty layout for the list
                                    // and fetches charges for the flow.
                                    if (binding.lytEmptyCart.root.visibility == View.VISIBLE) {
                                        CommonUtils.showView(binding.cartView)
                                        CommonUtils.hide(binding.lytEmptyCart.root)
                                        fetchOrderByFlow()
                                        dismissProgressAfter(250)
                                    }
                                    fetchCartCharges()
                                    syncCartItemsWithTests()
                                    OfferCache.showCouponDialog(supportFragmentManager, response.data?.cartResponse?.testCode)
                                    dcpHelper.addTestToCart(-1)
                                    pendingTest = null
                                    // The count shown comes from cartTests after the add, not from
                                    // the server count used for pages.
                                    cartViewModel.selectedId.value = cartViewModel.cartTests.size
                                    hasResultChanged = true
                                    NotifyEvents.welmeTix("ADD_TO_CART", NotifyEvents.buildCartAddNotify(response, true))
                                }
                            }
                            dismissProgressAfter(250)
                        }
                    }
                    is SampleReportResponse -> {
                        dismissProgressAfter(250)

                        // Only a non-empty network URL is opened, through any app that handles
                        // ACTION_VIEW; without such an app a toast is shown.
                        if (response.data?.isNotEmpty() == true && URLUtil.isNetworkUrl(response.data)) {
                            try {
                                val pdfUri = Uri.parse(response.data)
                                val pdfIntent = Intent(Intent.ACTION_VIEW, pdfUri)
                                startActivity(pdfIntent)
                            } catch (e: ActivityNotFoundException) {
                                CommonUtils.showToast(this, "Pdf  viewer not available")
                            }
                        }
                    }
                    is RecommendationTestResponse -> {
                        val requestCode = result.requestCode

                        // Recommendations already in the cart are filtered out, and the view is
                        // hidden when none remain.
                        if ((response.data?.test?.size ?: 0) > 0) {
                            val filteredList = response.data?.test?.filter { test ->
                                !cartViewModel.checkIfAlreadyInCart(test.itemId)
                            }?.toMutableList()
                            if (filteredList.isNullOrEmpty()) {
                                CommonUtils.hide(binding.prView)
                            } else {
                                CommonUtils.showView(binding.prView)
                                binding.prView.hideAmount = cartViewModel.creditCustomer
                                binding.prView.testPackagesList = filteredList
                            }
                        } else {
                            // An empty answer hides the view only if nothing was shown before; any
                            // request code other than 6005 goes on to fetchPatientCharges.
                            if (binding.prView.testPackagesList.isNullOrEmpty())
                                CommonUtils.hide(binding.prView)

                            if (requestCode != 6005)
                                fetchPatientCharges()
                        }
                    }
                    is CreateOrderResponse -> {
                        super.handleApiResult(result)
                        dismissProgressAfter(250)
                        if (response.status == 200) {
                            NotifyEvents.welmeTix("CART_ITEMS", NotifyEvents.buildOrderNotify(cartViewModel.selectedId.value ?: 0))

                            response.data?.id?.let {
                                NotifyEvents.welmeTix("ORDER_CREATED", NotifyEvents.buildRecommendNotify(it, true, tests = cartViewModel.cartTests))
                                NotifyEvents.welmeTix("PROCEED_TO_CHECKOUT", NotifyEvents.buildOrderNotify(cartViewModel.cartTests.size, cartViewModel.labCode != null, cartViewModel.cartTests))

                                // The activity's own extras are reused with the order id and
                                // response added; with no extras, null is passed on.
                                val bundle = intent.extras
                                bundle?.apply {
                                    putString("order_id", it)
                                    putParcelable("createOrderResponse", response.data)
                                }
                                startActivityWithAnim(
                                    ReviewMyOrderActivity::class.java,
                                    bundle)
                            }
                        }
                    }
                    is TestEligibilityAddOnsResponse -> {
                        when (response.status) {
                            200 -> {
                                cartAddOnsManager.onResponse(result.requestCode, response)
                            }
                        }
                    }
                    is LplEmployeeFamilyResponse -> {
                        val familyData = response.data

                        // Relations equal to "self", ignoring case, are dropped so only other
                        // family members are offered.
                        val list = familyData?.employeeFamilyDetails?.filter {
                            it.relationType?.lowercase() != "self"
                        }
                        TestCartRepository.familyMembers = list as ArrayList<EmployeeFamilyMember>?
                        TestCartRepository.employeeBenefits = familyData?.employeeBenefits

                        // The family dialog cannot be dismissed and appears only when at least one
                        // other member is found.
                        if (!list.isNullOrEmpty()) {
                            FamilyProfilesFoundFragment().apply {
                                isCancelable = false
                            }.show(supportFragmentManager, FamilyProfilesFoundFragment::class.java.name)
                        }
                    }
                    is TestListResponse -> {
                        // Each order method switches its flag on and never back off. For ["HC",
                        // "LAB"], loading3 (lab visit) and enabled (home collection) both end up
                        // true; for ["HC"], only enabled does.
                        hasAddOnsToRemove = false

                        if (response.status == 200) {
                            cartViewModel.loading3 = false
                            cartViewModel.enabled = false
                            response.data?.availableOrderMethods?.forEach {
                                if (!cartViewModel.loading3)
                                    cartViewModel.loading3 = it == "LAB"
                                if (!cartViewModel.enabled)
                                    cartViewModel.enabled = it == "HC"
                            }
                            // Each returned test is marked as in the cart and selected, so
                            // syncCartItemsWithTests can copy its details onto the matching rows
                            // before the prune checks run.
                            if (!response.data?.test.isNullOrEmpty()) {
                                response.data?.test?.forEach {
                                    it.isAddedInCart = true
                                    cartViewModel.selectedTests.add(it)
                                }
                                syncCartItemsWithTests()
                                // The patient availability check runs only for a logged-in user;
                                // the super panel and add-on check runs for everyone.
                                if (TestCartRepository.isLoggedIn())
                                    removeUnavailableTests()
                                removeInvalidTests()

                                // A copy, so taking add-ons out below leaves the response list
                                // untouched.
                                val tests = response.data?.test?.let { ArrayList(it) }
                                val cartTestCodes = cartViewModel.cartTests.map { it?.testCode }
                                val addOns = response.data?.test
                                    ?.filter { !it.addOns.isNullOrEmpty() }
                                    ?.flatMap { it.addOns ?: emptyList() }
                                // On re-order, add-ons already in the cart are removed again
                                if (!addOns.isNullOrEmpty() && isReOrder) {
                                    hasAddOnsToRemove = true
                                    addOnsItems.addAll(addOns)
                                    // Only add-ons already in the cart are removed on the server;
                                    // the rest are just taken out of the copy.
                                    val addOnIdsInCart = addOns
                                        .filter { cartTestCodes.contains(it.addonItemId) }
                                        .mapNotNull { it.addonItemId }
                                    if (addOnIdsInCart.isNotEmpty()) {
                                        val attributes =
                                            zalberen.com.zalberen.network.request.cart.remove.Attributes(
                                                cartViewModel.patient?.id, testCodes = addOnIdsInCart
                                            )
                                        cartViewModel.removeTestFromCart(RemoveTestRequest(attributes))
                                            .observe(this, ViewModelObserverForwarder(this))
                                    }
                                    addOns.forEach { addOn ->
                                        tests?.removeIf { it.itemId == addOn.addonItemId }
                                    }
                                }
                                // Add-ons with no matching test in the copy. On a re-order all
                                // add-ons were taken out above, so every one counts as missing and
                                // is handed to the add-ons manager.
                                val missingAddOns = addOns?.filter { addOn ->
                                    tests?.any { it.itemId == addOn.addonItemId } != true
                                }
                                if (!missingAddOns.isNullOrEmpty()) {
                                    // The manager is refreshed only for a logged-in user and only
                                    // when asked for or on a re-order; the flag is then cleared so
                                    // it runs once.
                                    if (TestCartRepository.isLoggedIn() && (shouldRefreshAddOns || isReOrder)) {
                                        val manager = cartAddOnsManager
                                        manager.selectedTest = null
                                        manager.updateAddOns(missingAddOns)
                                        shouldRefreshAddOns = false
                                    }
                                }
                            }
                        }
                        dismissProgressAfter(250)
                    }
                }
            }
            is Result2.Error -> {
                // A failed request removes the placeholder row and clears isLoading, so scrolling
                // can ask for the same page again.
                cartViewModel.getCart().removePlaceholder()
                isLoading = false
                dismissProgressAfter(250)
                super.handleApiResult(result)
            }
            is Result2.Loaded -> super.handleApiResult(result)
        }
    }

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Goes on to patient selection only when the test list offered the "LAB" order method;
         * otherwise a toast says lab visits are off.
         */
        fun proceedWithLabVisit(activity: CartActivity, args: Bundle?) {
            val viewModel = activity.cartViewModel
            if (viewModel.loading3) {
                activity.openPatientSelection(CartCheckoutAction2(activity, args), viewModel)
            } else {
                activity.showToast(activity.getString(R.string.lab_visit_disabled_msg))
            }
        }

        /**
         * Builds the order from the familyMember extra and the given item: a home collection sends
         * the item's address, and a lab visit sends a null address with the "lab_visit" type.
         */
        fun createOrder(activity: CartActivity, item: OrderItem?) {
            BaseActivity.showLoadingMessage(activity)
            val id = activity.intent.extras?.getParcelable<PatientItem>("familyMember")?.id
            val orderPatientType = activity.intent.extras?.getParcelable<PatientItem>("familyMember")?.orderPatientType
            val itemUUID = item?.id
            val orderType = if (item?.isHomeCollection == true) "home_collection" else "lab_visit"
            val labCode = item?.labCode
            val warehouseCode = item?.warehouseCode
            val orderAddress = if (item?.isHomeCollection == true) item.orderAddress else null

            val attr = Attributes(
                orderAddress, id, orderType, orderPatientType,
                labCode, warehouseCode, itemUUID
            )
            val request = CreateOrderRequest(attr)
            activity.cartViewModel
                .createOrder(request)
                .observe(
                    activity,
                    ViewModelObserverForwarder(
                        activity
                    )
                )
        }
    }

    /**
     * A logged-in user without a patient gets the picker and nothing is added. Logged in, the test
     * goes to the server; as a guest it goes only into the local cart repository.
     */
    fun addTestToCart(item: TestItem, isWellness: Boolean) {
        if (isPatientMissing()) return
        if (TestCartRepository.isLoggedIn()) {
            val mobNum = SecurePreferences.getInstance().getString("mobNum")
            val patientId = cartViewModel.patient?.id
            val priceType = item.priceType
            // The patient's phone number comes first; the stored "mobNum" is used when the patient
            // has none.
            val mobileNumber = cartViewModel.patient?.phoneNumber ?: mobNum
            // Wellness tests are sent by their wellness id, others by the item id.
            val testCode = if (isWellness) item.wellnessItemId else item.itemId
            val isPackage = (item.xIsPackage == 0).toString()
            val charges = item.price
            val testName = item.itemName

            val attr =
                zalberen.com.zalberen.network.request.cart.add.Attributes(
                    patientId, priceType, mobileNumber, testCode, isPackage, charges, testName
                )
            val request = AddTestToCartRequest(attr)
            liveData(Dispatchers.IO) {
                addTestToCart(request)
            }.observe(this, ViewModelObserverForwarder(this))

            // pendingTest is set when the request is sent so the success branch can mark that test
            // as added.
            showLoadingMessage(this)
            pendingTest = item
            dcpHelper.setSelectedTest(item)
        } else {
            lifecycleScope.launch {
                TestCartRepository.addTestToCart(item)
            }
        }
    }

    /**
     * Calls onComplete with "proceed" when no item is flagged unavailable, without a collector or
     * not for this patient; a null flag counts as available. Otherwise the list goes to
     * TestsNotAvailableFragment, whose choice is passed to onComplete.
     */
    fun checkAvailabilityThen(isWellness: Boolean, isRevised: Boolean, onComplete: (String) -> Unit) {
        if (cartViewModel.getCart().items.none { item ->
                item?.isAvailable == false ||
                        item?.isPhleboAvailable == false ||
                        item?.isAvailableForPatient == false
            })
            onComplete.invoke("proceed")
        else TestsNotAvailableFragment.newInstance(
            ArrayList(cartViewModel.cartTests.filterNotNull()),
            cartViewModel.creditCustomer,
            "cartScreen",
            isWellness,
            isRevised
        ).apply {
            onSelected = { onComplete(it) }
        }.show(
            supportFragmentManager, TestsNotAvailableFragment::class.simpleName
        )
    }

    /**
     * Leaves only a placeholder row, empties the selection and count, and resets paging so the
     * next load starts at page 1.
     */
    fun resetCart() {
        cartViewModel.getCart().clear()
        cartViewModel.getCart().addPlaceholder()
        cartViewModel.selectedId.value = 0
        cartViewModel.selectedTests.clear()
        cartViewModel.cartTests4.value = null
        isLastPage = false; isLoading = false; pageNumber = 1
    }

    fun fetchPatientOrderData(id: String?, cityId: Int?, gender: Int?, age: Int?) {
        // The invoice account is sent only when orderPatientType is 2; other patients send null.
        val accountId =
            if (cartViewModel.patient?.orderPatientType == 2) cartViewModel.patient?.patientTypeInfo?.inVoiceAccount else null
        cartViewModel.getPatientOrderCharges(gender, id, age,
            accountId, cityId
        ).observe(this, ViewModelObserverForwarder(this))
    }

    fun fetchDiscountedPrices(cityId: Int?, testCodes: ArrayList<String>) {
        // A patient without a gender is sent as 0.
        cartViewModel.getDiscountedPrices(cityId, cartViewModel.patient?.gender ?: 0, testCodes, null).observe(
            this, ViewModelObserverForwarder(this)
        )
    }

    /**
     * Here the invoice account depends on patientType being 2, not on orderPatientType.
     */
    fun fetchLabVisitOrder(gender: Int, id: String?, labCode: String, age: Int) {
        val accountId =
            if (cartViewModel.patient?.patientType == 2)
                cartViewModel.patient?.patientTypeInfo?.inVoiceAccount
            else
                null
        liveData {
            fetchLabVisitPatientCharges(
                id,
                gender,
                age,
                labCode,
                accountId
            )
        }.observe(this, ViewModelObserverForwarder(this))
    }

    fun fetchLabVisitCharges(testCodes: ArrayList<String>, labCode: String?) {
        cartViewModel.getLabVisitCharges(labCode.orEmpty(), cartViewModel.patient?.gender ?: 0, testCodes, null).observe(this, ViewModelObserverForwarder(this))
    }

    fun fetchWarehouseCharges(labCode: String?, warehouseCode: String?, testCodes: ArrayList<String>) {
        // Without a lab code no request is sent, only a toast.
        if (labCode != null) {
            cartViewModel.addTestsToLabCartWithDefaults(labCode, testCodes,
                if (cartViewModel.patient?.patientType == 2)
                    cartViewModel.patient?.patientTypeInfo?.inVoiceAccount
                else
                    null, warehouseCode).observe(this, ViewModelObserverForwarder(this))
        } else {
            CommonUtils.showLongToast(this@CartActivity, "Lab code is missing")
        }
    }

    /**
     * Does nothing on an empty cart; a row without a test code is sent as an empty string.
     */
    fun fetchCartCharges() {
        if (cartViewModel.getCart().itemCount > 0) {
            val testCodes = ArrayList<String>()
            cartViewModel.getCart().items.forEach {
                testCodes.add(it?.testCode ?: "")
            }
            // newOrderType is checked first and childOrderType only when it is absent; "labVisit"
            // in either asks for lab visit charges, anything else for discounted prices.
            if ((intent.extras?.getString("newOrderType") ?: intent.extras?.getString("childOrderType")) == "labVisit") {
                    val labCode = intent.extras?.getString("labCode")
                    fetchLabVisitCharges(testCodes, labCode)
            }
            else
                fetchDiscountedPrices(cartViewModel.cityId ?: SecurePreferences.getInstance().getInt(-1, "cityId"), testCodes)
        }
    }

    /**
     * Picks the charge and availability requests by screenFlow; an unknown or missing flow sends
     * nothing.
     */
    fun fetchOrderByFlow() {
        if (cartViewModel.getCart().items.isEmpty()) return
        val testCodes = ArrayList<String>()
        cartViewModel.getCart().items.forEach {
            testCodes.add(it?.testCode ?: "")
        }
        when (intent?.extras?.getString("screenFlow")) {
            "newOrder" -> {
                val type = intent.extras?.getString("newOrderType")
                if (type == "labVisit") {
                    val labCode = intent.extras?.getString("labCode")
                    fetchWarehouseCharges(labCode, intent.extras?.getString("wareHouseCode"), testCodes)
                    fetchLabVisitCharges(testCodes, labCode)
                }
                else
                    fetchNewOrderCharges(testCodes)
            }
            "childNewOrder" -> fetchNewOrderCharges(testCodes)
            "childOrder" -> {
                val orderItem =
                    intent.extras?.getParcelable<OrderItem>("parentOrderItem")
                when (intent.extras?.getString("childOrderType")) {
                    "homeCol" -> {
                        // The city is worked out from the parent order's address only once; later
                        // calls keep the stored value.
                        if (cartViewModel.cityId == null) {
                            cartViewModel.cityId =
                                cartViewModel.getCityId(orderItem?.orderAddress?.state, orderItem?.orderAddress?.city)
                        }
                        cartViewModel
                            .checkTestsAvailability(cartViewModel.cityId
                                ?: SecurePreferences.getInstance().getInt(-1, "cityId"),
                                testCodes,
                                if (cartViewModel.patient?.patientType == 2)
                                    cartViewModel.patient?.patientTypeInfo?.inVoiceAccount
                                else null
                            )
                            .observe(
                                this, ViewModelObserverForwarder(this)
                            )
                        fetchDiscountedPrices(cartViewModel.cityId, testCodes)
                    }
                    "labVisit" -> {
                        // Keeping the parent order's lab code makes syncCartItemsWithTests treat
                        // every matched item as available.
                        cartViewModel.labCode = orderItem?.labCode
                        fetchWarehouseCharges(orderItem?.labCode, orderItem?.warehouseCode, testCodes)
                        fetchLabVisitCharges(testCodes, orderItem?.labCode)
                    }
                }
            }
        }
    }

    /**
     * Availability uses the stored city and an extra true flag, while discounted prices are asked
     * for with a null city.
     */
    fun fetchNewOrderCharges(testCodes: ArrayList<String>) {
        cartViewModel
            .checkTestsAvailability(SecurePreferences.getInstance().getInt(-1, "cityId"),
                testCodes,
                if (cartViewModel.patient?.patientType == 2)
                    cartViewModel.patient?.patientTypeInfo?.inVoiceAccount
                else null, true
            )
            .observe(
                this, ViewModelObserverForwarder(this)
            )
        fetchDiscountedPrices(null, testCodes)
    }

    /**
     * Resets paging before the loader and the page 1 request, so the answer replaces the list
     * instead of adding to it.
     */
    fun reloadCart() {
        resetCart()
        showLoadingMessage(this)
        loadCartPage()
    }

    /** Asks for the cart page at pageNumber; the scroll listener asks for the next one this way. */
    private fun loadCartPage() {
        // Set before sending so the scroll listener does not fire again, and the page is copied so
        // the IO block uses the number from this call.
        isLoading = true
        val page = pageNumber
        liveData(Dispatchers.IO) {
            fetchCartList(cartViewModel, page, 20)
        }.observe(
            this, ViewModelObserverForwarder(this))
    }

    fun loadCartWhenResumed() {
        // The old job is cancelled first, otherwise each call would add another reload on every
        // resume.
        cartLoadJob?.cancel()
        cartLoadJob = lifecycleScope.launch {
            // Runs reloadCart each time the activity enters RESUMED, so coming back to the screen
            // always reloads from page 1.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                reloadCart()
            }
        }
    }

    /**
     * Shows the family member picker as a side effect; true means the caller should stop.
     */
    fun isPatientMissing(): Boolean {
        return if (TestCartRepository.isLoggedIn() && cartViewModel.patient == null) {
            showFamilyMemberPicker()
            true
        } else false
    }

    fun fetchPatientCharges() {
        val gender = cartViewModel.patient?.gender ?: 0
        // Nothing is fetched when the patient has no date of birth. Age is read as years from a
        // "dd-MM-yyyy" date and falls back to 1 when the years are null.
        cartViewModel.patient?.dob?.let { dob ->
            val age = app.helpers.PatientUtils.parseAge(getDOB(dob), "dd-MM-yyyy").years ?: 1
            val id = intent?.extras?.getParcelable<PatientItem>("familyMember")?.id
            when (intent.extras?.getString("screenFlow")) {
                "newOrder" -> {
                    val newOrderType = intent.extras?.getString("newOrderType")
                    // A new lab visit order fetches charges only when the "labCode" extra is
                    // present.
                    if (newOrderType == "labVisit") {
                        val labCode = intent.extras?.getString("labCode")
                        labCode?.let {
                            fetchLabVisitOrder(gender, id, labCode, age)
                        }
                    } else {
                        fetchPatientOrderData(id, null, gender, age)
                    }
                }
                "childOrder", "childNewOrder" -> {
                    val orderItem =
                        intent.extras?.getParcelable<OrderItem>("parentOrderItem")
                    when (intent.extras?.getString("childOrderType")) {
                        "homeCol" -> {
                            if (cartViewModel.cityId == null) {
                                cartViewModel.cityId =
                                    cartViewModel.getCityId(orderItem?.orderAddress?.state, orderItem?.orderAddress?.city)
                            }
                            fetchPatientOrderData(
                                id,
                                cartViewModel.cityId,
                                gender,
                                age
                            )
                        }
                        "labVisit" -> {
                            // A child lab visit without a parent lab code is sent with an empty
                            // code.
                            val labCode = orderItem?.labCode ?: ""
                            fetchLabVisitOrder(gender, id, labCode, age)
                        }
                    }
                }
            }
        }
    }

    /** Runs the action for the cart's patient; a logged-in user without one picks a patient first. */
    fun openPatientSelection(action: (() -> Unit)?, viewModel: CartViewModel4) {
        // A null action just means nothing runs once a patient is present.
        if (TestCartRepository.isLoggedIn() && viewModel.patient == null) showFamilyMemberPicker()
        else action?.invoke()
    }

    /** Tells whoever listens on the shared cart that its tests changed. */
    fun notifyCartChanged() {
        TestCartRepository.onCartChanged?.invoke()
    }

    fun showFamilyMemberPicker() {
        SelectFamilyMembersSheet().apply {
            // The picker always opens as a new order from the cart screen.
            arguments = Bundle().apply {
                putString("screenFlow", "newOrder")
                putString("fromScreen", "cartScreen")
            }
        }
            .show(supportFragmentManager, SelectFamilyMembersSheet::class.java.simpleName)
    }

    /**
     * Takes the removed codes out of cartTests and selectedTests, then rebuilds the adapter from
     * cartTests, since that list is the source for the rows.
     */
    fun applyRemovals() {
        if (removeTestCode != null) {
            cartViewModel.cartTests.removeIf { it?.testCode == removeTestCode }
            cartViewModel.selectedTests.removeIf { it?.itemId == removeTestCode }
        }
        if (removeTests.isNotEmpty()) {
            for (code in removeTests) {
                dcpHelper.removeCachedTest(code)
                cartViewModel.cartTests.removeIf { it?.testCode == code }
                cartViewModel.selectedTests.removeIf { it?.itemId == code }
            }
            removeTests.clear()
        }
        // The adapter is cleared and refilled instead of removing single rows, so one
        // notifyDataSetChanged covers every removal.
        cartViewModel.getCart().clear()
        for (item in cartViewModel.cartTests) {
            cartViewModel.getCart().items.add(item)
        }
        cartViewModel.getCart().notifyDataSetChanged()
        cartViewModel.cartTests4.value = cartViewModel.getCart().items
        cartViewModel.selectedId.value = cartViewModel.cartTests.size
        hasResultChanged = true
        // Both prune checks run again because a removal can leave other tests without the super
        // panel or add-on they depend on.
        removeUnavailableTests()
        removeInvalidTests()
    }

    // Copies the details of the matching selected tests onto the cart items
    fun syncCartItemsWithTests() {
        // Every cart row is compared with every selected test; the code match is case-sensitive,
        // and rows with no matching test keep their old details.
        for (item in cartViewModel.getCart().items) {
            for (test in cartViewModel.selectedTests) {
                if (test?.itemId.equals(item?.testCode, false) && item != null) {
                    item.unitPrice = test?.price
                    item.testName = test?.itemName
                    item.iconName = test?.iconName
                    item.supplementaryTests = test?.supplementaryTests
                    item.parameterCount = CommonUtils.getParameterCount(test)
                    // With a lab code every matched item counts as available; without one it needs
                    // home collection and a valid age for the health check.
                    item.isAvailable = if (cartViewModel.labCode == null) {
                        test != null && test.isHcAvailable && cartViewModel.isHealthCheckAgeValid(test)
                    } else {
                        true
                    }
                    // An empty validation message from the phlebotomist check marks the row as
                    // available for collection.
                    item.isPhleboAvailable = cartViewModel.getPhleboValidationMessage(
                        cartViewModel.phleboTypes, test!!
                    ).isEmpty()
                    item.hcValidateAge = test.hcValidateAge
                    item.isAvailableForPatient = cartViewModel.validateTest(test)
                    item.validationMsg = test.validationMsg
                    item.isWellNessTest = test.isWellnessTest
                    item.samplePath = test.refGuideNew?.firstOrNull { it.itemId == test.itemId }?.samplePath
                    item.isAddOn = cartViewModel.isAddOnOfSelected(test, null)
                }
            }
        }
        cartViewModel.getCart().notifyDataSetChanged()
        cartViewModel.cartTests4.value = cartViewModel.getCart().items
    }

    /**
     * Queues selected tests that need a super panel but have neither one nor a parent they are an
     * add-on of, plus add-ons to add that are already in the cart.
     */
    fun removeInvalidTests() {
        addOnsItems.clear()
        // Returns early while removeTests still holds codes, so a removal already pending is not
        // mixed with new ones.
        if (removeTests.isNotEmpty()) return
        for (test in cartViewModel.selectedTests) {
            if (test != null && test.isSuperPanelTestRequired()) {
                if (!cartViewModel.hasSelectedSuperPanel(test) && !cartViewModel.isAddOnOfSelected(test, null)) {
                    removeTests.add(test.itemId)
                }
            }
        }
        for (code in cartViewModel.getAddOnIdsToAdd(cartViewModel.addOns)) {
            if (!removeTests.contains(code) && cartViewModel.checkIfAlreadyInCart(code)) {
                removeTests.add(code)
            }
        }
        if (removeTests.isNotEmpty()) {
            lifecycleScope.launch {
                // A logged-in user removes on the server with duplicate codes dropped; removeTests
                // stays filled until the response lets applyRemovals empty it.
                if (TestCartRepository.isLoggedIn()) {
                    val attributes = zalberen.com.zalberen.network.request.cart.remove.Attributes(
                        cartViewModel.patient?.id, testCodes = removeTests.distinct()
                    )
                    cartViewModel.removeTestFromCart(RemoveTestRequest(attributes))
                        .observe(this@CartActivity, ViewModelObserverForwarder(this@CartActivity))
                    return@launch
                }
                // A guest removes from the local cart repository and the lists right away, then
                // empties the queue.
                for (code in removeTests) {
                    TestCartRepository.removeTest(code)
                    cartViewModel.cartTests.removeIf { it?.testCode == code }
                    cartViewModel.selectedTests.removeIf { it?.itemId == code }
                }
                removeTests.clear()
            }
        }
    }

    /**
     * The empty layout also dismisses the loader and asks for patient charges for the current
     * flow.
     */
    fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            CommonUtils.hide(binding.cartView)
            CommonUtils.showView(binding.lytEmptyCart.root)
            dismissProgressAfter(250)
            fetchPatientCharges()
        } else {
            CommonUtils.showView(binding.cartView)
            CommonUtils.hide(binding.lytEmptyCart.root)
        }
    }

    fun removeUnavailableTests() {
        // Cleared first, so only the codes found below are offered for removal.
        removeTests.clear()
        for (item in cartViewModel.cartTests) {
            if (item != null && !item.isAvailableForPatient) {
                item.testCode?.let { removeTests.add(it) }
            }
        }
        // Add-ons of the selected tests stay in the cart and are marked as available
        val addOnIds = cartViewModel.selectedTests
            .flatMap { it?.addOns ?: emptyList() }
            .map { it.addonItemId }
            .toSet()
        for (code in addOnIds) {
            cartViewModel.cartTests.firstOrNull { it?.testCode == code }?.apply {
                isAvailable = true
                isAvailableForPatient = true
            }
        }
        (removeTests as MutableCollection<String?>).removeAll(addOnIds)
        if (removeTests.isNotEmpty()) {
            // The codes are joined from the list's text form: ["A", "B"] gives "Sorry tests A, B
            // are not available...", one code gives "Sorry test A is ...".
            val removedNames = removeTests.toString().removePrefix("[").removeSuffix("]")
            val message = (if (removeTests.size > 1) "Sorry tests " else "Sorry test ") + removedNames +
                    (if (removeTests.size > 1) " are " else " is ") +
                    "not available for the Lab visit/ Home Collection. Hence will be removed from the cart"
            // The server removal starts only when the user taps OK; the remove response then leads
            // to applyRemovals.
            showAlertDialog(message, getString(R.string.ok), "", { _: Int ->
                showLoadingMessage(this)
                val attributes = zalberen.com.zalberen.network.request.cart.remove.Attributes(
                    cartViewModel.patient?.id, testCodes = removeTests
                )
                cartViewModel.removeTestFromCart(RemoveTestRequest(attributes))
                    .observe(this, ViewModelObserverForwarder(this))
            })
        }
    }

    fun onRefresh() {
        loadCartWhenResumed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 35 returning RESULT_OK from the review order screen passes that result on
        // and closes the cart.
        if (requestCode == 35 && resultCode == RESULT_OK) {
            if (data?.extras?.getString("fromScreen") == "reviewOrderScreen") {
                val resultIntent = Intent()
                resultIntent.putExtra("fromScreen", "reviewOrderScreen")
                setResult(RESULT_OK, resultIntent)
                BaseActivity.fromDeepLink = true
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back stays on the cart while a logged-in user has no patient, showing the picker
        // instead.
        if (!isPatientMissing()) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model must exist before dcpHelper and before anything touches
        // cartAddOnsManager, which reads it.
        cartViewModel = ViewModelProvider(this)[CartViewModel4::class.java]
        cartViewModel.readArguments(intent?.extras)
        cartViewModel.getCart().hideAmount = cartViewModel.creditCustomer
        cartViewModel.buttonAction.observe(this, Observer(CartOperationAction2(this)))
        cartViewModel.selectedId.observe(this, Observer(CartCountListener(this)))
        cartViewModel.wellnessSelected = intent.extras?.getBoolean("allowRadiology") ?: false
        dcpHelper = DcpTestPresenter(this, cartViewModel.patient)
        cartViewModel.amount.observe(this, Observer(CartTotalCallback(this)))
        setupActionBar(binding.toolbar.toolBar as MaterialToolbar, true, true, "")
        (binding.toolbar.tvToolbarTitle as TextView).text = getString(R.string.cart)
        mLayoutManager = LinearLayoutManager(this)
        val recyclerView = binding.rvSelectedTests
        recyclerView.layoutManager = mLayoutManager
        recyclerView.addOnScrollListener(scrollListener)
        val cart = cartViewModel.getCart()
        cart.removalHandler = CartRemoveLambda(this, cart)
        cart.itemClickHandler = CartItemClickHandler(this)
        cart.infoClickHandler = CartQueryObserver(this)
        recyclerView.adapter = cart
        binding.btnAddMoreTests?.setOnClickListener(NavigationClickListener(this, 1))
        findViewById<TextView>(R.id.tvTestRecmTitle).text = getString(R.string.recommended_tests_msg2)
        val recommendationView: LplPersonalizedRecmView = binding.prView
        recommendationView.onAddToCartClicked = CartTestSelector(this)
        recommendationView.onTestInfoClicked = CartTestDetailsOpener(this)
        NotifyEvents.sendNotify(JSONObject().apply { put("screen", "CartActivity") })
        // A logged-in user gets a reload on every resume; a guest's cart patient is refreshed in a
        // coroutine instead.
        if (TestCartRepository.isLoggedIn()) {
            loadCartWhenResumed()
        } else {
            lifecycleScope.launch {
                app.listeners2.refreshCartPatient(this@CartActivity)
            }
        }
        // A child order asks for a patient right away if none is set.
        if (intent?.extras?.getString("screenFlow") == "childOrder") {
            openPatientSelection(null, cartViewModel)
        }
        // Once all add-ons load, charges are fetched for the flow except on a re-order, where the
        // TestListResponse branch deals with add-ons.
        cartAddOnsManager.onAllLoaded = {
            if (!isReOrder) fetchOrderByFlow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are told only when a test was added or removed during this visit.
        if (hasResultChanged) notifyCartChanged()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        // The new extras go into the view model and the resumed reload job is started again.
        cartViewModel.readArguments(intent.extras)
        loadCartWhenResumed()
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // A new holder is made on every start, and initiate runs only when it reports it is not
        // yet initialised.
        hyperServiceHolder = HyperServiceHolder(this)
        if (hyperServiceHolder?.isInitialised() == false) {
            val initiateRequest = HyperPayInitiator.buildInitiateRequest()
            hyperServiceHolder?.initiate(initiateRequest)
        }
    }
}
