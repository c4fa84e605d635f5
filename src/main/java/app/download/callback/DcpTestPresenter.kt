/*
 * Drives adding a test to a patient's cart, using a TestBookingViewModel scoped to the activity
 * for the patient, the selected test, the balances and a label. Added tests go into an app-wide
 * testsCache keyed by patient id. addTestToCart picks a path: a burn bottom sheet for DCP users
 * adding a non-panel test with a matching balance, a panel-detail fetch for panel tests, or
 * clearing the selection. Fetch results observed on the activity flow into handleDcpResult, which
 * fills balances and the label or opens the earn bottom sheet.
 */
package app.download.callback

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.helpers.PatientUtils
import app.helpers.showLongToast
import base.BaseActivity
import app.network.Result2 as NetworkResult
import app.ui.fragments.DcpBurnBottomSheet
import app.ui.fragments.DcpEarnBottomSheet
import app.viewmodel.FetchWithLoadingCoroutine
import app.viewmodel.StringFetchLambda
import app.viewmodel.TestBookingViewModel
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.network.response.dcp.panelDetails.DataItem
import zalberen.com.zalberen.network.response.dcp.panelDetails.PanelDetailResponse
import zalberen.com.zalberen.network.response.dcp.availableTest.DcpTestListResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.TestItem

/**
 * The patient passed here is stored in the view model during init.
 */
class DcpTestPresenter(
    val activity: AppCompatActivity,
    patient: PatientItem?
) {

    /**
     * Set when a panel fetch starts and cleared once the earn sheet reports a selection.
     */
    var isLoading = false

    /**
     * Scoped to the activity, so other code using the same activity sees the same patient, test
     * and balances.
     */
    val viewModelLazy = lazy { (ViewModelProvider(activity))[TestBookingViewModel::class.java] }
    val viewModel get() = viewModelLazy.value

    /**
     * Used only to dismiss the progress indicator after a result.
     */
    val fragmentLazy = lazy { activity as BaseActivity? }
    private val fragment get() = fragmentLazy.value

    /**
     * Both callbacks default to no-ops and receive the requestCode passed to addTestToCart.
     */
    var onTestAdded: (requestCode: Int) -> Unit = {}
    var onTestAddCancelled: (requestCode: Int) -> Unit = {}

    init {
        viewModel.patient = patient
        // Only for DCP patients is a fetch keyed by the patient id started, and its
        // DcpTestListResponse fills balances before any burn lookup can match.
        if (viewModel.patient?.isDcpUser == true) {
            liveData<Any?>(Dispatchers.IO) { StringFetchLambda(viewModel.patient?.id ?: "").invoke(this) }
                .observe(activity) { result ->
                    handleDcpResult(result as NetworkResult<*>?)
                }
        }
    }

    /**
     * Returns the cached list itself for the patient, or a new empty list when no entry exists;
     * the lock only guards reading the cache reference.
     */
    fun getPatientTests(): ArrayList<TestItem?> {
        val tests = with(PatientApplication.getInstance()) {
            synchronized(this) { testsCache }
        }
        return tests[viewModel.patient?.id ?: ""] ?: arrayListOf()
    }

    /**
     * Uses testCode, falling back to the selected test's itemId. It removes the first test with
     * that code and drops the patient's entry once the list is empty. The selection is cleared
     * whenever the patient has an entry, even if no test matched.
     */
    fun removeCachedTest(testCode: String?) {
        val code = testCode ?: viewModel.test?.itemId ?: ""
        with(PatientApplication.getInstance()) {
            val data = synchronized(this) { testsCache }
            val id = viewModel.patient?.id
            if (id != null && data.containsKey(id)) {
                val tests = data[id]
                tests?.find { it?.itemId == code }?.let { test ->
                    tests.remove(test)
                    if (tests.isEmpty())
                        data.remove(id)
                }
                viewModel.test = null
            }
        }
    }

    fun setSelectedTest(test: TestItem?) {
        viewModel.test = test
    }

    fun addTestToCart(requestCode: Int) {
        val code = viewModel.test?.itemId ?: ""
        if (
            viewModel.patient?.isDcpUser == true &&
            viewModel.test?.isDcpPanel != true
        ) {
            // When no balance has the selected itemId, nothing is shown and the selection stays
            // set.
            val data = viewModel.balances?.find { it?.itemId == code }
            if (null != data) {
                DcpBurnBottomSheet()
                    .apply {
                        isCancelable = false
                        arguments = Bundle().apply {
                            putParcelable("dcpParameterItem", data)
                            putString("dcpPatientName", viewModel.patient?.let { PatientUtils.getFullName(it) })
                            putString("dcpSubscriberId", viewModel.label)
                            putString("dcpBurnTitle", viewModel.test?.itemName)
                        }
                        // Marks the test as burned and appends it to the patient's cached list,
                        // creating the list if absent. It then clears the selection and reports
                        // success.
                        onItemSelected = {
                            (viewModel.test?.apply {
                                isBurnedTest = true
                                isEarnedTest = null
                            }).also {
                                val tests = with(PatientApplication.getInstance()) {
                                    synchronized(this) { testsCache }
                                }
                                val id = viewModel.patient?.id
                                if (id != null) {
                                    if (tests.containsKey(id))
                                        tests[id]?.add(it)
                                    else
                                        tests[id] = arrayListOf(it)
                                }
                            }
                            viewModel.test = null
                            onTestAdded(requestCode)
                        }
                        // Confirming in this sheet reports a cancellation for the same request
                        // code.
                        onConfirm = {
                            onTestAddCancelled(requestCode)
                        }
                    }.show(activity.supportFragmentManager, DcpBurnBottomSheet::class.java.name)
            }
        } else if (viewModel.test?.isDcpPanel == true) {
            isLoading = true
            // The request code travels with the fetch and comes back as result.requestCode in
            // handleDcpResult.
            liveData<Any?>(Dispatchers.IO, block = FetchWithLoadingCoroutine(code, requestCode))
                .observe(activity) { result ->
                    handleDcpResult(result as NetworkResult<*>?)
                }
        } else viewModel.test = null
    }

    companion object {
        /**
         * Loading results are ignored. Success and Error both dismiss the progress indicator after
         * 250 ms.
         */
        private infix fun DcpTestPresenter.handleDcpResult(result: NetworkResult<*>?) {
            if (result !is NetworkResult.Loading<*>) {
                when (result) {
                    is NetworkResult.Success<*> -> {
                        fragment?.dismissProgressAfter(250L)
                        when (val model = result.responseData) {
                            is DcpTestListResponse -> if (model.status == 200) {
                                val data = model.data
                                if ((data?.size ?: 0) > 0) {
                                    val balances = viewModel.balances
                                    viewModel.label = model.data?.get(0)?.dcpCardId ?: ""
                                    if (data != null) {
                                        for (cache in data) {
                                            val limits = cache?.balance
                                            if (limits != null) {
                                                for (limit in limits) {
                                                    val matching = viewModel.balances?.find { it?.itemId == limit?.itemId }
                                                    if (matching == null)
                                                        balances?.add(limit)
                                                    else {
                                                        val balanceLimit = matching
                                                        balanceLimit?.openTestsCount?.toInt()
                                                        limit?.openTestsCount?.toInt()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            is PanelDetailResponse -> if (model.status == 200) {
                                val code = result.requestCode
                                DcpEarnBottomSheet()
                                    .apply {
                                        isCancelable = false
                                        arguments = Bundle().apply {
                                            putParcelableArrayList("dcpParameterList",
                                                model.data as ArrayList<DataItem?>
                                            )
                                            putString("dcpTestCode", viewModel.test?.itemId)
                                        }
                                        onSelected = {
                                            isLoading = false
                                            onTestAdded(code)
                                        }
                                    }.show(activity.supportFragmentManager, DcpEarnBottomSheet::class.java.name)
                            }
                        }
                    }
                    is NetworkResult.Error -> {
                        fragment?.dismissProgressAfter(250L)
                        // A toast appears only when an error body is present.
                        result.errorBody?.let { error ->
                            activity.showLongToast(error.message)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
