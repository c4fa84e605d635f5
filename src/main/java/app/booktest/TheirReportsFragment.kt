/*
 * Shows a paged list of reports for the family member selected in the activity-scoped
 * FamilyConsentViewModel. loadReports requests a page of type "their_reports" and observes it with
 * FragmentResultObserver; page results are handled in showResult. showResult fills the adapter,
 * switches between the list and the empty layout, and either advances pageNumber or sets
 * isLastPage. The scroll listener requests the next page near the end of the list only while
 * isLoading and isLastPage are both false.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.base.FragmentResultObserver
import app.databinding.TheirReportsBinding
import app.helpers.showView
import base.BaseActivity
import app.listeners2.MultiClickListener
import app.network.Result2
import app.ui.ReportListAdapter
import app.viewmodel.FamilyConsentViewModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.FamilyReportListResponse

class TheirReportsFragment : BaseFragment() {

    private var binding: TheirReportsBinding? = null
    /**
     * Set once the adapter holds as many items as the response count; it stops further scroll
     * loads.
     */
    private var isLastPage = false
    /**
     * True from a request until its report list or its error is handled, so scrolling does not
     * fire repeat requests.
     */
    private var isLoading = false
    /**
     * Next page to request; it is reset to 1 on a first-page load and increased after each page
     * that leaves items to fetch.
     */
    private var pageNumber = 1
    /**
     * Built on first use; rows hide details and a tap goes to ReportClickHandler.
     */
    private val adapterLazy by lazy { ReportListAdapter().apply {
        hideDetails = true
        onItemClick = ReportClickHandler(this@TheirReportsFragment)
    } }
    /**
     * Taken from the activity's scope, so fragments of the same activity share it;
     * ReportClickHandler reads selectedMember from it.
     */
    lateinit var familyMemberConsentDetailsViewModel: FamilyConsentViewModel
    private val activityLazy by lazy { activity as BaseActivity}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_their_reports, container, false)
        // Every required child view must be present; otherwise report the first missing one
        var missingId = R.id.btnRemindConsent
        val btnRemindConsent = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnRemindConsent)
        if (btnRemindConsent != null) {
            missingId = R.id.ivNoReports
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivNoReports) != null) {
                missingId = R.id.noReportsLayout
                val noReportsLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.noReportsLayout)
                if (noReportsLayout != null) {
                    missingId = R.id.rvTheirReport
                    val rvTheirReport = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTheirReport)
                    if (rvTheirReport != null) {
                        missingId = R.id.tvNoReports
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvNoReports) != null) {
                            // Reached only when all five ids are found; ivNoReports and
                            // tvNoReports are checked but not kept in the binding.
                            val root = view as ConstraintLayout
                            binding = TheirReportsBinding(root, btnRemindConsent, noReportsLayout, rvTheirReport)
                            return root
                        }
                    }
                }
            }
        }
        // missingId names the first check that failed; for example, if rvTheirReport is absent it
        // is R.id.rvTheirReport.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every binding!! below assumes the view exists between onCreateView and this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        familyMemberConsentDetailsViewModel = ViewModelProvider(requireActivity())[FamilyConsentViewModel::class.java]

        binding!!.rvTheirReport.apply {
            adapter = reportAdapter
            addOnScrollListener(scrollListener)
        }
        // A placeholder row shows while page 1 loads.
        reportAdapter.addPlaceholder()
        loadReports(1)
        // Only for consentStatus 1 or 4 is the remind button shown and wired, and only then does a
        // 1005 result reload from page 1.
        if (familyMemberConsentDetailsViewModel.selectedMember?.consentStatus == 1 || familyMemberConsentDetailsViewModel.selectedMember?.consentStatus == 4) {
            binding!!.btnRemindConsent?.showView()
            binding!!.btnRemindConsent?.setOnClickListener(
                MultiClickListener(this, 3)
            )
            familyMemberConsentDetailsViewModel.resultLiveData.observe(viewLifecycleOwner) {
                if (it == 1005) {
                    loadReports(1)
                }
            }
        }
    }


    private val reportAdapter get() = adapterLazy
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager!!.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            if (!isLoading && !isLastPage) {
                // Fires when the last item is on screen: with first visible position 15 and 5
                // visible children, 20 >= 20 total items requests pageNumber.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                ) {
                    // Load more data
                    loadReports(pageNumber)
                }
            }
        }
    }

    private fun loadReports(page: Int) {
        // Cleared once a report list response or an error is handled.
        isLoading = true
        // Page 1 restarts paging, so a reload after the end was reached can fetch again.
        if (page == 1) {
            pageNumber = 1
            isLastPage = false
        }
        // Each call observes a new LiveData tied to viewLifecycleOwner.
        familyMemberConsentDetailsViewModel.fetchFamilyPage(
            "their_reports",
            familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.id, page
        ).observe(
            viewLifecycleOwner, FragmentResultObserver(this)
        )
    }

    override fun <T : Any?> showResult(result: Result2<T>) {
        if (result is Result2.Loading) {

        } else if (result is Result2.Success) {
            // Only FamilyReportListResponse is handled; other success payloads leave isLoading
            // unchanged.
            when (result.responseData) {
                is FamilyReportListResponse -> {
                    // The trailing placeholder is removed before new items are appended.
                    reportAdapter.removeFooter()
                    val response = result.responseData
                    if (response.status == 200) {
                        // A first page clears the list and picks the list or the empty layout by
                        // the total count.
                        if (response.data?.page == 1) {
                            reportAdapter.items.clear()
                            reportAdapter.notifyDataSetChanged()
                            if (response.data!!.count ?: 0 > 0) {
                                binding!!.rvTheirReport.visibility = View.VISIBLE
                                binding!!.noReportsLayout.visibility = View.GONE
                            } else {
                                binding!!.rvTheirReport.visibility = View.GONE
                                binding!!.noReportsLayout.visibility = View.VISIBLE
                            }
                        }

                        response.data?.result?.let { reportAdapter.addAll(it) }
                        // If fewer items are held than the total count, a placeholder footer is
                        // added and pageNumber moves on; for example, 10 of 25 leads to the next
                        // page.
                        if (reportAdapter.itemCount < (response.data?.count ?: 0)) {
                            reportAdapter.addPlaceholder()
                            pageNumber++
                        } else {
                            reportAdapter.removeFooter()
                            isLastPage = true
                        }
                    }
                    // Cleared even when status is not 200, so a later scroll can request again.
                    isLoading = false
                }
            }
        } else if (result is Result2.Error) {
            // On error the activity's progress is dismissed and loading is cleared before the base
            // class handles the result.
            activityLazy.dismissProgressQuick()
            isLoading = false
            super.showResult(result)
        }
    }
}
