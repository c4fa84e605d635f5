package app.booktest

import android.widget.RadioGroup
import app.helpers.CommonUtils

class ChartTypeCheckListener(private val owner: ReportTrendsFragment) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any open dropdown is closed before the layout switches.
        owner.hideDropDown()
        // The bar radio shows the bar chart with the table, the line radio the line chart with
        // the table, and with neither checked only the trends table shows. Each binding!! throws
        // if called after the view is destroyed.
        when (checkedId) {
            owner.binding!!.dateView.rbBarChart.id -> {
                CommonUtils.showView(owner.binding!!.graphViews)
                CommonUtils.hide(owner.binding!!.lineChart)
                CommonUtils.showView(owner.binding!!.barChart)
                CommonUtils.showView(owner.binding!!.tableView.root)
                CommonUtils.hide(owner.binding!!.tableTrendsView.root)
            }

            owner.binding!!.dateView.rbLineChart.id -> {
                CommonUtils.showView(owner.binding!!.graphViews)
                CommonUtils.showView(owner.binding!!.lineChart)
                CommonUtils.hide(owner.binding!!.barChart)
                CommonUtils.showView(owner.binding!!.tableView.root)
                CommonUtils.hide(owner.binding!!.tableTrendsView.root)
            }

            else -> {
                CommonUtils.hide(owner.binding!!.graphViews)
                CommonUtils.hide(owner.binding!!.lineChart)
                CommonUtils.hide(owner.binding!!.barChart)
                CommonUtils.hide(owner.binding!!.tableView.root)
                CommonUtils.showView(owner.binding!!.tableTrendsView.root)
            }
        }

    }
}
