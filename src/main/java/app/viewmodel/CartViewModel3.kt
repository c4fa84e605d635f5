/*
 * Backs a screen for browsing lab tests, comparing them and adding them to a cart. Each fetch
 * method returns a LiveData built on the IO dispatcher, and its block runs only once the LiveData
 * is observed. Most of them wrap a service call in the inherited call helper with a request code,
 * while createTestPager hands its scope to a PatientSearchLambda. The compare adapter, cartItems
 * and selectedTests together decide whether a test can still be added. The LiveData fields carry
 * loading, count and message state to observers.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.network.ApiManager
import app.network.Result2
import app.ui.TestCategoryAdapter
import app.ui.TestItemAdapter
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.tests.TestItem

class CartViewModel3(application: Application) : CartViewModel2(application) {
    var maxCount: Int? = null
    var minCount: Int? = null
    var countEnabled: Boolean = false
    var multiSelect: Boolean = false
    var ready: Boolean = false
    var compareAdapter = TestItemAdapter()
    var cartAdapter = TestCategoryAdapter()
    var messageData = MutableLiveData<String>()
    var loadingData = MutableLiveData<Boolean>()
    var countData = MutableLiveData<Int>()
    val totalData = MutableLiveData<Int>()
    /**
     * A nullable list with nullable entries; isNotAdded treats a null list as holding no tests.
     */
    var cartItems: ArrayList<CartTestItem?>? = ArrayList()
    var cartItemCount = MutableLiveData<Int>()
    /** The category the test list is filtered by; null for all. */
    var selectedId: Int? = null
    /**
     * Read by getLabTests and getCityTests when their liveData block runs, so the value at
     * observation time is the one sent, not the value at the moment of the call.
     */
    var searchQuery: String? = null

    /**
     * Always asks for pages of 20; the emissions come from PatientSearchLambda, which receives
     * this view model and the liveData scope.
     */
    fun createTestPager(page: Int) =
        liveData<Result2<*>>(Dispatchers.IO) { PatientSearchLambda(this@CartViewModel3, page, 20)(this) }

    /** One page of 20 test categories whose names match [keyword] (all of them when it is empty). */
    fun fetchTestsForLab(keyword: String?, page: Int) =
        liveData(Dispatchers.IO) { emit(app.api.TestRepository.fetchTestCategories(keyword, page, 20, 3030)) }

    /** One page of a lab's tests, filtered by category, packages and the search query. */
    fun getLabTests(invoiceAccount: String?, labCode: String, page: Int, categoryId: Int?, packageFilter: Int?,
                    warehouseCode: String?, requestCode: Int) = liveData<Result2<Any?>>(Dispatchers.IO) {
        call(requestCode) {
            ApiManager.getMasterService().getLabTestList(labCode, invoiceAccount.orEmpty(), categoryId, packageFilter,
                searchQuery, warehouseCode.orEmpty(), page, 20)
        }
    }

    /** One page of a city's tests, filtered by category and packages. */
    fun getCityTests(invoiceAccount: String?, cityId: Int, categoryId: Int?, packageFilter: Int?, page: Int,
                     isNew: Boolean, size: Int, requestCode: Int) = liveData<Result2<Any?>>(Dispatchers.IO) {
        call(requestCode) {
            // A new search, or a null or empty query, takes the unfiltered list and passes
            // invoiceAccount as it is; otherwise the query endpoint gets invoiceAccount with null
            // turned into empty. For example, isNew false with searchQuery "" still takes
            // getTestList.
            if (isNew || searchQuery.isNullOrEmpty())
                ApiManager.getMasterService().getTestList(cityId, invoiceAccount, categoryId, packageFilter, page, size)
            else
                ApiManager.getMasterService().getQueriedTestList(cityId, searchQuery, invoiceAccount.orEmpty(),
                    categoryId, packageFilter, page, size)
        }
    }

    /** Tests recommended in the city for the patient's gender and age. */
    fun fetchTestsForPatientRequest(gender: Int?, patientId: String?, age: Int?, invoiceAccount: String?, cityId: Int?) =
        liveData<Result2<Any?>>(Dispatchers.IO) {
            call(6005) {
                // Missing values are sent as cityId -1, gender 2 and age 0 rather than as null.
                ApiManager.getMasterService().getRecommendedTestList(cityId ?: -1, gender ?: 2, age ?: 0, patientId, invoiceAccount)
            }
        }

    /** Which of [testCodes] a lab offers, with its rates. */
    fun checkLabTestsAvailability(requestCode: Int, labCode: String, invoiceAccount: String?, warehouseCode: String?,
                                  testCodes: List<String>) = liveData<Result2<Any?>>(Dispatchers.IO) {
        call(requestCode) {
            // The codes go as one comma-joined string, so listOf("A", "B") is sent as "A,B".
            ApiManager.getMasterService().getLabTestList(labCode, testCodes.joinToString(","), invoiceAccount, warehouseCode)
        }
    }

    /** Tests often booked in the city together with [testCodes]. */
    fun getRecommendedTests(cityId: Int?, gender: Int, testCodes: List<String>, invoiceAccount: String?) =
        liveData<Result2<Any?>>(Dispatchers.IO) {
            call(6004) {
                ApiManager.getMasterService().getRecommendedTestList(cityId, gender, testCodes.joinToString(","), invoiceAccount)
            }
        }

    /** The corporate behind an invoice account; its creditCustomer flag decides how prices show. */
    fun isCreditCustomer(invoiceAccount: String) = liveData<Result2<Any?>>(Dispatchers.IO) {
        // Always tagged with request code 2010, whoever calls it.
        call(2010) { ApiManager.getPatientService().getCorporateByInvoice(invoiceAccount) }
    }

    /** Tests recommended at a lab for the patient's gender and age. */
    fun estimateDeliveryTimes(patientId: String?, gender: Int?, age: Int?, labCode: String, invoiceAccount: String?) =
        liveData<Result2<Any?>>(Dispatchers.IO) {
            call(6005) {
                // Uses the same request code 6005 and the same gender 2 and age 0 defaults as
                // fetchTestsForPatientRequest, but looks up by labCode instead of a city.
                ApiManager.getMasterService().getRecommendedTestList(labCode, gender ?: 2, age ?: 0, patientId, invoiceAccount)
            }
        }

    /**
     * Unflags every selected item still present in the adapter's items, skipping any whose indexOf
     * is -1, then empties the selection. The redraw and the loading false happen even when nothing
     * was selected.
     */
    fun clearCompareSelection() {
        if (compareAdapter.selectedItems.size > 0) {
            for (selectedItem in compareAdapter.selectedItems) {
                val position = compareAdapter.items.indexOf(selectedItem)
                if (position >= 0) {
                    compareAdapter.getItem(position)?.isSelectedForCompare = false
                }
            }
            compareAdapter.selectedItems.clear()
        }

        compareAdapter.notifyDataSetChanged()
        loadingData.postValue(false)
    }

    /**
     * multiSelect true gives selection mode 2 and count 2, and false gives 1 and 1. The selection
     * is cleared in between, so no item stays flagged under the new mode.
     */
    fun applyCompareMode() {
        compareAdapter.selectionMode = if (multiSelect) {
            2
        } else {
            1
        }
        clearCompareSelection()
        countData.postValue(if (!multiSelect) {
            1
        } else {
            2
        })
        // clearCompareSelection has just posted false; if both posts land before the main thread
        // runs, LiveData delivers only this null.
        loadingData.postValue(null)
    }

    /**
     * True only when the code is in neither cartItems (matched by testCode) nor selectedTests
     * (matched by itemId); a test found in either returns false.
     */
    fun isNotAdded(testCode: String) =
        cartItems?.firstOrNull { it?.testCode == testCode } == null &&
                selectedTests.firstOrNull { it?.itemId == testCode } == null

    /**
     * Unlike isNotAdded, this looks only at selectedTests, so a test already in cartItems can
     * still return true.
     */
    fun isNotInCompareList(testItem: TestItem) = selectedTests.firstOrNull { it?.itemId == testItem.itemId } == null

}
