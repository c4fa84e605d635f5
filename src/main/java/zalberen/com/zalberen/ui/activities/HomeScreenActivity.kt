package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.booktest.HomeFragment
import app.databinding.ActivityHomeScreenBinding
import app.helpers.CommonUtils
import app.helpers.TestCartRepository
import app.listeners2.CityLoadCoroutine2
import app.viewmodel.PatientHomeViewModel
import base.BaseActivity
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.ActionsData
import zalberen.com.zalberen.network.response.patient.search.PatientItem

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
    }

    lateinit var binding: ActivityHomeScreenBinding
    lateinit var homeViewModel: PatientHomeViewModel
    val homeFragment = HomeFragment()

    /** True until the first resume has shown the home; later resumes of a guest reload it. */
    var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        homeViewModel = ViewModelProvider(this)[PatientHomeViewModel::class.java]
        supportFragmentManager.beginTransaction().replace(R.id.home_container, homeFragment).commitNow()
        binding.navLayout.profileView.setOnClickListener { onActionClicked() }
        binding.navLayout.logoutText.setOnClickListener {
            binding.sideDrawer.closeDrawers()
            if (TestCartRepository.isLoggedIn()) logout() else openLoginWithPassword()
        }
        // The drawer's profile button opens the profile through the home tab's login check.
        binding.navHeader.profileButton.setOnClickListener {
            binding.sideDrawer.closeDrawers()
            homeFragment.onProfileClick(it.id)
        }
        openNotification(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openNotification(intent)
    }

    override fun onResume() {
        super.onResume()
        val isLoggedIn = TestCartRepository.isLoggedIn()
        binding.navLayout.logoutText.setText(if (isLoggedIn) R.string.logout else R.string.login_label)
        // The login prompt shows only for guests; the profile row and family menu only with an account.
        CommonUtils.setVisibleIf(binding.navLayout.profileView, !isLoggedIn)
        CommonUtils.setVisibleIf(binding.navLayout.llProfile, isLoggedIn)
        CommonUtils.setVisibleIf(binding.navLayout.tvMenuMyFamily, isLoggedIn)
        if (!isLoggedIn) {
            handleLoggedOut()
            if (!isFirstLoad) reloadHome()
        }
        lifecycleScope.launch { CityLoadCoroutine2(this@HomeScreenActivity).load() }
        isFirstLoad = false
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
        lifecycleScope.launch { CityLoadCoroutine2(this@HomeScreenActivity).load() }
    }

    fun reload() = refreshHome()
    fun reloadHome() = refreshHome()
    fun reloadData() = refreshHome()
    fun refreshHomeData() = refreshHome()
    fun reloadHomeScreen() = refreshHome()
    fun refreshHomeScreen(patient: PatientItem?) {
        if (patient != null) homeViewModel.patient = patient
        refreshHome()
    }
}
