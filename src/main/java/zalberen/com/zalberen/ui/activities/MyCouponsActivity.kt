/*
 * Shows coupons and bank offers for a cart passed in through intent extras, and hands a
 * successfully applied coupon back to the calling screen. onCreate builds a CouponManager and the
 * tabs, and registers view-model observers that forward API results into handleApiResult. loadTab
 * either asks the view model for a tab's list, using request code 2037 or 2038, or shows that
 * tab's cached list. handleApiResult fills the matching cache and calls loadTab again; a
 * successful apply response instead sets RESULT_OK and finishes. The two nullable caches and
 * currentTab are shared by these methods, and a null cache means that tab still has to be fetched.
 */
package zalberen.com.zalberen.ui.activities

import app.actions.CouponClickListener
import app.ui.MixedItemAdapter2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.listeners2.MyCouponsApplyFunction
import app.listeners2.ViewModelObserverForwarder
import com.google.android.material.appbar.MaterialToolbar
import databinding.ActivityCouponBinding
import app.discount.CouponManager
import order.util.NotifyEvents
import app.helpers.CodeProvider
import app.helpers.TabSelectedListener
import app.helpers.hide
import app.helpers.show
import app.download.callback.OfferCache
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.coupon.Attributes
import zalberen.com.zalberen.network.request.coupon.CouponListRequest
import zalberen.com.zalberen.network.request.coupon.add.TestListItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.coupon.CouponItem
import zalberen.com.zalberen.network.response.coupon.CouponListResponse
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import app.network.Result2
import app.viewmodel.DiscountViewModel

class MyCouponsActivity : BaseActivity() {

    lateinit var viewModel: DiscountViewModel
    lateinit var couponHelper: CouponManager
    lateinit var binding: ActivityCouponBinding
    private val couponAdapter by lazy { MixedItemAdapter2<Any>() }

    /**
     * Stays null until a non-empty list arrives; an empty server reply never sets it, so the next
     * loadTab for that tab fetches again.
     */
    private var regularCoupons : List<CouponItem>? = null
    private var bankOffers : List<CouponItem>? = null

    /**
     * Default argument of loadTab, so refreshes and server responses always redraw whichever tab
     * was last chosen.
     */
    private var currentTab: CouponTab = CouponTab.REGULAR_COUPONS

    /**
     * Built once, on the first loadTab call, and reused for both tabs and every refresh. The order
     * value adds each test's unitPrice, with null counted as 0: tests priced 500 and null give
     * 500. A city id of -1 is sent as null, and the boolean flag is true only when both warehouse
     * and lab codes are present.
     */
    private val couponRequest: CouponListRequest by lazy {
        val testList = ArrayList<TestListItem>()
        val orderCityID = intent.extras?.getInt("order_city_id")
        val orderLabCode = intent.extras?.getString("order_lab_code")
        val orderWHCode = intent.extras?.getString("order_warehouse_code")
        val familyMember = intent.extras?.getParcelable<PatientItem>("familyMember")
        val patientId = familyMember?.id
        val testInCart: List<TestInfoItem>? = intent.extras?.getParcelableArrayList<TestInfoItem>("testInCart")?.toList()
        var orderValue = 0F
        testInCart?.forEach {
            orderValue += (it.unitPrice ?: 0F)
            // Tests with radiology == 1 are marked home-collected and are never eligible for a
            // discount.
            val isHomeCollected = it.radiology == 1
            // Discount applies only to non-radiology, non-fixed-price, non-add-on tests that have an offer
            val allowDiscount = if (isHomeCollected) false else OfferCache.findDiscountAllowed(it.testCode) != 0
                    && it.fixedPrice != 1 && !it.isAddOnTest(testInCart)
            // A null isSuppTest is sent as 0.
            testList.add(TestListItem(it.testCode, it.priceType, it.unitPrice, isHomeCollected, allowDiscount, it.isSuppTest?:0, it.isDcpFreeTest))
        }
        CouponListRequest(
            Attributes(if (orderCityID == -1) null else orderCityID,
                orderValue, orderLabCode, orderWHCode, patientId,
                orderWHCode != null && orderLabCode != null, testList, intent.extras?.getBoolean("childOrder")))
    }

    /**
     * The enum order is also the tab order: onCreate adds tabs in values() order, and the tab
     * listener maps a tab position back through values().
     */
    enum class CouponTab(@StringRes override val code: Int) : CodeProvider {
        REGULAR_COUPONS(R.string.regular_coupons), BANK_OFFERS(R.string.bank_offers)
    }

    /**
     * A null or empty code only shows a toast. Otherwise the code is stored on the helper first,
     * because handleApiResult later reads couponHelper.couponCode to return it to the caller.
     */
    fun applyCouponCode(couponCode: String?, couponHelper: CouponManager) {
        if (couponCode == null || couponCode.isEmpty()) {
            showToast(getString(R.string.coupon_code_empty))
            return
        }
        couponHelper.couponCode = couponCode
        // 5003: coupon apply request
        couponHelper.applyCoupon(5003, couponHelper.testInfoList)
    }

    /**
     * The view-model observers send every coupon result here, and the request code picks the
     * branch and the target cache.
     */
    override fun <T> handleApiResult(apiResult: Result2<out T>) {
        when (apiResult) {
            is Result2.Success<T> -> {
                dismissProgressAfter(250)
                when (val response = apiResult.responseData) {
                    is CouponApplyResponse -> {
                        showToast(response.message ?:"")
                        // Only status 200 closes the screen; any other status just shows the
                        // server message and leaves the user on this screen.
                        if (response.status != null && response.status == 200) {
                            val intent = Intent()
                            // The caller gets the whole apply response under "couponResponse",
                            // together with the code that was applied.
                            intent.putExtra("couponResponse", apiResult.responseData as Parcelable)
                            intent.putExtra("couponCode", couponHelper.couponCode)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                    is CouponListResponse -> {
                        binding.couponsSRL.isRefreshing = false
                        if (response.status != null && response.status == 200) {
                            val couponList = (apiResult.responseData as CouponListResponse)
                            val requestCode = apiResult.requestCode
                            binding.couponsSRL.isRefreshing = false
                            if (couponList.data != null && couponList.data.isNotEmpty()) {
                                binding.tvAvailableCoupons.show()
                                binding.tvNoCoupons.hide()
                                // The request code decides which cache is filled; a response for
                                // the other tab still leads to loadTab redrawing the current tab.
                                when (requestCode) {
                                    2037 -> {
                                        regularCoupons = couponList.data.filterNotNull()
                                    }
                                    2038 -> {
                                        bankOffers = couponList.data.filterNotNull()
                                    }
                                }
                                // The cache is now non-null, so if this response was for the
                                // current tab, loadTab shows it without another request.
                                loadTab()
                            } else {
                                // An empty or missing list clears the visible list whichever tab
                                // asked, and shows the no-coupons message.
                                couponAdapter.items = emptyList()
                                couponAdapter.notifyDataSetChanged()
                                binding.tvAvailableCoupons.hide()
                                binding.tvNoCoupons.show()
                            }
                        }
                    }
                }
            }
            is Result2.Error<T> -> {
                dismissProgressAfter(250)
                binding.couponsSRL.isRefreshing = false
                // The refresh indicator is cleared before the base class handles the error, so it
                // never stays spinning.
                super.handleApiResult(apiResult)
            }
            is Result2.Loading<T> -> {
                // 2037: coupon list, 2038: bank offers; both show the pull-to-refresh indicator
                if (apiResult.data == 2037 || apiResult.data == 2038) {
                    binding.couponsSRL.isRefreshing = true
                } else {
                    // Other requests, such as the 5003 apply request, get a loading message that
                    // the Success and Error branches dismiss after 250 ms.
                    showLoadingMessage(this)
                }
            }
            else -> Unit
        }
    }

    /**
     * Called with no arguments, it shows the current tab from cache when it can; forceRefresh
     * skips the cache, and the result comes back through handleApiResult.
     */
    fun loadTab(tab: CouponTab = currentTab, forceRefresh: Boolean = false) {
        when(tab) {
            CouponTab.BANK_OFFERS -> {
                // Fetch from the server when the tab has no data yet or a refresh is forced
                currentTab = CouponTab.BANK_OFFERS
                if (bankOffers == null || forceRefresh) viewModel.getBankOffers(2038, couponRequest)
                // Set items to recycler adapter
                else {
                    couponAdapter.items = bankOffers ?: emptyList()
                    couponAdapter.notifyDataSetChanged()
                    // A list served from cache never passes through handleApiResult, so the
                    // refresh indicator is stopped here.
                    binding.couponsSRL.isRefreshing = false
                }
            }
            CouponTab.REGULAR_COUPONS -> {
                currentTab = CouponTab.REGULAR_COUPONS
                if (regularCoupons == null || forceRefresh) viewModel.getCouponList(2037, couponRequest)
                else {
                    couponAdapter.items = regularCoupons ?: emptyList()
                    couponAdapter.notifyDataSetChanged()
                    binding.couponsSRL.isRefreshing = false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model must exist before the CouponManager is built, because the manager is
        // given it.
        viewModel = ViewModelProvider(this)[DiscountViewModel::class.java]

        setupActionBar(binding.toolbar.toolBar as MaterialToolbar, true, true, getString(R.string.coupons))

        val couponDiscount = intent.extras?.getString("order_id")
        val bookingJson = ""
        val selectedPatientInfo = intent.extras?.getParcelable<PatientItem>("familyMember")
        val healthCheckAmount = intent.extras?.getFloat("hcCharges") ?: 0F
        val cityCode = intent.extras?.getString("order_city")
        val testList = intent.extras?.getParcelableArrayList<TestInfoItem>("testInCart")?.toMutableList() ?: mutableListOf()
        // The "familyMember" extra is required, since the !! throws if it is missing.
        couponHelper = CouponManager(couponDiscount, bookingJson, healthCheckAmount, selectedPatientInfo!!, testList, viewModel, cityCode)
        binding.tvCouponAction.setOnClickListener(CouponClickListener(this, 1))

        // All three coupon LiveData streams are observed through a ViewModelObserverForwarder
        // built on this activity.
        viewModel.couponApplyLive.observe(this, ViewModelObserverForwarder(this))
        viewModel.couponListRefreshLive.observe(this, ViewModelObserverForwarder(this))
        viewModel.couponListLive.observe(this, ViewModelObserverForwarder(this))
        binding.rvCoupons.adapter = couponAdapter
        couponAdapter.onItemAction = MyCouponsApplyFunction(this)
        val tabLayout = binding.couponTabLayout
        for (tab in CouponTab.values()) {
            // Tab labels come from the enum's string resources.
            tabLayout.addTab(tabLayout.newTab().setText(tab.code))
        }
        binding.couponTabLayout.addOnTabSelectedListener(TabSelectedListener {
            // The tab position is turned back into a CouponTab by its index in values().
            loadTab(CouponTab.values()[it.position])
        })
        binding.couponsSRL.setOnRefreshListener {
            // Pull-to-refresh always refetches the current tab, even when it has a cached list.
            loadTab(forceRefresh = true)
        }
        // The first load uses REGULAR_COUPONS and builds couponRequest from the extras.
        loadTab()
        val jsonObject = JSONObject().apply {
            put("screen", "MyCouponsActivity")
        }
        // Sends a screen event naming this activity through NotifyEvents.
        NotifyEvents.sendNotify(jsonObject)
    }

    companion object {

        /**
         * Position 0 is REGULAR_COUPONS, which is the first tab added in onCreate and also the
         * default currentTab.
         */
        const val INITIAL_TAB = 0
    }
}
