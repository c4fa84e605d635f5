/*
 * Bottom sheet that reads report items from the "report_list" argument, filters and orders them,
 * and shows them through a ReportDownloadAdapter. Picking a card calls onItemSelected, which the
 * caller assigns. The close icon gets a NavigationClickListener built with this sheet and 6. The
 * binding exists only between onCreateView and onDestroyView.
 */
package reports.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetDialog
import app.databinding.ReportDownloadBottomSheetBinding
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem
import ui.listeners.NavigationClickListener

class ReportListFragment : BaseBottomSheetDialog() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var onItemSelected : (item: ReportDataItem?) -> Unit = {}
    var binding : ReportDownloadBottomSheetBinding? = null
    private lateinit var mAdapter: ReportDownloadAdapter
    var reportList: ArrayList<ReportDataItem?>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportDownloadBottomSheetBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 added the class-checked getParcelableArrayList, and older levels use the untyped
        // overload.
        reportList = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelableArrayList("report_list", ReportDataItem::class.java) as ArrayList<ReportDataItem?>
        } else {
            arguments?.getParcelableArrayList("report_list")
        }

        // Keep only the known report types, in a fixed display order
        if (reportList?.size ?: 0 > 1) {
            // This runs only for two or more items, so a single item is shown as given whatever
            // its label. Otherwise find keeps the first case-insensitive match per label, the list
            // is cleared, and matches are re-added in this order: Report, Smart Report, ASCVD,
            // Radiology Report. For example, [ASCVD, Invoice, report] becomes [report, ASCVD],
            // which drops Invoice and any duplicates.
            val userReport =
                reportList?.find { it?.label?.lowercase() == "Report".lowercase() }
            val ascvd =
                reportList?.find { it?.label?.lowercase() == "ASCVD".lowercase() }

            val smartReport =
                reportList?.find { it?.label?.lowercase() == "Smart Report".lowercase() }

            val radiologyReport =
                reportList?.find { it?.label?.lowercase() == "Radiology Report".lowercase() }

            reportList?.clear()

            if (userReport != null) {
                reportList?.add(userReport)
            }

            if (smartReport != null) {
                reportList?.add(smartReport)
            }

            if (ascvd != null) {
                reportList?.add(ascvd)
            }

            if (radiologyReport != null) {
                reportList?.add(radiologyReport)
            }
        }
        // A null reportList gives an adapter with zero rows.
        mAdapter = ReportDownloadAdapter(reportList)
        // The lambda reads onItemSelected at click time, so the caller may assign it any time
        // before a card is tapped.
        mAdapter.onItemClick = { item ->
            onItemSelected(item)
        }
        binding!!.reportsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ReportListFragment.mAdapter
        }

        binding!!.closeIcon.setOnClickListener(NavigationClickListener(this, 6))
    }
}
