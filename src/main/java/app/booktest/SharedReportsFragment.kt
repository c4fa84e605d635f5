/*
 * Shows a selected family member's lab reports in a paged list, reading the member from an
 * activity-scoped view model. Every fetch starts in loadReports, whose LiveData is observed with a
 * FragmentResultObserver, and the showResult override handles the results by request code: 1003
 * for reports shared with the member, 1004 for the general list and 305 for an open/confidential
 * toggle. For members other than self or same-phone, the shared pages load first; once they run
 * out, the general pages follow and entries already seen in the shared list are dropped. The
 * paging state (currentPage, isLoading, reachedEnd, hasMorePages) is shared between the scroll
 * listener, loadReports and showResult.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.base.FragmentResultObserver
import app.databinding.FragmentSharedReportsBinding
import app.helpers.DateTimeUtils
import app.helpers.SecurePreferences
import app.helpers.getStringById
import app.helpers.hide
import app.helpers.show
import app.helpers.showLongToast
import app.listeners.ActivityClickListener
import base.BaseActivity
import app.network.Result2
import app.ui.ReportListAdapter
import app.viewmodel.FamilyConsentViewModel
import app.viewmodel.ToggleReportStatusAction
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.report.Attributes
import zalberen.com.zalberen.network.request.report.ToggleReportStatusRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.report.FamilyReportListResponse
import zalberen.com.zalberen.network.response.report.ReportItem
import zalberen.com.zalberen.ui.activities.LabReportTrendsActivity

class SharedReportsFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated, so it must not be read before then; loadReports and the click
     * handlers read selectedMember from it on every call instead of caching it.
     */
    lateinit var familyMemberConsentDetailsViewModel: FamilyConsentViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! accesses in this class
     * rely on being called inside that window.
     */
    private var binding: FragmentSharedReportsBinding? = null
    private val adapter by lazy { ReportListAdapter() }
    /**
     * Next page to request, starting at 1 (DEFAULT_VALUE + 1); showResult advances it after each
     * full page and resets it to 1 when switching from shared to general reports.
     */
    private var currentPage = DEFAULT_VALUE + 1
    /**
     * True from the start of loadReports until a report-list result or an error arrives, so the
     * scroll listener does not request the same page twice.
     */
    private var isLoading = false
    /**
     * Set once a general page comes back short; only the 1005 consent refresh clears it again.
     */
    private var reachedEnd = false
    /**
     * Set only by the shared-member branch of loadReports; while true, 1004 results skip lab
     * numbers already held in allReports.
     */
    private var filterDuplicates = false
    /**
     * Also decides which list the scroll listener asks for: true requests the next shared page
     * (1003), false the next general page (1004).
     */
    private var hasMorePages = true
    /**
     * Filled with the shared reports once their last page arrives, and used only as the lookup for
     * duplicate filtering.
     */
    private val allReports = ArrayList<ReportItem?>()

    /**
     * Requests the next page when the last visible row reaches the end of the adapter.
     */
    private inner class ReportsScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // Example: with 5 attached children, last visible position 4 and 9 items, 5 + 4 >= 9
            // triggers a load; the position check skips the -1 returned when no row is visible,
            // and the flags stop repeat calls while a page is pending or after the final page.
            if (!isLoading && !reachedEnd && visibleItemCount + lastVisiblePosition >= totalItemCount && lastVisiblePosition >= DEFAULT_VALUE) {
                // hasMorePages is passed as isListReport, so the listener keeps paging shared
                // reports until they run out and then pages the general list.
                loadReports(currentPage, hasMorePages)
            }
        }
    }

    /**
     * One instance for the fragment's lifetime, added to the RecyclerView in onViewCreated.
     */
    private val scrollListener = ReportsScrollListener()

    /**
     * Binds the layout by hand: each required child is looked up in turn and missingId tracks the
     * one being checked, so a missing view ends in an exception naming its resource. ivNoReports
     * and tvNoReports are only checked for presence; the binding is built from the root, the
     * button, the empty-state layout and the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_shared_reports, container, false)
        var missingId = R.id.btnRemindConsent
        val btnRemindConsent = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnRemindConsent)
        if (btnRemindConsent != null) {
            missingId = R.id.ivNoReports
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivNoReports) != null) {
                missingId = R.id.noReportsLayout
                val noReportsLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.noReportsLayout)
                if (noReportsLayout != null) {
                    missingId = R.id.rvSharedReport
                    val rvSharedReport = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSharedReport)
                    if (rvSharedReport != null) {
                        missingId = R.id.tvNoReports
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvNoReports) != null) {
                            // The root must be a ConstraintLayout or this cast throws.
                            binding = FragmentSharedReportsBinding(
                                view as ConstraintLayout,
                                btnRemindConsent,
                                noReportsLayout,
                                rvSharedReport
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of the first view
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any binding!! access after this point
        // would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the member chosen elsewhere in the activity is visible here.
        familyMemberConsentDetailsViewModel = ViewModelProvider(requireActivity()).get(FamilyConsentViewModel::class.java)
        // The placeholder row goes in before the first request; showResult calls removeFooter when
        // a list result arrives.
        adapter.addPlaceholder()
        // Starts at page 1 in list mode, which for members other than self or same-phone means the
        // shared reports (1003).
        loadReports(1, true)
        val recyclerView = binding!!.rvSharedReport
        // Opens the trends screen for the tapped report; a null report does nothing.
        adapter.onItemClick = { report ->
            report?.let {
                val bundle = Bundle()
                bundle.putString("labReportOrderId", it.labNumber)
                // Both "PatientId" and "patientId" carry the same consent patient id.
                bundle.putString("PatientId", familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.id)
                bundle.putString("patientId", familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.id)
                bundle.putString("phone", SecurePreferences.getLogin().getString("mobNum"))
                // fromDate is the report's createdDate, or createdDateTime when that is null,
                // reformatted as yyyy-MM-dd; the range runs to today's date.
                bundle.putString(
                    "fromDate",
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd", "yyyy-MM-dd",
                        it.createdDate ?: it.createdDateTime ?: "",
                        false
                    )
                )
                bundle.putString("toDate", DateTimeUtils.getCurrentDate())
                // A fixed filterValue, and dateValue set to the custom-range label from resources.
                bundle.putInt("filterValue", 25)
                bundle.putString("dateValue", recyclerView.getStringById(R.string.custom))
                launchActivity(LabReportTrendsActivity::class.java, bundle)
            }
        }

        // Requests the row's opposite state: a report that is not open (false or null) is sent as
        // "open", an open one as "confidential". The date is reformatted from a UTC timestamp
        // pattern to yyyy-MM-dd, and dateEntry is preferred over orderCreateDateTime. The request
        // runs on Dispatchers.IO under code 305, which showResult matches, and the loading message
        // stays up until showResult dismisses it.
        adapter.onStatusToggle = { report ->
            val statusValue = if (report?.isOpen != true) "open" else "confidential"
            val request = ToggleReportStatusRequest(
                Attributes(
                    statusValue,
                    reportDate = DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "yyyy-MM-dd",
                        report?.createdDate ?: report?.createdDateTime ?: "",
                        false
                    ),
                    labNumber = report?.labNumber,
                    registrationLabCode = report?.registrationLab,
                    orderCreateDateTime = report?.dateEntry ?: report?.orderCreateDateTime,
                )
            )
            liveData(Dispatchers.IO, block = ToggleReportStatusAction(request, 305)).observe(viewLifecycleOwner, FragmentResultObserver(this))
            BaseActivity.showLoadingMessage(activity as BaseActivity)
        }

        // Self and same-phone members get hideDetails, set before the adapter is attached.
        if (familyMemberConsentDetailsViewModel.selectedMember?.relationType.equals("self", true) || familyMemberConsentDetailsViewModel.selectedMember?.isPhoneNumberSame == true) {
            adapter.hideDetails = true
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)
        // Consent statuses 1 and 4 show the remind button; its click goes to ActivityClickListener
        // with code 3.
        if (familyMemberConsentDetailsViewModel.selectedMember?.consentStatus == 1 || familyMemberConsentDetailsViewModel.selectedMember?.consentStatus == 4) {
            binding!!.btnRemindConsent.show()
            binding!!.btnRemindConsent.setOnClickListener(ActivityClickListener(this, 3))
            // A 1005 result restarts paging: page 1, flags reset, shared list cleared and a fresh
            // shared-list load; the adapter itself is emptied when page 1 of that 1003 result
            // arrives.
            val liveData = familyMemberConsentDetailsViewModel.resultLiveData
            liveData.observe(viewLifecycleOwner, CallbackObserver { code ->
                if (code == 1005) {
                    currentPage = 1
                    reachedEnd = false
                    hasMorePages = true
                    allReports.clear()
                    loadReports(currentPage, true)
                }
            })
        }
    }

    /**
     * Picks the request from the selected member. Self fetches by page alone and same-phone
     * members add their consent patient id; both use 1004 and clear hasMorePages, so scrolling
     * stays on that list. Any other member turns on duplicate filtering and uses 1003 with the
     * shared_reports advisor and patient id when isListReport is true, or a plain 1004 page
     * otherwise.
     */
    private fun loadReports(pageNumber: Int, isListReport: Boolean) {
        // Cleared again in showResult, either on a report-list response or on an error.
        isLoading = true
        val consentPatientId = familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.id
        when {
            // Matches "self" in any letter case; a null relationType does not match.
            familyMemberConsentDetailsViewModel.selectedMember?.relationType.equals("self", true) -> {
                hasMorePages = false
                familyMemberConsentDetailsViewModel.fetchFamilyPage(
                    page = pageNumber,
                    responseCode = 1004
                ).observe(viewLifecycleOwner, FragmentResultObserver(this))
            }
            familyMemberConsentDetailsViewModel.selectedMember?.isPhoneNumberSame == true -> {
                hasMorePages = false
                familyMemberConsentDetailsViewModel.fetchFamilyPage(
                    patientId = consentPatientId,
                    page = pageNumber,
                    responseCode = 1004
                ).observe(viewLifecycleOwner, FragmentResultObserver(this))
            }

            else -> {
                filterDuplicates = true
                familyMemberConsentDetailsViewModel.fetchFamilyPage(
                    advisor = if (isListReport) "shared_reports" else null,
                    patientId = if (isListReport) consentPatientId else null,
                    page = pageNumber,
                    responseCode = if (isListReport) 1003 else 1004
                ).observe(
                    viewLifecycleOwner,
                    FragmentResultObserver(this)
                )
            }
        }
    }

    /**
     * Dispatches results by response type and request code; Loading results are ignored.
     */
    override fun <T> showResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading<out T> -> return
            is Result2.Success<out T> -> {
                val responseBody = result.responseData
                if (responseBody is FamilyReportListResponse) {
                    // Runs for every report-list response before the status check, so a non-200
                    // reply removes the footer and adds no rows.
                    adapter.removeFooter()
                    val statusCode = responseBody.status
                    if (statusCode != null && statusCode == 200) {
                        when (result.requestCode) {
                            1003 -> {
                                // Page 1 of the shared list empties the adapter, which also covers
                                // the 1005 refresh; a count of 0 means nothing was shared, so the
                                // general list is requested right away.
                                if (responseBody.data?.page == 1) {
                                    adapter.items.clear()
                                    adapter.notifyDataSetChanged()
                                    if (responseBody.data?.count == 0) {
                                        hasMorePages = false
                                        loadReports(currentPage, false)
                                    }
                                }
                                // Shared reports are marked open before they are added.
                                responseBody.data?.result?.let { listItems ->
                                    listItems.forEach { item -> item?.isOpen = true }
                                    adapter.addAll(listItems)
                                }
                                adapter.addPlaceholder()
                                // Compares the adapter's rows with the server's total: with a
                                // count of 25 and fewer rows held, the next shared page is due. At
                                // 25 or more rows, or with a null count read as 0, shared paging
                                // ends, currentPage returns to 1 for the general list, and the
                                // adapter items are copied into allReports for duplicate checks.
                                if (adapter.getItemCount() < responseBody.data?.count ?: 0) {
                                    currentPage++
                                } else {
                                    hasMorePages = false
                                    currentPage = 1
                                    allReports.addAll(adapter.items)
                                }
                            }

                            1004 -> {
                                val reports = responseBody.data?.result ?: emptyList()
                                // The empty state is decided only from the first page; later empty
                                // pages leave the views as they are.
                                val isFirstPage = responseBody.data?.page == 1
                                if (isFirstPage) {
                                    if (reports.isEmpty()) {
                                        binding!!.noReportsLayout.show()
                                        binding!!.rvSharedReport.hide()
                                    } else {
                                        binding!!.noReportsLayout.hide()
                                        binding!!.rvSharedReport.show()
                                    }
                                }
                                // General-list reports are marked not open.
                                reports.forEach { item -> item?.isOpen = false }
                                // Matching is by non-null labNumber only, so reports without a lab
                                // number are never dropped as duplicates.
                                if (filterDuplicates) {
                                    // Skip reports already listed among the shared reports
                                    val uniqueReports = reports.filter { newItem ->
                                        allReports.none { it?.labNumber != null && it.labNumber == newItem?.labNumber }
                                    }
                                    adapter.addAll(uniqueReports)
                                } else {
                                    adapter.addAll(reports)
                                }
                                // A full page means more may follow. With a size of 10, receiving
                                // 10 reports advances currentPage and adds a placeholder.
                                // Receiving 7, an empty page, or a missing size (where the -1
                                // never matches) sets reachedEnd and stops the scroll listener.
                                if (reports.isNotEmpty() && reports.count() == (responseBody.data?.size ?: -1)) {
                                    currentPage++
                                    adapter.addPlaceholder()
                                } else {
                                    adapter.removeFooter()
                                    reachedEnd = true
                                }
                            }
                        }
                    }
                    // isLoading is cleared once a report list result arrives, so the scroll
                    // listener stays blocked until then.
                    isLoading = false
                } else if (responseBody is BaseResponse) {
                    // Only the 305 toggle result is acted on; any other BaseResponse just
                    // dismisses the progress.
                    if (result.requestCode == 305) {
                        val statusCode = responseBody.status
                        if (statusCode != null && statusCode == 200) {
                            // The server's message is preferred, with the string resource as
                            // fallback.
                            showLongToast(
                                responseBody.message
                                    ?: getString(R.string.report_status_suc_msg)
                            )
                            // The selected row's open flag is flipped locally once the 305 toggle
                            // succeeds.
                            adapter.getItem(adapter.selectedPosition)?.let { selectedItem ->
                                selectedItem.isOpen = selectedItem.isOpen?.not()
                            }
                        }
                        // Rebinding sets the tapped switch back to the row's open flag when the
                        // toggle was refused.
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                    (activity as BaseActivity).dismissProgressAfter(250L)
                }
            }

            is Result2.Error -> {
                // Clearing isLoading lets the next scroll retry the same page, since currentPage
                // was not advanced.
                isLoading = false
                adapter.removeFooter()
                (activity as BaseActivity).dismissProgressAfter(250L)
                // The base class handles the error after the local cleanup.
                super.showResult(result)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Used as the offset for the first page and as the lowest valid visible position in the
         * scroll check.
         */
        const val DEFAULT_VALUE = 0
    }
}
