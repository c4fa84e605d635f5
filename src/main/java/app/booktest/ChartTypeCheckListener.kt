package app.booktest

import android.widget.RadioGroup
import app.helpers.CommonUtils

class ChartTypeCheckListener(private val owner: ReportTrendsFragment) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any open dropdown is closed before the layout switches.
        owner.hideDropDown()
        // Trends shows only the trends table; graph shows the bar chart with the table; any other
        // id shows the line chart with the table. Each binding!! throws if called after the view
        // is destroyed.
        when (checkedId) {
            owner.binding!!.filterBinding.trendsRadio.id -> {
                CommonUtils.hide(owner.binding!!.graphViews)
                CommonUtils.hide(owner.binding!!.lineChart)
                CommonUtils.hide(owner.binding!!.barChart)
                CommonUtils.hide(owner.binding!!.tableView.root)
                CommonUtils.showView(owner.binding!!.tableTrendsView.root)
            }

            owner.binding!!.filterBinding.graphRadio.id -> {
                CommonUtils.showView(owner.binding!!.graphViews)
                CommonUtils.hide(owner.binding!!.lineChart)
                CommonUtils.showView(owner.binding!!.barChart)
                CommonUtils.showView(owner.binding!!.tableView.root)
                CommonUtils.hide(owner.binding!!.tableTrendsView.root)
            }

            else -> {
                CommonUtils.showView(owner.binding!!.graphViews)
                CommonUtils.showView(owner.binding!!.lineChart)
                CommonUtils.hide(owner.binding!!.barChart)
                CommonUtils.showView(owner.binding!!.tableView.root)
                CommonUtils.hide(owner.binding!!.tableTrendsView.root)
            }
        }

    }
}
