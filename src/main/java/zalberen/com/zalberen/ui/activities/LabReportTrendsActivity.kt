/*
 * Shows lab report trends under tabs: onCreate binds the layout by hand, copies intent extras into
 * a ReportViewModel and, only when both a patient id and an order id are present, runs LookupCall
 * on the IO dispatcher, observed through ApiResultObserver. handleApiResult publishes a successful
 * ReportParameterResponse to the view model's parameterResponse. Tabs are driven by
 * LabTrendsTabListener, tabContent and tabState. viewModel must be assigned before anything reads
 * it.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.fragment.app.commit

import app.network.Result2 as Result

import app.listeners2.ViewModelObserverForwarder as ApiResultObserver
import app.listeners2.BackPressLambda
import base.BaseActivity
import app.listeners2.LabTrendsTabListener
import app.listeners2.TabSelectionHandler
import app.listeners2.ViewModelObserverForwarder

import kotlinx.coroutines.Dispatchers

import com.google.android.material.tabs.TabLayout

import app.databinding.DualRootBinding
import app.databinding.ToolbarBinding

import androidx.viewbinding.ViewBindings

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.ReportParameterResponse

import androidx.core.content.ContextCompat

import app.viewmodel.LookupCall
import app.viewmodel.ReportViewModel

class LabReportTrendsActivity : BaseActivity() {

    /**
     * Assigned in onCreate. handleApiResult reads it when posting a response, so reaching that
     * branch before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReportViewModel
    /**
     * footerView is cast to TabLayout below, which holds because the tab layout is passed to the
     * constructor in that position.
     */
    lateinit var binding: DualRootBinding

    /**
     * Loading shows the loading message. Success and Error both pass 250L to dismissProgressAfter
     * first. Any other result is ignored.
     */
    override fun <T> handleApiResult(result: Result<T>) {
        when (result) {
            is Result.Loading -> showLoadingMessage()
            is Result.Success -> {
                dismissProgressAfter(250L)
                // Only ReportParameterResponse payloads are handled here. A success carrying any
                // other type dismisses progress and does nothing else.
                when (result.responseData) {
                    is ReportParameterResponse -> {
                        // Only a 200 status is published to parameterResponse; any other status is
                        // reported to the user with a short message.
                        if (result.responseData.status == 200) {
                            (viewModel.parameterResponse as MutableLiveData<Any?>).postValue(result.responseData)
                        } else {
                            Toast.makeText(
                                this,
                                "Unable to load report trends (status ${result.responseData.status})",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
            is Result.Error -> {
                dismissProgressAfter(250L)
                // Error handling beyond dismissing progress is left to the base class.
                super.handleApiResult(result)
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor =
            ContextCompat.getColor(this, R.color.colorStatusBarReport)

        // Bind the layout by hand; a missing child view is reported by its resource name
        val view: View = layoutInflater.inflate(R.layout.activity_lab_report, null, false)
        val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + (view.resources.getResourceName(R.id.fragmentContainer))
            )
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.includeToolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + (view.resources.getResourceName(R.id.includeToolbar))
            )
        // The included toolbar is found as a plain View, then wrapped so its children can be
        // reached.
        val toolbar = ToolbarBinding.bind(toolbarView)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + (view.resources.getResourceName(R.id.tabLayout))
            )
        // The cast requires the root of activity_lab_report to be a ConstraintLayout; otherwise it
        // throws ClassCastException.
        val root = view as ConstraintLayout
        binding = DualRootBinding(root, fragmentContainer, toolbar, tabLayout, 0)
        setContentView(root)

        setupToolbar(getString(R.string.report_details), null, null, BackPressLambda(this))

        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)

        viewModel.apply {
            // With no extras bundle the result is 0. With a bundle lacking "filterValue" it is 3.
            columnCount = intent.extras?.getInt("filterValue", 3) ?: 0
            // Falls back to the last_3_months string when the extra is absent.
            searchText = intent.extras?.getString("dateValue") ?: getString(R.string.last_3_months)
            startDate = intent.extras?.getString("fromDate")
            endDate = intent.extras?.getString("toDate")
            // sampleType holds the "patientId" extra and is posted as the title; filterLabel holds
            // "labReportOrderId".
            sampleType = intent.extras?.getString("patientId")
            patientGender = intent.extras?.getString("phone")
            filterLabel = intent.extras?.getString("labReportOrderId")
            title.postValue(sampleType)
            // Copying the mutable properties into locals lets the null checks smart-cast, so the
            // lookup starts only when both values are non-null.
            val patientId = sampleType
            if (patientId != null) {
                val orderId = filterLabel
                if (orderId != null) {
                    // The liveData block runs on Dispatchers.IO. Observing it with this activity
                    // as owner ties delivery to the activity's lifecycle.
                    liveData(Dispatchers.IO, block = LookupCall(patientId, orderId))
                        .observe(this@LabReportTrendsActivity, ApiResultObserver(this@LabReportTrendsActivity))
                }
            }
        }

        (binding.footerView as TabLayout).getTabAt(viewModel.tabState.value ?: 0)?.select()

        (binding.footerView as TabLayout).addOnTabSelectedListener(LabTrendsTabListener(this))

        // Each tab's page replaces the one shown in the container.
        viewModel.tabContent.observe(this) { page -> supportFragmentManager.commit { replace(R.id.fragmentContainer, page) } }
        // The initial selection above read tabState.value, or tab 0 when it is null; later changes
        // go to TabSelectionHandler.
        viewModel.tabState.observe(this, TabSelectionHandler(this))
    }
}
