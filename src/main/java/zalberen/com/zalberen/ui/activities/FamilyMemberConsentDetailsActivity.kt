/*
 * Shows the reports of a family member selected on the previous screen, with two tabs ("my shared
 * reports" and "their reports") for another person and a single untabbed list otherwise. onCreate
 * reads the member from the intent into FamilyConsentViewModel, which later calls share through
 * selectedMember. sendConsentOtp starts an OTP request. handleApiResult opens the OTP dialog when
 * a 200 response arrives for request code 7000. A 200 for code 7002 posts RESULT_VALID to
 * resultLiveData and resets the dialog's input.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.ReportFragmentItem
import app.ui.TabPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import app.listeners2.FamilyConsentResultCallback
import app.listeners2.OtpResultHandler
import app.listeners2.ViewModelObserverForwarder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.databinding.ActivityFamilyMemberConsentDetailsBinding
import databinding.ToolbarBinding
import order.util.NotifyEvents
import app.booktest.SharedReportsFragment
import app.booktest.TheirReportsFragment
import app.helpers.PatientUtils
import org.json.JSONObject
import app.ui.fragments.OtpFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequestAttributes
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import app.network.Result2
import app.viewmodel.FamilyConsentViewModel
import app.viewmodel.ReportViewModel

class FamilyMemberConsentDetailsActivity : BaseActivity() {

    /**
     * One lazily built instance is reused for the activity's life, so the isAdded guard and the
     * 7002 branch both act on the same dialog.
     */
    private val otpFragment: OtpFragment by lazy {
        OtpFragment()
    }

    /**
     * Both are assigned in onCreate; calling sendConsentOtp or handleApiResult earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityFamilyMemberConsentDetailsBinding
    private lateinit var familyMemberConsentDetailsViewModel: FamilyConsentViewModel

    // Requests an OTP for the consent patient of the selected member (request code 7000)
    fun sendConsentOtp() {
        // With no selected member, phone number, id and phone code all go into the request as
        // null.
        val request = OtpRequest(
            OtpRequestAttributes(
                "consent",
                familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.phoneNumber,
                familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.id,
                familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.phoneCode
            )
        )
        familyMemberConsentDetailsViewModel.verifyOtp(request, 7000)
            .observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * Each result reaches super.handleApiResult exactly once: errors call it inside their branch,
     * and every other result calls it at the end.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> {
                showLoadingMessage()
            }
            is Result2.Success -> {
                when {
                    result.responseData is BaseResponse -> {
                        if (result.responseData.status != null) {
                            when (result.responseData.status) {
                                200 -> {
                                    when (result.requestCode) {
                                        7000 -> {
                                            // Skips a second show if another 7000 success arrives
                                            // while the dialog is already attached.
                                            if (!otpFragment.isAdded) {
                                                otpFragment.arguments = Bundle().apply {
                                                    putString("OTP", "validateConsent")
                                                }
                                                // The handler is set before show, so the dialog has
                                                // its callback from the start.
                                                otpFragment.onOtpAction = OtpResultHandler(this)
                                                otpFragment.show(
                                                    supportFragmentManager,
                                                    OtpFragment::class.java.simpleName
                                                )
                                            }
                                        }
                                        7002 -> {
                                            // Posting here reaches the FamilyConsentResultCallback
                                            // observer registered in onCreate.
                                            familyMemberConsentDetailsViewModel.resultLiveData.value =
                                                RESULT_VALID
                                            // Assumes the dialog's view is currently bound; the !!
                                            // throws if it is not.
                                            otpFragment.binding!!.verifyButton?.isEnabled = true
                                            otpFragment.onOtpCleared()
                                            otpFragment.binding!!.otpBar.clearOtp()
                                        }
                                    }
                                }
                                else -> {
                                    // A non-200 status, or a null status below, shows the server
                                    // message, or an empty toast when the message is null.
                                    showToast(result.responseData.message ?: "")
                                }
                            }
                        } else {
                            showToast(result.responseData.message ?: "")
                        }
                    }
                }
                // Loading shows the progress indicator, and both Success and Error request its
                // dismissal with a 250 argument.
                dismissProgressAfter(250L)
            }
            is Result2.Error -> {
                dismissProgressAfter(250L)
                super.handleApiResult(result)
            }
            else -> Unit
        }
        if (result !is Result2.Error) super.handleApiResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        // The title starts empty and is replaced below with the member's full name only when a
        // member was passed in.
        setupActionBar(binding.toolbar.toolBar, true, true, "")
        familyMemberConsentDetailsViewModel = ViewModelProvider(this).get(FamilyConsentViewModel::class.java)
        val reportViewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        familyMemberConsentDetailsViewModel.selectedMember = intent.extras?.getParcelable<FamilyMember>(
            "HomeFamilyMember"
        )
        familyMemberConsentDetailsViewModel.selectedMember?.let {
            binding.toolbar.titleText.text = PatientUtils.getFullName(
                it.consentPatientId
            )
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val fragmentList = ArrayList<ReportFragmentItem>()
        // Example: relationType "Self" matches ignoring case and gives the single list;
        // relationType "parent" with isPhoneNumberSame null or false gives two tabs. A missing
        // member also gives two tabs, since a null string is not equal to "self" and null is not
        // true.
        if (!familyMemberConsentDetailsViewModel.selectedMember?.relationType.equals(
                "self",
                true
            ) && familyMemberConsentDetailsViewModel.selectedMember?.isPhoneNumberSame != true
        ) {
            binding.tabLayout.visibility = View.VISIBLE
            fragmentList.add(
                ReportFragmentItem(
                    SharedReportsFragment(),
                    getString(R.string.my_shared_reports)
                )
            )
            fragmentList.add(
                ReportFragmentItem(
                    TheirReportsFragment(),
                    getString(R.string.their_reports)
                )
            )
            binding.viewPager.adapter =
                TabPagerAdapter(supportFragmentManager, fragmentList)
        } else {
            binding.tabLayout.visibility = View.GONE
            val sharedReportsFragment = SharedReportsFragment()
            // The fragment gets the intent's extras plus fromScreen = "consentReports"; if the
            // intent has no extras, its arguments stay null and no fromScreen is set.
            sharedReportsFragment.arguments = intent.extras?.apply {
                putString("fromScreen", "consentReports")
            }
            fragmentList.add(
                ReportFragmentItem(
                    sharedReportsFragment,
                    ""
                )
            )
            binding.viewPager?.adapter =
                TabPagerAdapter(supportFragmentManager, fragmentList)
        }
        // Registered after the pager is built; it receives RESULT_VALID when the 7002 branch posts
        // it.
        familyMemberConsentDetailsViewModel.resultLiveData.observe(this, FamilyConsentResultCallback(this))
        // Runs on every onCreate, including after recreation, so the screen event can be sent more
        // than once per visit.
        NotifyEvents.sendNotify(JSONObject().apply {
            this.put("screen", "FamilyMemberConsentDetailsActivity")
        })
    }

    // Binds the layout views, failing with the id of the first required view that is missing
    private fun inflateBinding(): ActivityFamilyMemberConsentDetailsBinding {
        // Inflated with no parent, so the root is set with setContentView in onCreate rather than
        // attached here.
        val view = layoutInflater.inflate(R.layout.activity_family_member_consent_details, null, false)
        // missingId is moved forward just before each lookup, so the throw names the first view
        // that was not found. Example: if both guidelines exist but tabLayout is absent, the
        // message names tabLayout.
        var missingId = R.id.endGuideLIne
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.endGuideLIne) != null) {
            missingId = R.id.startGuideLine
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.startGuideLine) != null) {
                missingId = R.id.tabLayout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                if (tabLayout != null) {
                    missingId = R.id.toolBarOfferDetails
                    // toolBarOfferDetails is only checked for presence; it is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.toolBarOfferDetails) != null) {
                        missingId = R.id.toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarView)
                            val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewPager)
                            if (viewPager != null) {
                                // The root must be a ConstraintLayout, otherwise the cast throws
                                // ClassCastException before any missing-view message.
                                return ActivityFamilyMemberConsentDetailsBinding(
                                    view as ConstraintLayout,
                                    tabLayout,
                                    toolbarBinding,
                                    viewPager
                                )
                            }
                            // Reached only when every earlier view exists and the pager alone is
                            // absent.
                            missingId = R.id.viewPager
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    companion object {
        /**
         * This is the value posted to resultLiveData when a 7002 request returns status 200.
         */
        const val RESULT_VALID = 1005
    }
}
