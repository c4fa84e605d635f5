package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.ApiRepository2
import app.api.ApiRequestFactory
import app.booktest.HomeFragment
import app.booktest.OfferListFragment
import app.city.picker.CityPopupFragment
import app.databinding.ActivityHomeScreenBinding
import app.helpers.TestCartRepository
import app.helpers.SecurePreferences
import app.listeners2.ActivityObserver
import app.listeners2.AddressSelectionHandler
import app.listeners2.CityLoadCoroutine2
import app.listeners2.DrawerStateListener
import app.listeners2.DynamicLinkHandler
import app.listeners2.FcmTokenListener
import app.listeners2.FeaturesCallback
import app.listeners2.HomeScreenResumeCoroutine
import app.listeners2.HomeTestListHandler
import app.listeners2.HomeToCartNavigator
import app.listeners2.ObserverAdapter2
import app.listeners2.OpenMyOrdersAction
import app.listeners2.OpenOrdersAction
import app.listeners2.PatientTutorialObserver
import app.listeners2.ReportLinkLambda
import app.listeners2.ResumeUpdateReceiver
import app.location.LocationState
import app.network.Result2
import app.ui.TestItemAdapter
import app.viewmodel.CartViewModel3
import app.viewmodel.PatientHomeViewModel
import base.BaseActivity
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reports.ui.TutorialPopupDialog
import ui.listeners.LayoutOrFlagRunnable
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.ActionsData
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.models.CityItem
import zalberen.com.zalberen.network.request.report.LabReportAttributes
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.response.banner.HomeBannerResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.features.FeaturesResponse
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.patientmerge.MyFamilyActivity
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

/**
 * The screen every route after the splash reaches: a side drawer for the account and the home
 * tab (HomeFragment). Notification taps arrive here with the payload extras and are routed on.
 */
class HomeScreenActivity : BaseActivity() {
    companion object {
        private val profileColors = intArrayOf(
            Color.parseColor("#1E88E5"), Color.parseColor("#43A047"), Color.parseColor("#F4511E"),
            Color.parseColor("#8E24AA"), Color.parseColor("#00897B"), Color.parseColor("#FDD835")
        )

        /** A background colour for the initials avatar of a profile without a picture. */
        fun pickProfileColor(): Int = profileColors.random()

        /** The tab the home opens on: the home tab. */
        const val initialTabIndex = HomeFragment.DEFAULT_INDEX

        /* Static forms of members below, as other classes call them. */
        @JvmStatic
        fun loadSelectedPatient(activity: HomeScreenActivity) = activity.loadSelectedPatient()

        @JvmStatic
        fun handleDrawerEvent(activity: HomeScreenActivity) = activity.handleDrawerEvent()

        @JvmStatic
        fun showConfirmDialog(activity: HomeScreenActivity, onConfirm: () -> Unit, mode: Int) =
            activity.showConfirmDialog(onConfirm, mode)
    }

    lateinit var binding: ActivityHomeScreenBinding
    lateinit var homeViewModel: PatientHomeViewModel
    val homeFragment = HomeFragment()

    /** True until the first resume has shown the home; later resumes of a guest reload it. */
    var isFirstLoad = true

    /** The tabs shown in the home container: 0 the home, 1 the offers. */
    private val tabs: List<() -> Fragment> by lazy {
        val offers by lazy { OfferListFragment() }
        listOf({ homeFragment }, { offers })
    }

    /** The tab in the container, and the one last chosen. */
    var tabIndex = initialTabIndex
    var selectedTab = initialTabIndex

    /** Set while a tab switch is under way; the posted LayoutOrFlagRunnable clears it after. */
    var tabSwitchPending = false

    /** 1 once a city change waits for the home to refresh; resetCityState sets it back to 0. */
    var cityState = 0

    val isCityAvailable: Boolean get() = SecurePreferences.getLogin().getInt(-1, "cityId") != -1

    /** The city's tests and its health packages. */
    val testAdapter = TestItemAdapter()
    val packageAdapter = TestItemAdapter()

    val tutorialDialog = lazy { TutorialPopupDialog() }
    val notificationApi = lazy { ApiRequestFactory() }
    private val testsViewModel by lazy { ViewModelProvider(this)[CartViewModel3::class.java] }
    private val resumeUpdateReceiver by lazy { ResumeUpdateReceiver(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        homeViewModel = ViewModelProvider(this)[PatientHomeViewModel::class.java]
        supportFragmentManager.beginTransaction().replace(R.id.home_container, homeFragment).commitNow()
        binding.navLayout.profileView.setOnClickListener { onActionClicked() }
        binding.navLayout.tvMenuMyFamily.setOnClickListener {
            binding.sideDrawer.closeDrawers()
            launchActivity(MyFamilyActivity::class.java, null)
        }
        binding.navLayout.logoutText.setOnClickListener {
            binding.sideDrawer.closeDrawers()
            if (TestCartRepository.isLoggedIn()) logoutToGuest() else openLoginWithPassword()
        }
        // The drawer's profile button opens the profile through the home tab's login check.
        binding.sideDrawer.addDrawerListener(DrawerStateListener(this))
        binding.navHeader.profileButton.setOnClickListener {
            binding.sideDrawer.closeDrawers()
            homeFragment.onProfileClick(it.id)
        }
        homeViewModel.patientEvents.observe(this, PatientTutorialObserver(this))
        // Screens that register or pick a patient send "patientRegistered" ("updated" true reloads the home).
        LocalBroadcastManager.getInstance(this).registerReceiver(resumeUpdateReceiver, IntentFilter("patientRegistered"))
        if (TestCartRepository.isLoggedIn()) FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))
        // The drawer, the patient and the cart are brought up to date on every resume.
        lifecycleScope.launch { HomeScreenResumeCoroutine(this@HomeScreenActivity).run() }
        HomeScreenCityLoadLambda(this)()
        loadBannersAndCart()
        openNotification(intent)
        openDynamicLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openNotification(intent)
        openDynamicLink(intent)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { CityLoadCoroutine2(this@HomeScreenActivity).load() }
    }

    override fun onPause() {
        super.onPause()
        isFirstLoad = false
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resumeUpdateReceiver)
        super.onDestroy()
    }

    /** Answers the home asks for: the account's features, the city's banners and the cart. */
    override fun <T> handleApiResult(result: Result2<out T>) {
        super.handleApiResult(result)
        when (val response = (result as? Result2.Success<*>)?.responseData) {
            is FeaturesResponse -> FeaturesCallback(this)(response.data?.features)
            is HomeBannerResponse -> homeViewModel.banners.value = response.data?.result.orEmpty()
            is CartListResponse -> homeViewModel.cartCount.value = response.data?.count ?: response.data?.cartTest?.size
        }
    }

    private fun loadBannersAndCart() {
        val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")
        homeViewModel.fetchPatientReports(cityId.takeIf { it != -1 }, 1).observe(this, ActivityObserver(this))
        // A guest's cart is kept on the device (HomeScreenResumeCoroutine counts it).
        if (TestCartRepository.isLoggedIn()) homeViewModel.fetchCart().observe(this, ActivityObserver(this))
    }

    /** Ends the session on the server, then starts the guest session the splash starts and shows the home again. */
    private fun logoutToGuest() {
        liveData(Dispatchers.IO) { emit(ApiRepository2.logout(15003)) }.observe(this) {
            logout()
            loginAsGuest(reset = true)
        }
    }

    /** The city picker over the home: the cities saved on the device; the picked one becomes the home's city. */
    fun showCityPicker() {
        val picker = CityPopupFragment()
        picker.onCitySelected = CityPickedHandler(picker, true, this)
        lifecycleScope.launch {
            homeViewModel.cities = withContext(Dispatchers.IO) { PatientDatabase.getInstance(this@HomeScreenActivity).cityDAO().getCitiesList() }
            homeViewModel.popularAndCities.value = Pair(arrayListOf(), ArrayList(homeViewModel.cities.map { CityItem(it.cityId, it.cityName) }))
        }
        picker.show(supportFragmentManager, CityPopupFragment::class.java.simpleName)
    }

    /** A link the splash hands on (DeepLinkHandler's "dynamicLinkData") opens the screen its action names. */
    private fun openDynamicLink(intent: Intent?) {
        val link = intent?.extras?.getParcelable<DynamicLinkData>("dynamicLinkData") ?: return
        when (link.action) {
            1 -> DynamicLinkHandler(this, link)().also { HomeToCartNavigator(this)(true) }
            2 -> startActivityWithAnim(TestDetailsActivity::class.java, intent.extras)
            5 -> startActivityWithAnim(LabListActivity::class.java, intent.extras)
            6 -> startActivityWithAnim(BookATestActivity::class.java, intent.extras)
            7 -> startActivityWithAnim(ChatActivity::class.java)
            8 -> homeFragment.onWalletClick(null)
            9 -> selectTab(1)
            10 -> startActivityWithAnim(SearchTestActivity::class.java)
            11 -> homeFragment.openNotSureForTest()
            12 -> OpenMyOrdersAction(this)()
            13 -> homeViewModel.fetchLabReport(LabReportRequest(LabReportAttributes(link.lastName, link.labNumber)))
                .observe(this) { @Suppress("UNCHECKED_CAST") ReportLinkLambda(this)(it as Result2<LabReportResponse>) }
            14 -> startActivityWithAnim(ReferActivity::class.java)
            15 -> OpenOrdersAction(this)()
            17 -> startActivityWithAnim(SelectAddressActivity::class.java, intent.extras)
            18 -> startActivityWithAnim(MyOrderTrackingActivity::class.java, bundleOf("order_id" to link.orderId))
        }
    }

    /** A tap on a notification (or one of its action buttons) opens the screen its type names. */
    private fun openNotification(intent: Intent?) {
        val msgType = intent?.getStringExtra("msg_id") ?: return
        cancelNotification(intent.getIntExtra("notification_id", -1).takeIf { it != -1 })
        handleNotificationIntent(msgType, intent, intent.getParcelableExtra<ActionsData>("action_data"))
    }

    fun launchActivity(screen: Class<*>, bundle: Bundle?) = startActivityWithAnim(screen, bundle)

    /** The drawer's login prompt. */
    fun onActionClicked() {
        binding.sideDrawer.closeDrawers()
        openLoginWithPassword()
    }

    /** True with an account; a guest gets the login sheet. */
    fun requireLogin(): Boolean = checkLoggedIn()

    fun handleLoggedOut() {
        resetGuestState()
        homeViewModel.updateHeaderInfo(null)
    }

    fun resetGuestState() {
        homeViewModel.selectedPatient = null
        homeViewModel.patient = null
    }

    /** Back to the home tab with the drawer closed, freshly loaded. */
    fun resetHome() {
        binding.sideDrawer.closeDrawers()
        refreshHome()
    }

    /** Shows the home again for the current patient and city. */
    fun refreshHome() {
        homeFragment.resetCartAndRefresh()
        loadBannersAndCart()
        lifecycleScope.launch { CityLoadCoroutine2(this@HomeScreenActivity).load() }
    }

    fun refreshHomeScreen(patient: PatientItem?) {
        if (patient != null) homeViewModel.patient = patient
        refreshHome()
    }

    /** Opening the drawer hides the keyboard and shows the current name in its profile row. */
    fun handleDrawerEvent() {
        hideSoftKeyboard()
        homeViewModel.headerInfo.value?.let { binding.navLayout.tvProfileName.text = it.first }
    }

    /** The logged-in patient among the loaded family becomes the home's patient. */
    fun loadSelectedPatient() {
        val patient = homeViewModel.findLoggedInPatient() ?: return
        homeViewModel.selectedPatient = patient
        homeViewModel.patientEvents.value = patient
        homeViewModel.updateHeaderInfo(patient)
    }

    fun selectTab(index: Int) {
        selectedTab = index
        showTab(index)
    }

    fun openInitialTab() = selectTab(initialTabIndex)

    /** Puts tab [index] in the container; a switch under way is let finish first. */
    fun showTab(index: Int) {
        if (tabSwitchPending || index == tabIndex || index !in tabs.indices) return
        tabSwitchPending = true
        tabIndex = index
        supportFragmentManager.beginTransaction().replace(R.id.home_container, tabs[index]()).commit()
        binding.homeContainer.post(LayoutOrFlagRunnable(this, 1))
    }

    /** Without a saved city the city comes from the device's location (see onLocationFound). */
    fun loadCity() {
        observeLocation()
        startLocationTracking()
    }

    override fun onLocationFound(location: LocationState.LocationData) {
        stopLocationTracking()
        lifecycleScope.launch {
            val address: Address? = withContext(Dispatchers.IO) {
                try {
                    Geocoder(this@HomeScreenActivity).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                } catch (e: Exception) {
                    null
                }
            }
            AddressSelectionHandler(this@HomeScreenActivity)(address)
        }
    }

    fun resetCityState() {
        cityState = 0
    }

    /** The city's tests. A changed city marks the home for a refresh (cityState 1). */
    fun loadPopularTests(cityChanged: Boolean, cityId: Int) {
        if (cityChanged) cityState = 1
        testsViewModel.getCityTests(null, cityId, null, null, 1, true, 10, 4447)
            .observe(this, ObserverAdapter2(HomeTestListHandler(this)))
    }

    /** The city's health packages (the package filter of the test list). */
    fun loadCityPackages(cityChanged: Boolean, cityId: Int) {
        if (cityChanged) cityState = 1
        testsViewModel.getCityTests(null, cityId, null, 1, 1, true, 10, 4448).observe(this) { result ->
            val tests = ((result as? Result2.Success<*>)?.responseData as? TestListResponse)?.data?.test
            packageAdapter.apply { clear(); if (!tests.isNullOrEmpty()) addAll(tests.toList()) }
        }
    }

    fun onCityChanged(cityChanged: Boolean, cityId: Int) = loadPopularTests(cityChanged, cityId)
    fun updateCityContent(cityChanged: Boolean, cityId: Int) = loadPopularTests(cityChanged, cityId)
    fun refreshCityData(cityChanged: Boolean, cityId: Int) = loadCityPackages(cityChanged, cityId)
    fun updateCityListings(cityChanged: Boolean, cityId: Int) = loadCityPackages(cityChanged, cityId)

    /** Loads the tests again for the saved city. */
    fun applyFilter() {
        val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")
        if (cityId != -1) loadPopularTests(false, cityId)
    }

    /** Tests picked on the home belong to the old city; a city change drops them. */
    fun clearCouponAndOfferSelection() {
        homeViewModel.selectedTests3 = null
        testAdapter.selectedItems.clear()
    }

    /** Mode 0 asks before applying a city update, mode 1 also warns that the cart is cleared. */
    fun showConfirmDialog(onConfirm: () -> Unit, mode: Int) {
        val message = if (mode == 1) R.string.alert_city_update_cart_clear else R.string.alert_city_update
        showAlertDialog(getString(message), getString(R.string.ok), getString(R.string.cancel), { if (it == 0) onConfirm() })
    }
}
