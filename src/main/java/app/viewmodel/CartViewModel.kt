/*
 * Feeds a CompareTestAdapter from a list of tests: setTests merges their analyte names into one
 * ordered set plus one list per test, and hands these, the first and last prices and the summary
 * flag to the adapter. The adapter's selectedOption is the shared selection state;
 * setSelectedPosition changes it, redraws and mirrors it into mSelectedPosition, while
 * getSelectedTest and getOtherTest use it to index mTests. Both getters return null until setTests
 * has run.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.helpers.CommonUtils
import app.ui.CompareTestAdapter
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem
import zalberen.com.zalberen.network.response.tests.TestItem

class CartViewModel(application: Application) : CartViewModel2(application) {
    var mSelectedTest: TestItem? = null
    var mTests: List<TestItem>? = null
    var isSelectable: Boolean = false
    var mIsLoading: Boolean = false
    val testsAdapter: CompareTestAdapter<TestItem?> = CompareTestAdapter<TestItem?>()
    val mCartTests2: ArrayList<CartTestItem> = ArrayList<CartTestItem>()
    /**
     * Mirrors testsAdapter.selectedOption; it is only ever set with postValue, so it can be
     * updated from any thread but reaches observers asynchronously.
     */
    val mSelectedPosition: MutableLiveData<Int> = MutableLiveData<Int>()

    /** The compared tests: the list, its first and second, and the test the screen opened for. */
    val testItems: List<TestItem>? get() = mTests
    val testOne: TestItem? get() = mTests?.getOrNull(0)
    val testTwo: TestItem? get() = mTests?.getOrNull(1)
    val initialTest: TestItem? get() = mSelectedTest

    fun getSelectedTest(): TestItem? {
        val tests: List<TestItem>? = this.mTests
        // selectedOption indexes mTests directly, so a value outside the list's range throws
        // IndexOutOfBoundsException rather than returning null.
        return if (tests != null) tests.get(this.testsAdapter.selectedOption) else null
    }

    fun getOtherTest(): TestItem? {
        val tests: List<TestItem>? = this.mTests
        // Picks the index opposite the selection: option 0 gives index 1, any other option gives
        // index 0, so with a single test and option 0 selected this throws.
        return if (tests != null) tests.get(if ((this.testsAdapter.selectedOption == 0)) 1 else 0) else null
    }

    fun setSelectedPosition(position: Int) {
        this.testsAdapter.selectedOption = position
        this.testsAdapter.notifyDataSetChanged()
        this.mSelectedPosition.postValue(position)
    }

    fun setTests(tests: ArrayList<TestItem>) {
        val comparisonSuperList: MutableList<ArrayList<String>> = ArrayList<ArrayList<String>>()
        val comparisonList = LinkedHashSet<String>()
        this.mTests = tests
        var i = tests.size - 1
        // Walks the tests last to first, so the union set's order starts with the last test's
        // analytes; for example A(x,y) and B(y,z) give y, z, x.
        while (-1 < i) {
            val singleTestList: MutableList<String> = ArrayList<String>()
            var test: TestItem? = null
            val tests2: List<TestItem>? = this.mTests
            if (tests2 != null) test = tests2.get(i)
            if (test != null) {
                comparisonList.addAll(collectAnalyteNames(test))
                singleTestList.addAll(collectAnalyteNames(test))
            }
            i--
        }
        val tests3: List<TestItem>? = this.mTests
        var j = 0
        // mTests was just set, so k is size minus one; for an empty list k is -1, the loop is
        // skipped and comparisonSuperList stays empty.
        var k = if (tests3 != null) tests3.size - 1 else 0
        if (k >= 0) {
            while (true) {
                val singleTestList2: ArrayList<String> = ArrayList<String>()
                var test2: TestItem? = null
                val tests4: List<TestItem>? = this.mTests
                if (tests4 != null) test2 = tests4.get(j)
                if (test2 != null) {
                    comparisonList.addAll(collectAnalyteNames(test2))
                    singleTestList2.addAll(collectAnalyteNames(test2))
                }
                // One list per test, in the same order as mTests, so comparisonSuperList[i]
                // belongs to the test at index i.
                comparisonSuperList.add(singleTestList2)
                if (j != k) {
                    j++
                } else {
                    break
                }
            }
        }
        this.testsAdapter.items = comparisonList
        val tests5: List<TestItem>? = this.mTests
        var test3: TestItem? = null
        var output: String
        if (tests5 != null) test3 = tests5.firstOrNull()
        if (test3 != null) output = test3.price ?: ""
        else output = ""

        this.testsAdapter.firstAmount = output

        val tests6: List<TestItem>? = this.mTests
        var test4: TestItem? = null
        // With a single test, lastOrNull returns the same test as firstOrNull, so the second
        // amount and second answers repeat the first test's own.
        if (tests6 != null) test4 = tests6.lastOrNull()
        output = test4?.price.orEmpty()
        this.testsAdapter.secondAmount = output
        this.testsAdapter.comparisonLists = comparisonSuperList
        this.testsAdapter.firstAnswers = comparisonSuperList.firstOrNull()
        this.testsAdapter.secondAnswers = comparisonSuperList.lastOrNull()
        // hideSummary is copied from isSelectable here, so isSelectable has to be set before
        // setTests to have any effect.
        this.testsAdapter.hideSummary = this.isSelectable
        // Observers of mSelectedPosition get the unchanged selectedOption again after new tests
        // load.
        this.mSelectedPosition.postValue(this.testsAdapter.selectedOption)
    }

    companion object {
        // Analyte names come from the supplementary tests when there are any, else from the test itself
        @JvmStatic
        fun collectAnalyteNames(test: TestItem): LinkedHashSet<String> {
            val singleTestList = LinkedHashSet<String>()
            // Names go into a LinkedHashSet, so a repeated name keeps its first position, and null
            // analytes or null names all become one empty-string entry.
            if (CommonUtils.countSupplementaryAnalytes(test.supplementaryTests) > 0) {
                val supplementaryTests: List<SupplementaryTestsItem>? =
                    test.supplementaryTests
                if (supplementaryTests != null) {
                    for (supplementaryTest in supplementaryTests) {
                        val parametersAnalyte: List<ParametersAnalyteItem?>? =
                            supplementaryTest.parametersAnalyte
                        if (parametersAnalyte != null) {
                            for (analyte in parametersAnalyte) {
                                var name: String?
                                if (analyte != null) name = analyte.analyteName
                                else name = null
                                if (name == null) name = ""
                                singleTestList.add(name)
                            }
                        }
                    }
                }
            } else {
                val parametersAnalyte2: List<ParametersAnalyteItem>? =
                    test.parametersAnalyte
                if (parametersAnalyte2 != null) {
                    for (analyte2 in parametersAnalyte2) {
                        var name: String? = analyte2.analyteName
                        if (name == null) name = ""
                        singleTestList.add(name)
                    }
                }
            }
            return singleTestList
        }
    }
}
