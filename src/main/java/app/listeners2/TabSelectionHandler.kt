package app.listeners2

import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.ui.activities.LabReportTrendsActivity

/** Keeps the tab strip on the tab whose index the view model holds, e.g. after the screen is recreated. */
class TabSelectionHandler(private val activity: LabReportTrendsActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        val tabs = activity.binding.footerView as TabLayout
        if (tabs.selectedTabPosition != value) tabs.getTabAt(value)?.select()
    }
}
