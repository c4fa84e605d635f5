/*
 * Lists family members for consent in a paged RecyclerView and reacts to consent, OTP, delete and
 * relation-change API results. onCreate wires the listeners and adapter, then fetchFamilyMembers
 * requests the current page. handleApiResult picks a branch by response type and request code: it
 * appends pages, advances page and sets endReached. The loading, endReached and page fields are
 * shared by the scroll listener, the result handler and each reload in this class, and each such
 * reload sets page to 1 first so that the first-page response clears the adapter. Several
 * successful actions, and the screen's destruction, send a local patientRegistered broadcast.
 */
package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.helpers.CommonUtils

import base.BaseActivity
import app.listeners2.ConsentOtpCallback
import app.listeners2.ConsentRefreshListener
import app.listeners2.DispatchClickListener2
import app.listeners2.FamilyConsentLambda2
import app.listeners2.FamilyMemberClickHandler
import app.listeners2.SwitchClickListener
import app.listeners2.ViewModelObserverForwarder

import app.ui.FamilyMemberAdapter2

import app.viewmodel.LoadPageCoroutine
import app.viewmodel.ProfileViewModel

import app.network.Result2

import app.ui.fragments.DeleteFamilyMemberFragment
import app.ui.fragments.FamilyConsentSuccessFragment
import app.ui.fragments.OtpFragment

import order.util.NotifyEvents

import org.json.JSONObject

import zalberen.com.zalberen.databinding.ActivityFamilyMemberConsentBinding
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.familyconsent.ConsentActionResponse
import zalberen.com.zalberen.network.response.familyconsent.FamilyMembersResponse

class FamilyMembersConsentActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ActivityFamilyMemberConsentBinding
    lateinit var familyMemberConsentAdapter: FamilyMemberAdapter2
    var loading = false
    /**
     * Set when a page comes back short or empty; while true the scroll listener no longer fetches.
     */
    var endReached = false
    /**
     * Next page to request: starts at 1, is advanced only after a full page arrives, and is reset
     * to 1 for full reloads.
     */
    var page = 1
    lateinit var patientViewModel: ProfileViewModel

    /**
     * Created on first use and kept for the activity's lifetime; the 5001 result dismisses it if
     * it is attached.
     */
    val infoDialog by lazy {
        DeleteFamilyMemberFragment()
    }

    /**
     * One OTP dialog instance is reused for every OTP step: the 7000 result configures and shows
     * it, and the 7001, 7002 and error branches act on the same instance.
     */
    val otpDialog by lazy {
        OtpFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFamilyMemberConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolBar)
        binding.toolBar.setNavigationOnClickListener(DispatchClickListener2(this, 0))
        binding.btnAddNewFamilyMember.setOnClickListener(SwitchClickListener(this, 0))

        patientViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]

        CommonUtils.addDividerDecoration(binding.rvFamilyMembersConsent)
        binding.rvFamilyMembersConsent.addOnScrollListener(scrollListener)

        familyMemberConsentAdapter = FamilyMemberAdapter2()
        familyMemberConsentAdapter.onMemberSelected = FamilyMemberClickHandler(this)
        familyMemberConsentAdapter.onItemClick = FamilyConsentLambda2(this)
        familyMemberConsentAdapter.onAddMember = {}
        binding.rvFamilyMembersConsent.adapter = familyMemberConsentAdapter

        // Appends an empty member row before the first load; the success and error handlers call
        // removeFooter before changing the list.
        familyMemberConsentAdapter.addEmptyMember()

        binding.swipeToRefresh.setOnRefreshListener(ConsentRefreshListener(this))
        fetchFamilyMembers()

        // Reports this screen's name as a JSON event each time it is created.
        NotifyEvents.sendNotify(JSONObject().apply {
            put("screen", "FamilyMembersConsentActivity")
        })
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // By value, firstVisibleItemPosition holds the attached child count and
                // visibleItemCount holds the first visible position; for example, 5 children
                // starting at position 15 of 20 items sum to 20 and trigger a fetch.
                val firstVisibleItemPosition = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val visibleItemCount = layoutManager.findFirstVisibleItemPosition()

                // Load the next page once the end of the list comes into view
                if (!loading && !endReached && (firstVisibleItemPosition + visibleItemCount >= totalItemCount) && visibleItemCount >= 0) {
                    fetchFamilyMembers()
                }

            }
        }
    }

    /**
     * The loading flag keeps scroll events from starting a second request while one is in flight.
     * It is cleared by any member list response or by an error. Resetting page before calling
     * this has no fetch effect while a load is still running.
     */
    fun fetchFamilyMembers() {
        if (!loading) {
            loading = true
            // The page value is captured when the LiveData is built, so changing page afterwards
            // does not alter the request in flight; the LiveData is observed with this activity as
            // lifecycle owner.
            liveData(Dispatchers.IO, block = LoadPageCoroutine(page)).observe(
                this@FamilyMembersConsentActivity,
                ViewModelObserverForwarder(this)
            )
        }
    }

    override fun <T> handleApiResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading -> {
                // Request code 5002 loads without the loading message; every other code shows it.
                if (result.requestCode != 5002) showLoadingMessage()
            }

            is Result2.Success -> {
                // Progress is dismissed for every success, whatever the response type.
                dismissProgressAfter(250)
                when (val responseData = result.responseData) {
                    is FamilyMembersResponse -> {
                        if (responseData.status == 200) {
                            val membersResponse = responseData
                            familyMemberConsentAdapter.removeFooter()
                            binding.swipeToRefresh.isRefreshing = false
                            membersResponse.data?.let { data ->
                                if (page == 1) familyMemberConsentAdapter.clear()
                                data.familyMembers?.let {
                                    familyMemberConsentAdapter.addAll(it.filterNotNull())
                                }
                                // With data.size 10, a page of 10 members advances page to 2 and
                                // re-adds the empty row, while a page of 4 (or an empty one) sets
                                // endReached.
                                if ((data.familyMembers?.size ?: 0) < (data.size ?: 0) || data.familyMembers.isNullOrEmpty()) {
                                    familyMemberConsentAdapter.removeFooter()
                                    endReached = true
                                } else {
                                    page += 1
                                    familyMemberConsentAdapter.addEmptyMember()
                                }
                            }
                            // loading is cleared even when data is null, so the next scroll can
                            // request the same page again.
                            loading = false
                        } else {
                            binding.swipeToRefresh.isRefreshing = false
                            loading = false
                        }
                    }

                    is BaseResponse -> {
                        // Each BaseResponse message is toasted, whatever its request code or
                        // status.
                        showToast(responseData.message.orEmpty())
                        when(result.requestCode) {

                            7000 -> {
                                if (responseData.status == 200) {
                                    // Arguments are replaced on each show so the reused dialog
                                    // starts in validateConsent mode; because it is not
                                    // cancelable, back presses and outside touches do not close
                                    // it.
                                    otpDialog.arguments = Bundle().apply {
                                        putString("OTP", "validateConsent")
                                    }
                                    otpDialog.onOtpAction = ConsentOtpCallback(this)
                                    otpDialog.isCancelable = false
                                    otpDialog.show(supportFragmentManager,OtpFragment::class.java.simpleName)
                                }
                            }
                            7001 -> {
                                if (responseData.status == 200) {
                                    // The OTP dialog is closed only if it is attached; a success
                                    // dialog is then shown and the list reloads from page 1.
                                    if (otpDialog.isAdded) {
                                        otpDialog.binding?.verifyButton?.isEnabled = true
                                        otpDialog.onOtpCleared()
                                        otpDialog.dismiss()
                                    }
                                    val fragment = FamilyConsentSuccessFragment().apply {
                                        memberName = null
                                    }
                                    fragment.show(this@FamilyMembersConsentActivity.supportFragmentManager, FamilyConsentSuccessFragment::class.java.simpleName)
                                    page = 1
                                    fetchFamilyMembers()
                                }
                            }
                            7002 -> {
                                if (responseData.status == 200) {
                                    otpDialog.binding?.verifyButton?.isEnabled = true
                                    otpDialog.onOtpCleared()
                                    otpDialog.dismiss()
                                    page = 1
                                    fetchFamilyMembers()
                                    // Sent after the reload is started, so local receivers of
                                    // patientRegistered hear about the change.
                                    LocalBroadcastManager.getInstance(this@FamilyMembersConsentActivity).sendBroadcast(Intent("patientRegistered"))
                                }
                            }
                            5001 -> {
                                // maxSelection gives the adapter position to remove; the info
                                // dialog is dismissed whether or not the delete succeeded.
                                if (responseData.status == 200) familyMemberConsentAdapter.maxSelection?.let { position ->
                                    familyMemberConsentAdapter.items.removeAt(position)
                                    familyMemberConsentAdapter.notifyItemRemoved(position)
                                }
                                if (infoDialog.isAdded) {
                                    infoDialog.dismiss()
                                }
                            }
                            else -> {}
                        }
                    }
                    is ConsentActionResponse -> {
                        if (responseData.status == 200) {
                            when(result.requestCode) {
                                // Both codes reload the list from the first page.
                                5003, 7003 -> {
                                    page = 1
                                    fetchFamilyMembers()
                                }
                                5006 -> {
                                    if (responseData.status == 200) {
                                        // If the edited row is the expanded one, it is collapsed
                                        // before the row is redrawn.
                                        if (familyMemberConsentAdapter.expandedPosition == familyMemberConsentAdapter.minSelection) {
                                            familyMemberConsentAdapter.expandedPosition = RecyclerView.NO_POSITION
                                        }
                                        // Only relationType is updated in place at minSelection,
                                        // then that single row is rebound.
                                        familyMemberConsentAdapter.minSelection?.let { position ->
                                            familyMemberConsentAdapter.items[position].apply {
                                                relationType = responseData.data?.relationType
                                            }
                                            familyMemberConsentAdapter.notifyItemChanged(position)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is Result2.Error -> {
                dismissProgressAfter(250)
                // Footer, refresh and loading are reset on every error so that scrolling or
                // pulling can retry.
                familyMemberConsentAdapter.removeFooter()
                binding.swipeToRefresh.isRefreshing = false
                loading = false
                result.errorBody?.let { error ->
                    CommonUtils.showLongToast(this, error.message)
                    when(result.requestCode) {
                        // The OTP verify button is enabled again after a failed 7001 or 7002 call
                        // so it can be pressed again.
                        7002, 7001 -> {
                            otpDialog.binding?.verifyButton?.isEnabled = true
                        }
                    }
                }
                // The base class still handles the error after this screen's own cleanup.
                super.handleApiResult(result)
            }
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 39 with RESULT_OK reloads from page 1 and broadcasts patientRegistered;
        // other results only reach the base class.
        if (resultCode == RESULT_OK && requestCode == 39) {
            page = 1
            fetchFamilyMembers()
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("patientRegistered"))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // patientRegistered is broadcast each time this activity is destroyed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("patientRegistered"))
        super.onDestroy()
    }
}
