/*
 * Backs the lab report screens: a tab index selects which report fragment to show, fetched
 * parameters are grouped into sorted panels, and helpers format reference ranges and flag values
 * outside them. Data requests run as LiveData builders on the IO dispatcher, and the period popup
 * sets the trends fragment's range, shows or hides its custom dates and reloads its first page.
 */
package app.viewmodel

import android.app.Application
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.BaseFragment
import app.booktest.LabReportTrendsFragment
import app.booktest.ReportSummaryFragment
import app.booktest.ReportTrendsFragment
import app.ui.LabReportAdapter2
import app.ui.PatientAdapter
import app.helpers.setVisibleIf
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LplDateView
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.report.ParametersItem
import zalberen.com.zalberen.network.response.report.ReportParameterResponse
import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportViewModel(application: Application) : CartViewModel2(application) {
    var tabState = MutableLiveData<Int>()
    /**
     * Each change of tab index builds a new fragment instance: 0 gives the summary, and any other
     * index gives the trends.
     */
    val tabContent = tabState.switchMap { index ->
        MutableLiveData<BaseFragment>().apply {
            value = if (index == 0)
                ReportSummaryFragment()
            else
                ReportTrendsFragment()
        }
    }

    val title = MutableLiveData<String>()

    val parameterResponse = MutableLiveData<ReportParameterResponse>()
    /**
     * Set only by groupParametersByPanel, so reading it before that call throws.
     */
    lateinit var advancedDataList: ArrayList<ReportAdvancedData>
    val parametersList = MutableLiveData<List<ParametersItem>?>()
    var filterLabel: String? = null
    var columnCount: Int = 3
    var searchText: String = ""

    /**
     * The adapter is created on first access and then reused.
     */
    val repository by lazy { LabReportAdapter2() }

    /** Reports a family member shared by consent: no date filter applies. */
    var isConsentReports = false
    var patientResults = PatientAdapter<PatientItem>()
    private var allParameters: List<ParametersItem> = ArrayList()

    var advancedData:ReportAdvancedData?= null
    var showAdvanced:Boolean = false
    var selectedParameter:ParametersItem?= null
    var startDate:String?= null
    var endDate:String?= null
    var sampleType:String?= null
    var patientGender:String?= null

    /** The patient of the report fetched by lab number, posted once that report arrives. */
    val selectedPatientId = MutableLiveData<String>()

    init {
        // Starting at 0 makes tabContent yield the summary fragment once it is observed.
        tabState.value = 0
    }

    /**
     * Empty strings count as missing. For example, ("4", "10") gives "4 - 10", ("4", null) gives
     * "> 4", (null, "10") gives "< 10", and neither bound gives "--".
     */
    fun formatRange(min: String?, max: String?): String {
        return if (!min.isNullOrEmpty() && !max.isNullOrEmpty())
            "%s - %s".format(min, max)
        else if (!min.isNullOrEmpty())
            "%s %s".format(">", min)
        else if (!max.isNullOrEmpty())
            "%s %s".format("<", max)
        else
            "%s".format("--")

    }
    /**
     * The page is passed to the block along with the fixed values 20 and 1000, and the builder
     * runs that block on the IO dispatcher while the LiveData is active.
     */
    fun createPagedFlow(
        patientFamilyType: String?, title: String?, fromDate: String?, toDate: String?,page: Int
    ) = liveData(context = Dispatchers.IO, block =  SlotRequestBlock(patientFamilyType,title, fromDate, toDate,page, 20, 1000) )

    /** A parameter's trend for the patient over the dates, for one lab number. */
    fun getReportTrends(patientId: String, analyte: String, fromDate: String?, toDate: String?, labNumber: String?, requestCode: Int) =
        liveData<Result2<Any?>>(Dispatchers.IO) {
            // Null dates and a null lab number are sent as empty strings.
            configFetchBlock(patientId, analyte, fromDate.orEmpty(), toDate.orEmpty(), labNumber.orEmpty(), requestCode)
        }

    /**
     * The period list under the fragment's date view. The positions give 6, 12 and 24 months, 25
     * (custom dates, shown for picking) or else 3 months; page 1 then loads for that period.
     */
    fun showDateRangePicker(fragment: LabReportTrendsFragment, view: LplDateView) {
        val options = fragment.resources.getStringArray(R.array.filterList)
        ListPopupWindow(fragment.requireContext()).apply {
            anchorView = view
            isModal = true
            setAdapter(ArrayAdapter(fragment.requireContext(), R.layout.filter_popup_layout, options))
            setOnItemClickListener { _, _, position, _ ->
                fragment.selectedRange = when (position) { 1 -> 6; 2 -> 12; 3 -> 24; 4 -> 25; else -> 3 }
                view.setDate(options[position])
                // The custom date fields are shown only when 25 is chosen and hidden for every
                // other period.
                fragment.binding?.dateView?.datesGroup?.setVisibleIf(fragment.selectedRange == 25)
                // Each pick of a period reloads the list from page 1.
                fragment.loadReports(1)
                dismiss()
            }
        }.show()
    }
    /**
     * The bounds are exclusive, so a value equal to a bound counts as in range. With min 4 and max
     * 10, the value 3.9 is out, 10 is in and 10.1 is out, and with no bounds nothing is out.
     */
    fun isOutOfRange(value: Float, min: Float?, max: Float?): Boolean {
        return if (min != null && max != null)
            value < min || value > max
        else if (min != null)
            value < min
        else
            max != null && value > max


    }

    // Groups the parameters by panel name, each group sorted, and the groups sorted as well.
    fun groupParametersByPanel( value:List<ParametersItem> ) {
        allParameters = value

        val grouped = HashMap<String?, List<ParametersItem>?>()
        // Keys are panel names, with null as a key of its own. A panel name that repeats
        // overwrites its entry with the same filtered list.
        allParameters.forEach { parameter->
            grouped[parameter.panelName] = allParameters.filter { it.panelName == parameter.panelName }
        }
        val list = ArrayList<ReportAdvancedData>()
        for ((panelName, parameters) in grouped) {
            // Within each panel, the parameters are ordered by AnalyteComparator.
            val data = ReportAdvancedData(panelName, parameters?.sortedWith(AnalyteComparator()))
            list.add(data)
        }
       // HashMap iteration order is unspecified, so the groups are sorted here to give a stable
       // order.
       val  sortedGroups = list.sortedWith(ReportPanelNameComparator())
        advancedDataList = ArrayList(sortedGroups)



    }
}
