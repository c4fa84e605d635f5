package zalberen.com.zalberen.ui.activities

import common.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.download.callback.DcpTestPresenter
import zalberen.com.zalberen.models.ReviewOrderItem.OtherParameterDetails
import zalberen.com.zalberen.models.ReviewOrderItem.PatientDetails
import zalberen.com.zalberen.models.ReviewOrderItem.TestsData
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.tests.ParametersItem
import zalberen.com.zalberen.network.response.tests.TestItem
import viewmodel.CartViewModel
import app.viewmodel.OrderReviewViewModel
import app.viewmodel.PaymentMethodViewModel

class ReviewMyOrderActivity : BaseActivity() {

    lateinit var viewModel: OrderReviewViewModel
    lateinit var paymentsViewModel: PaymentMethodViewModel
    lateinit var dcpHelper: DcpTestPresenter

    var couponCode: String? = null

    var selectedTests: ArrayList<TestItem?>? = ArrayList()
    val addedTests: ArrayList<TestInfoItem> = ArrayList()

    fun populateParameters() {
        // The list is rebuilt on every call, so the section shows only the parameters of the
        // current tests.
        val parameterItemsList = ArrayList<ParametersItem>()
        val testDataModel = viewModel.reviewAdapter.findItemByType(TestsData::class.java)
        val testItems = testDataModel?.testList
        var availableParameterModel = viewModel.reviewAdapter.findItemByType(OtherParameterDetails::class.java)

        var lmpDateCapture = false
        testItems?.forEach { item ->
            item.parameters?.run {
                parameterItemsList.addAll(this)
            }

            // Saved results are copied onto matching parameters by item id on each pass, so
            // parameters added by later tests also get them.
            availableParameterModel?.otherParamsData?.parametersList?.let { parameterList ->
                parameterList.forEach { parameterModel ->
                    parameterItemsList.forEach { requireParameter ->
                        if (parameterModel.itemId == requireParameter.itemId) {
                            requireParameter.result = parameterModel.result
                            requireParameter.resultCode = parameterModel.resultCode
                        }
                    }
                }
            }

            // Only the first test with a mandatory date adds the date entry; later ones are
            // skipped.
            if (item.testDateMandatory == 1 && !lmpDateCapture) {
                lmpDateCapture = true
                couponCode = item.lmpDate
                parameterItemsList.add(
                    ParametersItem(
                        testId = item.id,
                        isLmpDate = item.testDateMandatory,
                        fromDays = item.fromDays,
                        toDays = item.toDays,
                        lmpDate = item.lmpDate
                    )
                )
            }
        }

        availableParameterModel?.otherParamsData?.parametersList = parameterItemsList
        availableParameterModel?.otherParamsData?.testList = testItems ?: ArrayList()
        viewModel.reviewAdapter.notifyItemChanged(availableParameterModel?.order ?: -1)
    }

    fun copyOrderDataToPayments() {
        paymentsViewModel.selectedTitle = paymentsViewModel.updateOrderResponse?.data?.id
        paymentsViewModel.selectedSubtitle =
            paymentsViewModel.updateOrderResponse?.data?.patientId
        // Only an explicit true selects the wallet; null counts as false.
        paymentsViewModel.walletSelected = paymentsViewModel.updateOrderResponse?.data?.isCreditCustomer == true
        // Missing amounts fall back to 0.
        paymentsViewModel.totalAmount =
            paymentsViewModel.updateOrderResponse?.data?.homeCollectionCharges ?: 0f
        paymentsViewModel.maximumOrderAmount =
            paymentsViewModel.updateOrderResponse?.data?.amountAfterDiscount ?: 0f
        paymentsViewModel.updateOrderResponse?.data?.actualAmount ?: 0f
    }

    fun removeRedundantTests() {
        // Cleared first so each call collects only this run's removals.
        addedTests.clear()
        val testString = ArrayList<String>()
        val patientItem =
            viewModel.reviewAdapter.findItemByType(PatientDetails::class.java)?.patient
        val patientId = patientItem?.id
        val testModelList = viewModel.reviewAdapter.findItemByType(TestsData::class.java)
        val testInfoList = testModelList?.testList
        testInfoList?.forEach { test ->
            if (test.isSuperPanelTestRequired) {
                var contains = false
                // With null or empty super panel codes, contains stays false and the test goes
                // straight to the add-on check.
                if (test.superPanelTestCodes.isNullOrEmpty().not()) {
                    // Stops at the first parent code found in the order, or early for a wellness test of a patient under 15
                    run eachItem@{
                        test.superPanelTestCodes?.forEach { item ->
                            testInfoList.forEach { info ->
                                test.isWellnessTest = test.testCode == info.wellnessItemId
                                if (test.isWellnessTest == true && viewModel.patient?.age ?: 0 < 15) {
                                    return@eachItem
                                }
                                if (info.testCode == item.parentCode) {
                                    contains = true
                                    return@eachItem
                                }
                            }
                        }
                    }
                }
                // No parent panel was found, so the test becomes a removal candidate unless
                // another test in the order lists it as an add-on.
                if (!contains) {
                    // Fills in missing add-ons from the selected tests so the add-on lookup below
                    // covers every test in the order.
                    if (test.addOns == null) {
                        test.addOns = selectedTests?.firstOrNull { test.testCode == it?.itemId }?.addOns
                    }

                    testInfoList.forEach {
                        if (it.addOns == null) {
                            val addonTest = viewModel.selectedTests.firstOrNull { tt -> it.testCode == tt?.itemId }
                            it.addOns = addonTest?.addOns
                        }
                    }

                    val filteredList = ArrayList(testInfoList.filter { it.addOns.isNullOrEmpty().not() })
                    val parameters = ArrayList<String?>()
                    filteredList.forEach { item ->
                        val mappedItems = item.addOns?.map { it.addonItemId }.orEmpty()
                        parameters.addAll(mappedItems)
                    }
                    // A test that is an add-on of another test in the order is kept.
                    val isContains = parameters.contains(test.testCode)
                    if (!isContains) {
                        addedTests.add(test)
                        test.testCode?.let { code ->
                            testString.add(code)
                        }
                    }
                }
            }
        }

        val selectedAddOnIds = viewModel.getAddOnIdsToAdd(viewModel.selectedAddOns)
        selectedAddOnIds.forEach { item ->
            if (viewModel.isTestInCart(item)) {
                testString.addAll(selectedAddOnIds)
            }
        }

        if (testString.isNotEmpty()) {
            // An editable order drops the tests locally and from the test cache; otherwise the
            // cart removal request is sent for the patient.
            if (viewModel.isEditable) {
                addedTests.forEach { test ->
                    testInfoList?.remove(test)
                    dcpHelper.removeCachedTest(test.testCode)
                }
                addedTests.clear()
            } else {
                CartViewModel.removeTestFromCart(
                    RemoveTestRequest(
                        Attributes(
                            patientId,
                            testCodes = testString
                        )
                    )
                ).e(
                    this, ViewModelObserverForwarder(this)
                )
            }
        }
    }
}
