/*
 * A screen that lists lab report numbers page by page, filtered by patient, report title and date
 * range, and opens reports picked from the list. onCreate binds the views by hand and stops with
 * an exception if any is missing. It then wires the toolbar, consent mode from the intent, the
 * search field and the date filter, and requests page 1. loadReports builds the query and observes
 * the view model's paged flow. handleApiResult fills the adapter, which also serves as
 * labReportViewModel.repository, and adds a loading footer while more items remain. isLoading,
 * isLastPage and currentPage are shared with the scroll listener, so it asks for the next page
 * only after the previous one has come back.
 */
package zalberen.com.zalberen.ui.reports

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.util.ArrayList
import java.util.Calendar
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.report.ReportLabNumbersResponse
import zalberen.com.zalberen.network.response.report.LabNumbersItem
import app.ui.LabReportAdapter2
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import app.databinding.ChartDateFilterBinding
import app.databinding.ImageAndTextBinding
import app.databinding.MultiStateLayoutBinding
import app.databinding.PatientDropDownBinding
import app.databinding.ToolbarBinding
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import utils.ProgressEvents
import app.listeners2.ActionClickListener7
import app.listeners2.ActivityClickListener
import app.listeners2.ButtonClickHandler
import app.listeners2.ViewModelObserverForwarder
import app.ui.fragments.TouchHandler
import app.network.Result2
import ui.listeners.ActionClickListener
import reports.ui.ClearButtonTouchListener
import reports.ui.EditTextFocusListener
import reports.ui.LabReportBaseActivity
import reportscreen.ManualReportsListener
import reports.ui.PatientSearchAdapter
import reportscreen.PatientSelectObserver
import reportscreen.ReportFlowObserver
import reports.ui.SearchEditorActionListener

class ReportsActivityNew : LabReportBaseActivity() {
    var patientItems: ArrayList<PatientItem>? = null
    var fromDate: Calendar? = null
    var toDate: Calendar? = null
    /**
     * Becomes true once the adapter holds the server's total count, and is reset by a page-1 load.
     */
    var isLastPage = false
    /**
     * Set true when a request starts and cleared by every response path in handleApiResult, but
     * not by the early return in loadReports.
     */
    var isLoading = false
    var patientSearchAdapter: PatientSearchAdapter? = null
    /**
     * The next page to request. It is advanced only after a page arrives and the adapter still
     * holds fewer items than the total.
     */
    var currentPage = 1
    /**
     * Assigned inside onCreate's binding block; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiStateLayoutBinding

    fun loadReports(page: Int) {
        // When dateRangeType is 25, both fromDateText and toDateText are required. Without
        // them the footer is removed and no request is made, and isLoading is left unchanged.
        if (dateRangeType == 25 && (fromDateText == null || toDateText == null)) {
            labReportViewModel.repository.removeLoadingFooter()
            return
        }
        // Marked before the request so that scroll events arriving meanwhile do not start a second
        // request for the same page.
        isLoading = true
        // A page-1 load restarts paging. handleApiResult clears the old items when the page-1
        // response arrives.
        if (page == 1) {
            isLastPage = false
            currentPage = 1
        }
        val dateRange = DateTimeUtils.getDateRange(dateRangeType)
        val fromDate = dateRange.first
        // The cast asserts that the second element of the date range is a String and throws
        // ClassCastException otherwise.
        val toDate = dateRange.second as String
        // Gives "their_reports" only for a non-null patient whose relationType is not "self" and
        // whose isSamePhoneNumber is not true. For example, a spouse with a different phone number
        // gives "their_reports", while a null patient or a "self" patient gives null.
        val patientFamilyType = if (labReportViewModel.patient?.relationType != "self"
            && labReportViewModel.patient?.isSamePhoneNumber != true
            && labReportViewModel.patient != null
        ) "their_reports" else null
        // An empty or missing title is sent as null, so no report-type filter is applied.
        val reportType = if (labReportViewModel.title.value.isNullOrEmpty()) null else labReportViewModel.title.value
        // Consent reports send no dates. When dateRangeType is 25 the two date slots carry
        // fromDateText and toDateText instead of the date range. The arguments go to
        // getLabNumbers in the order endDate, then startDate.
        val endDate = if (labReportViewModel.isConsentReports) null else if(dateRangeType == 25) fromDateText else toDate
        val startDate = if (labReportViewModel.isConsentReports) null else if(dateRangeType == 25) toDateText else fromDate

        // Each call creates a new flow and attaches a new observer tied to this activity's
        // lifecycle.
        labReportViewModel.createPagedFlow(
            patientFamilyType,
            reportType,
            endDate,
            startDate,
            page
        ).observe(this, ViewModelObserverForwarder(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Status bar color
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.colorStatusBarReport)

        // Inflate layout
        val rootView: View = layoutInflater.inflate(R.layout.activity_reports_new, null, false)

        // Bind views; yields the id of the first missing view, or null when all are present
        val missingId: Int? = run {
            val dateView = ViewBindings.findChildViewById<View>(rootView, R.id.dateView)
                ?: return@run R.id.dateView
            val dateViewBinding = ChartDateFilterBinding.bind(dateView)
            val edtPatientName = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.edtPatientName)
                ?: return@run R.id.edtPatientName
            val inPatientList = ViewBindings.findChildViewById<View>(rootView, R.id.in_patient_list)
                ?: return@run R.id.in_patient_list
            val patientListBinding = PatientDropDownBinding.bind(inPatientList)
            val lytNoReports = ViewBindings.findChildViewById<View>(rootView, R.id.lytNoReports)
                ?: return@run R.id.lytNoReports
            val noReportsBinding = ImageAndTextBinding.bind(lytNoReports)
            // The root is cast to ConstraintLayout and passed twice to the binding, as its root
            // and as rootLayout.
            val rootLayout = rootView as ConstraintLayout
            val rvRecords = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvRecords)
                ?: return@run R.id.rvRecords
            val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
                ?: return@run R.id.toolbar
            binding = MultiStateLayoutBinding(
                rootLayout,
                dateViewBinding,
                edtPatientName,
                patientListBinding,
                noReportsBinding,
                rootLayout,
                rvRecords,
                ToolbarBinding.bind(toolbar)
            )
            null
        }
        if (missingId != null) {
            // The exception names the missing view's resource, so the screen cannot open without
            // every required child.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }

        // Set content view
        setContentView(rootView)

        // Setup toolbar
        setupToolbar(
            getString(R.string.reports_),
            getString(R.string.manual_reports),
            R.drawable.report_button_bg, ManualReportsListener(this)
        )

        binding.toolbar.menuTitle.setOnClickListener(ActionClickListener(this, 4))

        // Check for consent reports
        val extras = intent.extras
        // Consent mode is on only when the "fromScreen" extra equals "consentReports".
        if (extras?.getString("fromScreen") == "consentReports") {
            labReportViewModel.isConsentReports = true
            val selectedFamilyMember = intent.extras?.getParcelable<FamilyMember>("HomeFamilyMember")
            // apply modifies the consent patient object in place, copying the family member's
            // phone-number flag onto it. The patient becomes null if the member or its
            // consentPatientId is missing.
            labReportViewModel.patient = selectedFamilyMember?.consentPatientId?.apply {
                isSamePhoneNumber = selectedFamilyMember.isPhoneNumberSame
            }
            // postValue delivers the patient id to the title's observers later on the main thread,
            // not during this call.
            labReportViewModel.title.postValue(labReportViewModel.patient?.id)
        }

        // Consent reports send no dates, so the date filter is hidden.
        if (labReportViewModel.isConsentReports)
            CommonUtils.gone(binding.dateView.root)

        // Observe ViewModel changes
        labReportViewModel.title.observe(
            this,
            PatientSelectObserver(this)
        )

        // Setup RecyclerView
        binding.rvRecords.apply {
            // The view model's repository object is the RecyclerView adapter itself, so the paging
            // helpers at the end of the class change what is shown.
            adapter = labReportViewModel.repository
            layoutManager = LinearLayoutManager(context)
            // scrollListener is a property initialized when the activity is constructed, so it is
            // already set here.
            addOnScrollListener(scrollListener)
        }

        ProgressEvents.loaderFlow.asLiveData().observe(this, ReportFlowObserver(this))


        // Setup patient search field
        binding.edtPatientName.apply {
            // On Android, setting isFocusable to false also clears focusable-in-touch-mode, so the
            // field ends up not focusable after these two lines.
            isFocusableInTouchMode = true
            isFocusable = false
            setOnTouchListener(ClearButtonTouchListener(this, this@ReportsActivityNew))
            onFocusChangeListener = EditTextFocusListener(this, this@ReportsActivityNew)
            setOnEditorActionListener(SearchEditorActionListener(this@ReportsActivityNew))

        }

        // Setup date filters
        binding.dateView.lplDateView.apply {
            // The filter label starts as the last-3-months text.
            setDate(getString(R.string.last_3_months))
        }
        binding.dateView.lplDateView.setOnClickListener(ActivityClickListener(this, 2))
        binding.dateView.filterButton.setOnClickListener(ActionClickListener7(this, 2))
        binding.dateView.resetButton.setOnClickListener(ButtonClickHandler(this, 4))


        // Both the root layout and the list get a TouchHandler with code 1, and any Throwable
        // while attaching it is swallowed.
        arrayOf<ViewGroup>(binding.rootLayout,
            binding.rvRecords).forEach {view ->
            try {
                view.setOnTouchListener(TouchHandler(this,1))
            } catch (e: Throwable) {
                // Failures while attaching the listener are ignored
            }
        }
        // The first load runs after all views and listeners are in place.
        loadReports(1)
    }


    /**
     * A list of more than 7 items gets a fixed height of the _250sdp dimension and shows the
     * drop-down arrow. For example, 8 items gives the fixed height, while 7 or fewer wrap their
     * content and hide the arrow.
     */
    fun updateDropDownHeight(dropDown: CardView, itemCount: Int) {
        // The layout params object is changed in place and is not assigned back to the view.
        with(dropDown.layoutParams) {
            height = if (itemCount > 7)
                dropDown.resources.getDimension(R.dimen._250sdp).toInt()
            else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (itemCount > 7) {
            CommonUtils.visible(binding.inPatientList.ivDropDown)
        } else {
            CommonUtils.gone(binding.inPatientList.ivDropDown)
        }
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // No request is made while one is in flight or after the last page.
            if (!isLoading && !isLastPage) {
                // Fires when the last item is on screen: 5 visible children from position 15 out
                // of 20 gives 20 >= 20. The >= 0 check rules out NO_POSITION (-1) from an empty
                // list.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                ) {
                    // currentPage has already been advanced by the previous response, so this asks
                    // for the next page.
                    loadReports(currentPage)
                }
            }
        }
    }

    val patientNameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Clearing the text removes the title and patient filters and reloads from page 1. The
            // search adapter is still filtered afterwards.
            if (s == null || s.isEmpty()) {
                labReportViewModel.title.value = ""
                labReportViewModel.patient = null
                loadReports(1)
            }

            patientSearchAdapter?.filter?.filter(s.toString())

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Each edit shows the patient drop-down and turns the clear icon off.
            CommonUtils.visible(binding.inPatientList.root)
            CommonUtils.setClearIcon(binding.edtPatientName, false)

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }


    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> {
            }

            is Result2.Success -> {
                when (val data = result.responseData) {
                    is ReportLabNumbersResponse -> {
                        // Only a 200 status updates the list. Any other status leaves the list as
                        // it was and, like an error, drops the footer and clears isLoading.
                        val status = data.status
                        if (status == 200) {
                            labReportViewModel.repository.removeLoadingFooter()
                            val resultData = data.data?.result ?: emptyList()
                            val page = data.data?.page
                            // Only page 1 replaces the list. An empty first page shows the
                            // no-reports layout, and any items hide it.
                            if (page == 1) {
                                labReportViewModel.repository.clearItems()
                                if (resultData.isEmpty()){
                                    CommonUtils.visible(binding.lytNoReports.root)
                                }else{
                                    CommonUtils.gone(binding.lytNoReports.root)
                                }
                            }
                            labReportViewModel.repository.addItems(resultData)
                            // The footer was removed above, so itemCount counts real items only.
                            // With a count of 45 and 20 per page, page 1 leaves 20 < 45, adds a
                            // footer and moves to page 2. A later page reaching 45 sets isLastPage
                            // instead.
                            if (labReportViewModel.repository.itemCount < (data.data?.count
                                    ?: 0)
                            ) {
                                labReportViewModel.repository.addLoadingFooter()
                                currentPage++
                            } else {
                                labReportViewModel.repository.removeLoadingFooter()
                                isLastPage = true
                            }
                            isLoading = false
                        } else {
                            labReportViewModel.repository.removeLoadingFooter()
                            isLoading = false
                        }
                    }

                    is LabReportResponse -> {
                        // For request code 1008, a single report opens directly, several show the
                        // list, and an empty result does nothing. Any other request code always
                        // shows the list.
                        if (result.requestCode == 1008) {
                            if (data.labReportData?.reportData?.isNotEmpty() == true) {
                                if (data.labReportData?.reportData?.size == 1) {
                                    openReportItem(data.labReportData?.reportData?.get(0)!!)
                                } else {
                                    showReportList(data.labReportData)
                                }
                            }
                        } else {
                            showReportList(data.labReportData)
                        }
                    }
                }
            }

            is Result2.Error -> {
                // On an error the page is not retried here; clearing isLoading lets the next
                // scroll try again.
                labReportViewModel.repository.removeLoadingFooter()
                isLoading = false
            }
            else -> Unit
        }

        // The base class handles every result after this screen's own handling, including Loading.
        super.handleApiResult(result)
    }

    /** A patient picked from the drop-down becomes the one whose reports are listed. */
    fun onPatientSelected() {
        // The patient chosen in the drop-down becomes the filter that the next load uses.
        labReportViewModel.patient = labReportViewModel.selectedPatient
        hideSoftKeyboard()
    }

    /* The report list's paging, in the names this screen uses. */
    private fun LabReportAdapter2.removeLoadingFooter() = removeFooter()
    private fun LabReportAdapter2.clearItems() = clear()
    private fun LabReportAdapter2.addItems(list: List<LabNumbersItem>) = addAll(list)
    private fun LabReportAdapter2.addLoadingFooter() {
        // An empty LabNumbersItem is appended as the footer placeholder, so the footer sits at the
        // last index that notifyItemInserted reports.
        items.add(LabNumbersItem())
        hasFooter = true
        notifyItemInserted(items.size - 1)
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

}
