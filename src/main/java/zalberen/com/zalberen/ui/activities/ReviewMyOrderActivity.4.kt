package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.liveData
import app.listeners2.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.network.Result2
import app.utils.toNormalCurrency
import app.viewmodel.CouponViewModel
import app.viewmodel.ReviewOrderViewModel
import app.viewmodel.UpdateOrderTask
import app.viewmodel.UpdatePatientTypeCoroutine
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.order.update.UpdateOrderPatientTypeRequest
import zalberen.com.zalberen.network.request.order.update.UpdatePatientTypeAttributes
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import java.util.Collections

/**
 * Screen for reviewing an order; baseTotal holds the home collection charge already multiplied by
 * viewModel.currentPage.
 */
class ReviewMyOrderActivity : BaseActivity() {

    lateinit var viewModel: ReviewOrderViewModel
    lateinit var discountViewModel: CouponViewModel
    var baseTotal = 0F
    var selectedTests: ArrayList<TestItem?>? = arrayListOf()
    var cityId: Int = -1

    fun recalculateCharges(testList: MutableList<TestInfoItem>?) {
        if (viewModel.parentOrderId == null && !viewModel.isCreditOrder) {
            // Divides out the old multiplier, so the fallback below still holds the unscaled
            // charge when no slot price is found.
            baseTotal /= viewModel.currentPage
            val factorList = arrayListOf<Int>()
            //find max health check charge factor
            testList?.forEach {
                it.hcChargeFactor?.let { it1 -> factorList.add(it1.toInt()) }
            }

            val specialChargeList = arrayListOf<Float>()
            testList?.filter {
                // Blank values and values below -1 are skipped; with none left the max is -1,
                // which the >= 0 check below treats as no special charge.
                it.specialHcCharge != null && it.specialHcCharge!!.isNotEmpty() && it.specialHcCharge!!.toFloat() >= -1
            }?.forEach {
                specialChargeList.add(it.specialHcCharge?.toFloat() ?: -1F)
            }
            val maxSpecialCharge = if (specialChargeList.isNotEmpty()) {
                Collections.max(specialChargeList)
            } else -1F
            // selectedIndex holds the highest special charge, not a list position.
            viewModel.selectedIndex = maxSpecialCharge

            var isBroadSpecTest = false
            var isMultiBroadSpecTest = false

            // Each flag stays true once set, so B001 and B002 may come from different tests.
            testList?.forEach {
                if (!isBroadSpecTest) {
                    isBroadSpecTest =
                        (it.supplementaryTests?.isNotEmpty() == true && it.supplementaryTests?.any { suppTest -> suppTest.suppitemId == "B001" }
                            ?: false) || (it.parametersAnalyteList?.isNotEmpty() == true && it.parametersAnalyteList?.any { param -> param.cptCode == "B001" }
                            ?: false)
                }
                if (!isMultiBroadSpecTest) {
                    isMultiBroadSpecTest =
                        (it.supplementaryTests?.isNotEmpty() == true && it.supplementaryTests?.any { suppTest -> suppTest.suppitemId == "B002" }
                            ?: false) || (it.parametersAnalyteList?.isNotEmpty() == true && it.parametersAnalyteList?.any { param -> param.cptCode == "B002" }
                            ?: false)
                }
            }

            if (factorList.isNotEmpty()) {
                // With no factors, currentPage keeps its previous value.
                viewModel.currentPage = Collections.max(factorList)
            }

            if (isBroadSpecTest && isMultiBroadSpecTest) {
                // Having both B001 and B002 raises the multiplier to at least 2.
                if (viewModel.currentPage < 2) viewModel.currentPage = 2
            }

            // For example, a special charge of 150 with factor 2 gives 300; otherwise the slot
            // price is scaled the same way.
            baseTotal = if (viewModel.selectedIndex >= 0) {
                viewModel.selectedIndex * viewModel.currentPage
            } else {
                val slotDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)
                slotDetails?.scheduleSlot?.slotPrice?.toNormalCurrency()?.times(viewModel.currentPage)?.toFloat()
                    ?: baseTotal
            }
        }
    }

    fun updateOrder() {
        val orderId = viewModel.orderId
        if (orderId != null) {
            val request = buildUpdateOrderRequest()
            liveData(Dispatchers.IO) {
                emit(
                    UpdateOrderTask(
                        request,
                        orderId,
                        9016
                    ).execute()
                )
            }.observe(this, ViewModelObserverForwarder(this))
        }
    }

    fun updatePatientType(accountNumber: String?, oldType: Int?) {
        val orderId = viewModel.orderId
        val request = UpdateOrderPatientTypeRequest(
            UpdatePatientTypeAttributes(
                orderId = orderId,
                patientType = oldType,
                accountNumber = if (accountNumber?.trim()?.isNotEmpty() == true) accountNumber else null
            )
        )
        liveData(Dispatchers.IO) {
            emit(UpdatePatientTypeCoroutine(request).execute())
        }.observe(this, ViewModelObserverForwarder(this))
    }

    fun onPatientSelected(patient: PatientItem?) {
        patient ?: return
        val patientDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
        val oldPatientType = patientDetails?.patient?.orderPatientType
        val oldTestAge = patientDetails?.patient?.age ?: 0

        patientDetails?.patient = patient
        viewModel.patient = patient

        // -1 is passed when there is no patient card.
        viewModel.reviewAdapter.notifyItemChanged(patientDetails?.order ?: -1)
        val type = patient.orderPatientType
        // An unknown or changed patient type goes to the server instead of reloading tests.
        if (oldPatientType == null || type != oldPatientType) {
            updatePatientType(patient.patientTypeInfo?.inVoiceAccount, patient.patientType)
        } else {
            // The age check also reloads for an unchanged age of 11 to 14; an unchanged 30 does
            // not reload.
            val newAge = patient.age
            // a changed age can change which tests are allowed, so reload them
            if (oldTestAge != newAge ||
                (oldTestAge > 10 && (newAge < 10 || newAge < 15))
            ) {
                fetchTests()
            }
        }
    }

    fun <T> onTestListLoaded(responseSuccess: Result2.Success<T>) {
        val response = responseSuccess.responseData as TestListResponse
        val notAvailableTests = arrayListOf<String>()
        // Page 1 starts fresh, and later pages append to what is already there.
        if (response.data?.page == 1) {
            selectedTests?.clear()
            viewModel.selectedTests.clear()
        }
        viewModel.isLoading = response.data?.test?.any { it.isAscvd == 1 } ?: false
        response.data?.test?.let {
            // viewModel.selectedTests gets every returned test, while selectedTests only gets the
            // ones that pass validation.
            viewModel.selectedTests.addAll(it)
            val tempList = arrayListOf<TestItem>()
            it.filter { testItem ->
                viewModel.validateTest(testItem)
            }.forEach { testItem ->
                tempList.add(testItem)
            }
            // When a city is set, tests must also pass the age and phlebotomist checks.
            if (cityId != -1) {
                val innerTempList = arrayListOf<TestItem>()
                tempList.filter { test ->
                    viewModel.isHealthCheckAgeValid(test) && viewModel.validatePhlebo(
                        test = test
                    ).isEmpty()
                }.forEach { test ->
                    innerTempList.add(test)
                }
                selectedTests?.addAll(innerTempList)
            } else {
                selectedTests?.addAll(tempList)
            }
        }
        // Any requested code missing from the validated list is reported; a null code is listed as
        // an empty string.
        if (viewModel.isEditable) {
            viewModel.selectedTests2?.forEach {
                val test = selectedTests?.firstOrNull { testItem -> testItem?.itemId == it.testCode }
                if (test == null)
                    notAvailableTests.add(it.testCode ?: "")
            }
        } else {
            viewModel.cartTests.forEach { cartTest ->
                val test = selectedTests?.firstOrNull { testItem -> testItem?.itemId == cartTest?.testCode }
                if (test == null) {
                    notAvailableTests.add(cartTest?.testCode ?: "")
                }
            }
        }
        if (selectedTests?.isNotEmpty() == true) {
            val data = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
            // testList must be set first, because recalculateCharges reads it and discounts are
            // applied to the recalculated total.
            data?.testList = buildTestInfoItems(selectedTests, viewModel.selectedTests2)
            viewModel.reviewAdapter.notifyItemChanged(data?.order ?: -1)
            recalculateCharges(data?.testList)
            applyDiscounts()
            populateParameters()
            updateRequiredDocuments()
            removeRedundantTests()
        } else {
            val data = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
            data?.testList = null
            viewModel.reviewAdapter.notifyItemChanged(data?.order ?: -1)
        }
        if (notAvailableTests.isNotEmpty()) {
            // For missing tests A and B this reads "Tests A, B are not available ...".
            showAlertDialog(
                message = "${if (notAvailableTests.size > 1) "Tests" else "Test"} ${notAvailableTests.toString().removePrefix("[").removeSuffix("]")}${if (notAvailableTests.size > 1) " are" else " is"} not available for selected patient or ${if (viewModel.orderType == "homeCol") "city" else "lab"}, so they have been removed from the order.",
                positiveText = getString(R.string.ok),
                negativeText = "",
                callback = {}
            )
        }
    }

}
