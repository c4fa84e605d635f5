/*
 * Groups global search results into three kinds: test packages, recommended tests and test
 * centers. Each kind carries a mutable order and a title. The order is 0 for both test groups and
 * 1 for centers. The title is read from string resources through PatientApplication when each
 * object is built.
 */
package zalberen.com.zalberen.models

import java.util.ArrayList

import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.center.CenterItem
import zalberen.com.zalberen.network.response.tests.TestItem

sealed class GlobalSearchItem {
    abstract var order: Int
    abstract var title: String

    class Tests(
        var tests: ArrayList<TestItem> = ArrayList()
    ) : GlobalSearchItem() {
        override var order: Int = 0
        /**
         * Read at construction, so this needs the PatientApplication instance and its resources to
         * be ready before any item is created.
         */
        override var title: String = PatientApplication.getInstance().getString(R.string.tests_packages)
    }

    class RecomTests(
        var tests: MutableList<TestItem>? = ArrayList()
    ) : GlobalSearchItem() {
        override var order: Int = 0
        override var title: String = PatientApplication.getInstance().getString(R.string.recommended_tests)
    }

    class TestCenters(
        var testCenters: ArrayList<CenterItem>? = null
    ) : GlobalSearchItem() {
        override var order: Int = 1
        override var title: String = PatientApplication.getInstance().getString(R.string.labs)
    }
}
