package app.booktest

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BaseFragment
import app.databinding.FragmentHomeBinding
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.listeners2.HomeTestListHandler
import app.listeners2.HomeToCartNavigator
import app.listeners2.ObserverAdapter2
import app.ui.BannerAdapter2
import app.ui.RecommendedTestsAdapter
import app.viewmodel.PatientHomeViewModel
import base.BaseActivity
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity
import zalberen.com.zalberen.ui.activities.ProfileActivity
import zalberen.com.zalberen.ui.activities.WalletActivity
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

/** The home tab: greeting header with city, cart and notification badges, the book-a-test entry and offers. */
class HomeFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** Non-null only between onCreateView and onDestroyView. */
    var binding: FragmentHomeBinding? = null
    lateinit var homeViewModel: PatientHomeViewModel
    val bannerAdapter2 = BannerAdapter2()
    /** Recommended tests; prices are hidden while offline or with no city chosen. */
    val recommendationAdapter = RecommendedTestsAdapter(false)
    val baseActivity: BaseActivity get() = requireActivity() as BaseActivity
    private val refreshReceiver by lazy { RefreshReceiver(this) }
    private val notificationCountReceiver by lazy { NotificationCountReceiver(this) }

    fun requireBaseActivity(): BaseActivity = baseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHomeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope: the home screen and its other parts share this view model.
        homeViewModel = ViewModelProvider(requireActivity())[PatientHomeViewModel::class.java]
        val owner = viewLifecycleOwner
        homeViewModel.headerInfo.observe(owner, Observer(HomeHeaderLauncher(this)))
        homeViewModel.message.observe(owner, Observer(HomeSubtitleSetter(this)))
        homeViewModel.cartCount.observe(owner, Observer(CartBadgeObserver(this)))
        homeViewModel.banners.observe(owner) { OffersListHandler(this)(it.filterNotNull()) }
        binding!!.header.button.setOnClickListener { checkCityAndBook() }
        binding!!.header.profileView.setOnClickListener { onProfileClick(it.id) }
        binding!!.header.walletAmount.setOnClickListener { onWalletClick(it.id) }
        binding!!.header.notificationLayout.root.setOnClickListener { onNotificationsClick(it.id) }
        binding!!.homeHeaderLayout.layoutNotification.root.setOnClickListener { onNotificationsClick(it.id) }
        // The city under the greeting opens the city picker; the cart badge opens the cart.
        binding!!.homeHeaderLayout.tvSubtitle.setOnClickListener { (requireActivity() as HomeScreenActivity).showCityPicker() }
        binding!!.homeHeaderLayout.itemCart.root.setOnClickListener { HomeToCartNavigator(requireActivity() as HomeScreenActivity)(true) }
        // The FCM service and the cart screens send "cartRefresh", with the unread count as "noti_count".
        LocalBroadcastManager.getInstance(requireContext()).apply {
            registerReceiver(refreshReceiver, IntentFilter("cartRefresh"))
            registerReceiver(notificationCountReceiver, IntentFilter("cartRefresh"))
        }
        resetCartAndRefresh()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).apply {
            unregisterReceiver(refreshReceiver)
            unregisterReceiver(notificationCountReceiver)
        }
        super.onDestroyView()
        binding = null
    }

    /** Drops the home's test selection and shows the header again for the chosen patient. */
    fun resetCartAndRefresh() {
        homeViewModel.selectedTests3 = null
        loadPatientDetails(homeViewModel.patient ?: homeViewModel.selectedPatient)
    }

    fun loadPatientDetails(patient: PatientItem?) {
        homeViewModel.updateHeaderInfo(patient)
    }

    /** Looks the tests with these codes up in the chosen city; the ones found fill the home's test list. */
    fun fetchTestsByCodes(codes: List<String?>) {
        val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")
        homeViewModel.checkTestsAvailability(cityId, codes, null, false, 24)
            .observe(viewLifecycleOwner, ObserverAdapter2(HomeTestListHandler(requireActivity() as HomeScreenActivity)))
    }

    fun openBookTest() {
        lifecycleScope.launch { openBookingFlow(this@HomeFragment) }
    }

    /** Booking needs a city; without one the user is told to pick it first. */
    fun checkCityAndBook() {
        if (SecurePreferences.getLogin().getInt(-1, "cityId") != -1) openBookTest()
        else baseActivity.showSnackbar(getString(R.string.city_selection_warning))
    }

    /** Screens that need an account; a guest gets the login sheet and the clicked view is kept for after login. */
    fun onNotificationsClick(id: Int?) = openForUser(id, NotificationsActivity::class.java, R.string.notifications)

    fun onWalletClick(id: Int?) = openForUser(id, WalletActivity::class.java, R.string.title_wallet_transaction)

    fun onProfileClick(id: Int?) = openForUser(id, ProfileActivity::class.java, R.string.my_profile)

    /** For a user who doesn't know which test to book: the request form the lab calls back on. */
    fun openNotSureForTest() = launchActivity(NotSureForTestActivity::class.java)

    private fun openForUser(id: Int?, screen: Class<*>, title: Int) {
        if (baseActivity.checkLoggedIn(screenTitle = getString(title))) launchActivity(screen)
        else TestCartRepository.selectedId = id
    }
}
