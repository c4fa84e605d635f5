package app.listeners2

import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.ui.activities.LabReportTrendsActivity

class LabTrendsTabListener(
    val activity: LabReportTrendsActivity
) : TabLayout.d_2 {
    override fun b(tab: TabLayout.g_2?) {
        // When tab is null, 0 goes to tabState; a and c are no-ops.
        activity.viewModel.tabState.k(tab?.d ?: 0)
    }

    override fun a(tab: TabLayout.g_2?) {
    }

    override fun c(tab: TabLayout.g_2?) {
    }
}
