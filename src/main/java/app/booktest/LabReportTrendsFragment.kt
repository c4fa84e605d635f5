/*
 * Shows lab report numbers for one title as a paged list, with a date filter that is hidden in
 * consent mode. onViewCreated takes the activity-wide ReportViewModel, makes its repository the
 * list adapter and reloads from page 1 on each title change. loadReports asks createPagedFlow for
 * one page, and showResult turns each reply into list rows and paging state. isRequesting,
 * isLastPage and currentPage are shared by loadReports, showResult and the scroll listener, so a
 * new page is only asked for when the previous reply has been handled.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.actions.ClickActionListener
import app.actions.ReportClickListener
import app.base.BaseFragment
import app.base.FragmentResultObserver
import app.databinding.ChartDateFilterBinding
import app.databinding.DateBinding
import app.databinding.ImageAndTextBinding
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.network.Result2
import app.viewmodel.ReportViewModel
import java.util.Calendar
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.network.response.report.ReportLabNumbersResponse

class LabReportTrendsFragment : BaseFragment() {

    companion object{
        const val MODE_DEFAULT = 0
    }
    /**
     * Range code passed to DateTimeUtils.getDateRange; the value 25 makes loadReports send
     * fromDate and toDate instead.
     */
    var selectedRange = 3
    var fromDate: String? = null
    var toDate: String? = null
    var filterType: Int? = null
    var startCalendar: Calendar? = null
    var endCalendar: Calendar? = null
    var binding: DateBinding? = null
    lateinit var viewModel: ReportViewModel

    /**
     * Set once the number of rows held reaches the server's count, which stops the scroll
     * listener; page 1 resets it.
     */
    var isLastPage = false
    /**
     * True from the start of a request until showResult handles its reply, so scrolling cannot
     * start a second load meanwhile.
     */
    private var isRequesting = false
    /**
     * Next page to fetch; it only advances after a page that leaves more rows on the server.
     */
    private var currentPage = 1


    /**
     * Loads the next page when the last row comes into view. Example: 5 rows visible from position
     * 15 of 20 gives 20 >= 20, so currentPage is requested. The >= 0 check skips the case where no
     * row is visible.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)
            val layoutManager = rv.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            if (!isRequesting && !isLastPage &&
                visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                firstVisibleItemPosition >= 0
            ) {
                loadReports(currentPage)
            }
        }
    }

    /**
     * Only a status 200 ReportLabNumbersResponse changes the list; any ReportLabNumbersResponse or
     * error clears isRequesting.
     */
    override fun <T> showResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> {}
            is Result2.Success -> {
                val data = result.responseData
                if (data is ReportLabNumbersResponse) {
                    when (data.status) {
                        200 -> {
                            with(viewModel) {
                                repository.removeFooter()
                                val list = data.data?.result ?: emptyList()
                                // Page 1 calls clear2 before adding rows, and the no-reports
                                // layout is shown only when that first page is empty.
                                if (data.data?.page == 1) {
                                    repository.clear2()
                                    if (list.isNullOrEmpty()) {
                                        CommonUtils.showView(binding!!.lytNoReports.root)
                                    } else {
                                        CommonUtils.hide(binding!!.lytNoReports.root)
                                    }
                                }
                                repository.addAll(list)
                                // Compares rows held with the server total. Example: count 45
                                // after two pages of 20 gives 40 < 45, so an empty item is added
                                // and currentPage becomes 3. A null count counts as 0 and ends
                                // paging.
                                if (repository.itemCount < (data.data?.count ?: 0)) {
                                    repository.addEmptyItem()
                                    currentPage++
                                } else {
                                    repository.removeFooter()
                                    isLastPage = true
                                }
                            }
                        }
                    }
                    // A non-200 reply leaves currentPage and isLastPage as they were, so the next
                    // scroll asks for the same page again.
                    isRequesting = false
                }
            }

            is Result2.Error -> {
                // On error the page number stays put too, so reaching the end again retries that
                // page.
                viewModel.repository.removeFooter()
                isRequesting = false
            }

            else -> {}
        }
        // The base class still receives every result, Loading included.
        super.showResult(result)
    }

    /**
     * Asks for one page under the current title; nothing is requested while title is null. Page 1
     * resets the paging state so a new title or range starts over.
     */
    fun loadReports(page: Int) {
        // Range 25 uses the picked from/to dates, so both must be set
        if (selectedRange == 25 && (fromDate == null || toDate == null)) {
            viewModel.repository.removeFooter()
            return
        }
        isRequesting = true
        if (page == 1) {
            isLastPage = false
            currentPage = 1
        }
        // The pair from getDateRange is read as (end, start).
        val (end, start) = DateTimeUtils.getDateRange(selectedRange)
        viewModel.title.value?.let { title ->
            viewModel.createPagedFlow(
                patientFamilyType = if (viewModel.patient?.relationType != "self") {
                    if (viewModel.patient?.isSamePhoneNumber != true) "their_reports" else null
                } else {
                    null
                },
                title = title,
                fromDate = if (viewModel.showAdvanced) null else if (selectedRange == 25) fromDate else start,
                toDate = if (viewModel.showAdvanced) null else if (selectedRange == 25) toDate else end,
                page = page
            ).observe(
                viewLifecycleOwner,
                FragmentResultObserver(this)
            )
        }
    }

    /**
     * Checks each required child in turn and builds DateBinding from four of them; id tracks the
     * child being checked, so the exception names the first one missing. For example, a layout
     * without lytNoReports throws with that id. ivDownload and tvPdfReport must be present but are
     * not kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_lab_report_trends, container, false)
        var id = R.id.dateView
        val dateFilterView = ViewBindings.findChildViewById<View>(view, R.id.dateView)
        if (dateFilterView != null) {
            val dateFilterBinding = ChartDateFilterBinding.bind(dateFilterView)
            id = R.id.ivDownload
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDownload) != null) {
                id = R.id.lytNoReports
                val noReportsView = ViewBindings.findChildViewById<View>(view, R.id.lytNoReports)
                if (noReportsView != null) {
                    val noReportsBinding = ImageAndTextBinding.bind(noReportsView)
                    id = R.id.rvReportNumbers
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvReportNumbers)
                    if (recyclerView != null) {
                        id = R.id.tvPdfReport
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvPdfReport) != null) {
                            val layout = view as ConstraintLayout
                            binding = DateBinding(layout, dateFilterBinding, noReportsBinding, recyclerView)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no views after they are gone; any binding!! use after this
        // would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives every fragment of that activity the same title, patient
        // and repository.
        viewModel = ViewModelProvider(requireActivity())[ReportViewModel::class.java]
        // From consent reports no dates are used, and the patient comes from the HomeFamilyMember
        // argument. Its id becomes the title, which starts the first load through the title
        // observer below.
        if (arguments?.getString("fromScreen") == "consentReports") {
            viewModel.showAdvanced = true
            val m = arguments?.getParcelable<FamilyMember>("HomeFamilyMember")
            // apply returns consentPatientId itself, after copying isPhoneNumberSame into it.
            viewModel.patient = m?.consentPatientId.apply {
                this?.isSamePhoneNumber = m?.isPhoneNumberSame
            }
            viewModel.title.postValue(viewModel.patient?.id)
        }

        // The date filter is hidden because advanced mode sends no dates.
        if (viewModel.showAdvanced){
            CommonUtils.hide(binding!!.dateView.root)
        }
        binding!!.rvReportNumbers.apply {
            adapter = viewModel.repository
            addOnScrollListener(scrollListener)
        }
        // LiveData hands over the current title when observing starts, so a title that is already
        // set loads page 1 at once.
        viewModel.title.observe(viewLifecycleOwner, Observer { loadReports(1) })
        binding!!.dateView.dateView.setOnClickListener {
            viewModel.showDateRangePicker(this, binding!!.dateView.dateView)
        }
        binding!!.dateView.dateView.setDate(getString(R.string.last_6_months))

        binding!!.dateView.fromDate.setOnClickListener {
            ClickActionListener(this, 2).onClick(it)
        }
        binding!!.dateView.toDate.setOnClickListener {
            ReportClickListener(this, 3).onClick(it)
        }
    }
}
