/*
 * Each time the home screen reaches RESUMED, updates the drawer's profile section for the current
 * login state, loads missing user data, replays a click saved before login and then follows the
 * cart contents. repeatOnLifecycle cancels the block when the screen drops below RESUMED and
 * starts it again on the next resume, so every step reruns on each resume. The login state is read
 * once per pass, and both the drawer setup and the cart collector use that value.
 */
package app.listeners2

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.liveData
import androidx.lifecycle.repeatOnLifecycle
import app.helpers.CommonUtils
import app.helpers.TestCartRepository
import app.viewmodel.CartViewModel2
import app.viewmodel.fetchByIdCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

/**
 * Refreshes the navigation drawer and cart state each time the home screen reaches RESUMED.
 */
class HomeScreenResumeCoroutine(private val activity: HomeScreenActivity) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {

            val isLoggedIn = TestCartRepository.isLoggedIn()

            // Setup nav header profile section
            activity.binding.navLayout.logoutText.text = activity.getString(
                if (isLoggedIn) R.string.logout else R.string.login_label
            )
            // The third slot is the end drawable; 0 means no drawable, so the edit icon shows only
            // for logged-in users.
            activity.binding.navLayout.tvProfileName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (isLoggedIn) R.drawable.ic_edit_profile else 0, 0
            )
            CommonUtils.setVisibleIf(activity.binding.navLayout.profileView, !isLoggedIn)
            activity.binding.navLayout.profileView.setOnClickListener(
                MultiClickListener3(activity, 0))
            CommonUtils.setVisibleIf(activity.binding.navLayout.llProfile, isLoggedIn)
            CommonUtils.setVisibleIf(activity.binding.navLayout.ivProfile, isLoggedIn)

            if (isLoggedIn) {
                liveData(Dispatchers.IO) { fetchByIdCoroutine(1602) }
                    .observe(activity, ActivityObserver(activity))

                // These loads happen only while the values are still null, so later resumes do not
                // repeat them.
                if (activity.homeViewModel.familyMembers == null) {
                    activity.homeViewModel.loadFamilyMembers(1)
                }

                if (activity.homeViewModel.selectedPatient == null) {
                    HomeScreenActivity.loadSelectedPatient(activity)
                }

                // Replay the click on the view that was requested before login
                val tileActionId = TestCartRepository.selectedId
                // The saved id is first looked up among the activity's own views. If it is not
                // found, the notification id goes straight to the home fragment's handler, and any
                // other id is looked up in the fragment's view.
                if (tileActionId != null) {
                    val actionId = tileActionId.toInt()
                    val targetView = activity.findViewById<View>(actionId)
                    if (targetView != null) {
                        targetView.performClick()
                    } else {
                        val homeFragment = activity.homeFragment
                        if (actionId == zalberen.com.zalberen.R.id.notification) {
                            homeFragment.onNotificationsClick(null)
                        } else {
                            homeFragment.view?.findViewById<View>(actionId)?.performClick()
                        }
                    }
                    // An id of exactly 2 also switches to tab 2, whether or not a view was
                    // clicked.
                    if (actionId == 2) {
                        activity.selectTab(2)
                    }
                }
                // Clearing the id after the replay means a saved click is performed at most once.
                TestCartRepository.selectedId = null
            } else {
                // Not logged in
                if (activity.tabIndex == 0) {
                    activity.homeViewModel.updateHeaderInfo(null)
                }
                activity.resetGuestState()
                // Home content is refreshed for guests only on resumes after the first load.
                if (!activity.isFirstLoad) {
                    activity.refreshHome()
                }
                CommonUtils.hide(activity.binding.navLayout.tvMenuMyFamily)
                TestCartRepository.selectedId = null
            }

            // Collect cart items
            TestCartRepository.addedTests.collectLatest { items ->
                if (!isLoggedIn) {
                    // collectLatest suspends for as long as the flow runs, so it has to stay the
                    // last step of the block. Guests keep the cart in the view model and publish
                    // its size. For logged-in users, a non-empty list is saved through
                    // saveCartItems only when a patient is selected; an empty list does nothing.
                    activity.homeViewModel.selectedTests = ArrayList(items)
                    activity.homeViewModel.cartCount.postValue(items.size)
                } else if (items.isNotEmpty()) {
                    val patient = activity.homeViewModel.selectedPatient
                    if (patient != null) {
                        CartViewModel2.toLiveData(activity.homeViewModel.saveCartItems(items))
                            .observe(activity, ActivityObserver(activity))
                    }
                }
            }
        }
    }
}
