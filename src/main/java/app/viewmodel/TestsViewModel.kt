/*
 * Holds the test-details screen state on top of CartViewModel2: adapters, loaded test data,
 * selection flags and a tab index that switchMap turns into a fragment. Index 0 gives
 * TestInfoFragment and 1 gives DoctorInformationFragment, and init starts at 0 so the info tab
 * shows first.
 */
package app.viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.booktest.DoctorInformationFragment
import app.booktest.TestInfoFragment
import app.ui.TestDetailsAdapter
import app.ui.TestInfoAdapter
import zalberen.com.zalberen.models.TestInfo
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem
import zalberen.com.zalberen.network.response.tests.TestItem

class TestsViewModel(app: Application) : CartViewModel2(app) {
    var testInfos: ArrayList<TestInfo>? = null
    var supplementaryTests: MutableList<SupplementaryTestsItem>? = null
    val testsList: TestInfoAdapter by lazy { TestInfoAdapter() }
    /**
     * This is a Lazy object, not a delegated property, so callers read testsRepository.value,
     * which builds the adapter on first read with this view model.
     */
    val testsRepository = lazy { TestDetailsAdapter(app.applicationContext, this) }
    var testTypeLiveData = MutableLiveData<Int>()
    /**
     * Each new index builds a new fragment instance, and any index other than 0 or 1 falls back to
     * TestInfoFragment (2 gives TestInfoFragment).
     */
    val switchedTestType = testTypeLiveData.switchMap { input ->
        val created = MutableLiveData<Fragment>()
        created.value = run {
            when (input) {
                0 -> TestInfoFragment()
                1 -> DoctorInformationFragment()
                else -> TestInfoFragment()
            }
        }
        return@switchMap created
    }


    var parametersAnalytes: List<ParametersAnalyteItem>? = null

    init {
        testTypeLiveData.value = 0
    }


    val pendingSelections: ArrayList<Any> = arrayListOf()

    var hasTests = false

    var selectedTest: TestItem? = null
    /** Set once the selected test's full details are loaded. */
    var hasFullTestDetails = false

    /** Whether a fetched test is the one the screen shows (same item id). */
    fun isSameTest(selected: TestItem?, fetched: TestItem?) = selected?.itemId == fetched?.itemId
    var isFetching = false
    var isSelected = false
}
