/*
 * Pushes the position of the selected tab into the reports view model's tabState. Reselecting or
 * unselecting a tab does nothing.
 */
package app.listeners2

import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity

class PatientReportsTabListener(private val activity: PatientRecordsActivity):TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(selectedTab: TabLayout.Tab?) {
        // A null tab falls back to position 0.
        activity.mPatientReportsViewModel.tabState.value = selectedTab?.position?:0
    }
}
