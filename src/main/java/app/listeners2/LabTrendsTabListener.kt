package app.listeners2

import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.ui.activities.LabReportTrendsActivity

class LabTrendsTabListener(
    val activity: LabReportTrendsActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // When tab is null, 0 goes to tabState; unselect and reselect are no-ops.
        activity.viewModel.tabState.setValue(tab?.position ?: 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
