package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.BaseFragment
import app.booktest.ReportSummaryFragment
import app.booktest.ReportTrendsFragment
import app.ui.LabReportAdapter2
import app.ui.PatientAdapter
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.report.ParametersItem
import zalberen.com.zalberen.network.response.report.ReportParameterResponse
import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportViewModel(application: Application) : CartViewModel2(application) {
    var tabState = MutableLiveData<Int>()
    /**
     * Every tab change builds a new fragment: index 0 gives the summary, and any other value gives
     * the trends fragment.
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
    lateinit var advancedDataList: ArrayList<ReportAdvancedData>
    val parametersList = MutableLiveData<List<ParametersItem>?>()
    private var filterLabel: String? = null
    var columnCount: Int = 3
    var searchText: String = ""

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
    private var sampleType:String?= null
    private var patientGender:String?= null

    init {
        // Starting at 0 makes tabContent yield the summary fragment once it is observed.
        tabState.value = 0
    }

    /**
     * ("4","10") gives "4 - 10", ("4",null) gives "> 4", (null,"10") gives "< 10", and both empty
     * gives "--".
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
    fun createPagedFlow(
        startDate: String?, endDate: String?, sampleType: String?, patientGender: String?,page: Int
    ) = liveData(context = Dispatchers.IO, block =  SlotRequestBlock(startDate,endDate, sampleType, patientGender,page, 20, 1000) )
    /**
     * Bounds are inclusive, so a value equal to min or max is in range. With no bounds nothing is
     * out of range. For example, 5 with max 4 gives true.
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

        // Null is a valid key, so parameters without a panel name form one group. Repeated keys
        // store the same filtered list again.
        val grouped = HashMap<String?, List<ParametersItem>?>()
        allParameters.forEach { parameter->
            grouped[parameter.panelName] = allParameters.filter { it.panelName == parameter.panelName }
        }
        val list = ArrayList<ReportAdvancedData>()
        for ((panelName, parameters) in grouped) {
            val data = ReportAdvancedData(panelName, parameters?.sortedWith(AnalyteComparator()))
            list.add(data)
        }
       val  sort2 = list.sortedWith(ReportPanelNameComparator())
        // This replaces the whole list. advancedDataList is lateinit, so reading it before the
        // first call throws.
        advancedDataList = ArrayList(sort2)



    }
}
