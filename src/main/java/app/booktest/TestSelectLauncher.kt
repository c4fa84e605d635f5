/*
 * Opens the test details screen for a tapped test. The bundle carries the test, the adapter's
 * compareMode as the credit-customer flag, the family member (patient, or selectedPatient when
 * that is null) and a new-order screen flow.
 */
package app.booktest

import android.os.Bundle
import app.ui.TestItemAdapter
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.TestDetailsActivity
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class TestSelectLauncher(
    private val activity: SearchTestActivity,
    private val profile: TestItemAdapter
) : Function1<TestItem, Unit> {
    override fun invoke(test: TestItem) {
        val bundle = Bundle().apply {
            putParcelable("testDetails", test)
            putBoolean("isCreditCustomer", profile.compareMode)
            putParcelable(
                "familyMember",
                activity.homeViewModel.patient ?: activity.homeViewModel.selectedPatient
            )
            this.putString("screenFlow", "newOrder")
        }
        activity.startActivityWithAnim(TestDetailsActivity::class.java, bundle)
    }
}
