/*
 * Shows two lists for the logged-in user, a subscription list and a card list, each filled from
 * one API result type. onCreate builds the view binding by hand, attaches both adapters, and
 * starts two LiveData requests whose observers are ViewModelObserverForwarder instances.
 * handleApiResult picks what to update by the response's runtime type: SubscriptionsListResponse
 * fills the subscription adapter, and DcpTestListResponse fills the card adapter or shows the
 * empty message. Errors close the progress view and then go to BaseActivity.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import base.BaseActivity
import app.listeners2.SubscriptionClickLambda
import app.listeners2.ViewModelObserverForwarder
import app.network.Result2
import app.databinding.AdapterClickListener
import app.databinding.ToolbarBinding2
import app.ui.DcpCardAdapter
import app.ui.SubscriptionAdapter
import app.viewmodel.PageLoadBlock
import app.viewmodel.SplashViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.dcp.availableTest.DcpTestItem
import zalberen.com.zalberen.network.response.dcp.availableTest.DcpTestListResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.subscriptions.SubscriptionsListResponse

class MySubscriptionActivity: BaseActivity() {
    private lateinit var binding: AdapterClickListener
    private lateinit var viewModel:SplashViewModel
    private val subscriptionAdapter = SubscriptionAdapter()
    private val dcpAdapter = DcpCardAdapter<DcpTestItem>()
    /**
     * Starts at 1, so the first fetch asks for page 1, and it grows only in handleApiResult.
     */
    private var pageNumber = 1

    /**
     * A loading result opens the progress message; success and error results close it after a
     * delay of 250. Any other Result2 subtype is ignored.
     */
    override fun <T> handleApiResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading -> showLoadingMessage(this@MySubscriptionActivity)
            is Result2.Success ->{
                val response = result.responseData
                dismissProgressAfter(250)
                if (response is SubscriptionsListResponse) {
                    if (response.status == 200) {
                        // A null or empty result list leaves the adapter and pageNumber untouched.
                        if (response.data?.result.isNullOrEmpty().not()) {
                            // Page 1 replaces the list; later pages are appended to it.
                            if(response.data?.page == 1)subscriptionAdapter.subscriptions.clear()
                            subscriptionAdapter.subscriptions.addAll(
                                response.data?.result?.filter {
                                    it.type == "subscription"
                                } ?: listOf())
                            subscriptionAdapter.notifyDataSetChanged()
                            // The page size check counts the results before the type filter. If
                            // data.size is null, the -1 fallback means any non-empty page advances
                            // the counter. For example, 10 results with size 10 takes pageNumber
                            // from 1 to 2, and 7 results with size 10 leaves it unchanged.
                            if (response.data!!.result!!.size >= (response.data?.size ?: -1)) {
                                pageNumber++
                            }
                        }
                    }
                }else if(response is DcpTestListResponse){
                    if (response.status == 200) {
                        // Null data makes this test false, so null is handled like an empty list
                        // and shows the empty message.
                        if (response.data?.isNullOrEmpty() == false) {
                            binding.tvNoProgramsSubscribed?.let { CommonUtils.hide(it) }
                            dcpAdapter.items = response.data
                            dcpAdapter.notifyDataSetChanged()
                            binding.rvDcpList?.let { CommonUtils.showView(it) }
                        }else{
                            binding.tvNoProgramsSubscribed?.let { CommonUtils.showView(it) }
                            binding.rvDcpList?.let { CommonUtils.hide(it) }
                        }
                    }
                }
            }
            is Result2.Error -> {
                dismissProgressAfter(250, )
                super.handleApiResult(result = result)
            }
            else -> Unit
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_my_subscription, null, false)
        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.appBar
        binding = run bind@{
            if (ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appBar) == null) return@bind null
            missingId = R.id.rvDcpList
            val rvDcpList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvDcpList)
                ?: return@bind null
            missingId = R.id.rvMySubscription
            val rvMySubscription = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvMySubscription)
                ?: return@bind null
            missingId = R.id.toolbar_cont
            val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar_cont)
                ?: return@bind null
            val toolbarCont = ToolbarBinding2.bind(toolbarView)
            missingId = R.id.tvNoProgramsSubscribed
            val tvNoProgramsSubscribed =
                ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvNoProgramsSubscribed)
                    ?: return@bind null
            // The cast requires the root of activity_my_subscription to be a RelativeLayout.
            AdapterClickListener(rootView as RelativeLayout, rvDcpList, rvMySubscription, toolbarCont, tvNoProgramsSubscribed)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        setContentView(rootView as RelativeLayout)
        // ViewModelProvider(this) scopes the view model to this activity, so it persists across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        setupActionBar(binding.toolbarCont.toolBar as MaterialToolbar,
            true,
            true,
            getString(R.string.my_subscriptions))
        // The patient is null when the intent has no "familyMember" extra.
        viewModel.patient = intent.extras?.getParcelable<PatientItem>("familyMember")

        binding.rvMySubscription?.let {
            // Program mode and the click handler are set before the adapter is attached to its
            // RecyclerView.
            subscriptionAdapter.isMyPrograms = true
            subscriptionAdapter.onProgramClick = SubscriptionClickLambda(this)
            it.adapter = subscriptionAdapter
        }

        binding.rvDcpList?.let {
            it.adapter = dcpAdapter
        }

        val cityId = SecurePreferences.getLogin().getInt(-1,"cityId")
        // A stored cityId of -1 means no city, so the patient orders request is skipped entirely.
        if(cityId != -1) {
            viewModel.fetchPatientOrders(cityId, pageNumber)
                .observe(this, ViewModelObserverForwarder(this))
        }
        // Without a patient, PageLoadBlock receives an empty string as the id.
        val patientId = viewModel.patient?.id ?: ""
        // The liveData builder runs PageLoadBlock on Dispatchers.IO, and its results go to the
        // same kind of forwarder as the orders request.
        liveData<Result2<Any>>(Dispatchers.IO) { with(PageLoadBlock(patientId, 1400)) { run() } }.observe(this,ViewModelObserverForwarder(this))
    }
}
