package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.viewModelScope
import base.BaseActivity
import app.discount.CouponManager
import app.discount.DiscountCalculator
import kotlinx.coroutines.launch
import app.download.callback.OfferCache
import utils.NameFormat
import app.helpers.NetUtils
import app.viewmodel.DiscountViewModel
import app.viewmodel.EmployeeDiscountFetch
import app.viewmodel.FetchPatientDiscountLambda
import app.viewmodel.OrderReviewViewModel
import app.viewmodel.OtherDiscountFetch
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.discount.DiscountInfo
import zalberen.com.zalberen.network.request.discount.PatientTypeAttributes
import zalberen.com.zalberen.network.request.discount.PatientTypeDiscountRequest
import zalberen.com.zalberen.network.request.discount.otherDiscount.OtherDiscountRequest
import zalberen.com.zalberen.network.request.discount.otherDiscount.TestInfo
import zalberen.com.zalberen.network.request.lplDiscount.EmployeeDiscountRequest
import zalberen.com.zalberen.network.request.lplDiscount.EmployeeTestItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.tests.TestItem

class ReviewMyOrderActivity : BaseActivity() {
    private lateinit var viewModel: OrderReviewViewModel
    private lateinit var discountViewModel: DiscountViewModel


    private var discountCalculator: DiscountCalculator? = null


    private var baseTotal = 0f
    private var couponPending: Boolean = false
    private var couponActionHelper: CouponManager? = null
    var selectedTests: ArrayList<TestItem?>? = arrayListOf()


    /**
     * Copies the selected add-ons onto the order's tests, recalculates the totals
     * and requests the discount that applies to the order's patient.
     */
    private fun applyDiscounts() {
        val reviewAdapter = viewModel.reviewAdapter
        val patient =
            reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
        // The adapter must hold a TestsData entry, because a missing list makes this cast fail.
        val testList = (reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)?.testList) as ArrayList<TestInfoItem>
        // Selected tests with no add-ons are skipped, so they never clear add-ons that an order
        // item already has.
        val filterSelected = selectedTests
            ?.filter { !it?.addOns.isNullOrEmpty() }


        // Copy each selected test's add-ons onto the matching order item
        for (selectedItem in filterSelected.orEmpty()) {
            // Add-ons go to the first order item whose testCode matches the selection's itemId.
            // Selections with no matching item are ignored.
            val addOnToUpdate = testList.find { it.testCode == selectedItem?.itemId }
            addOnToUpdate?.addOns = selectedItem?.addOns
        }
        // Without patient details no totals are calculated and no request is made.
        if (patient != null) {
            run {
                // An editable order with a known percentage reuses the current calculator and the
                // view model's discount. Every other case builds a new calculator from the
                // patient's order type below.
                if (viewModel.isEditable && viewModel.discountInfo?.discountPercentage != null) {
                    if (discountCalculator == null) discountCalculator = DiscountCalculator()
                    discountCalculator?.apply {
                        this.testInfoItemList = testList

                        this.discountInfoViewModel = this@ReviewMyOrderActivity.discountViewModel
                        this.patient = patient
                        this.baseAmount = baseTotal
                        this.activeDiscount = viewModel.discountInfo
                        this.onTotalsChanged = { list, total, priceWithAllDiscounts, baseAmount, discountType ->
                            updateTotals(total, priceWithAllDiscounts, discountType, list, baseAmount)
                            applyCouponResult(list)
                        }
                        // The amounts are reset before the totals are worked out again for the
                        // current test list.
                        this.discountAmount = 0f
                        this.discountedTotal = 0f

                        testList.forEach { testInfo ->
                            val price = testInfo.unitPrice?.toFloat() ?: 0f
                            // The order is split into a part that cannot be discounted (packages,
                            // fixed-price tests, tests the offer cache flags 0, and add-ons) and a
                            // part that can. Both sums are later added together to give the full
                            // order price.
                            if (testInfo.isPackage == true || testInfo.fixedPrice == 1 || OfferCache.findDiscountAllowed(testInfo.testCode) == 0 || testInfo.isAddOnTest(
                                    testInfoItemList
                                )
                            ) {
                                packageAmount += price
                            } else {
                                nonPackageAmount += price
                            }
                        }
                        // Apply discount based on type
                        val patientAge = patient.ageInYears
                        // A missing discount type counts as 0, which reports the base total with
                        // no discount and sends no request.
                        this.discountType = viewModel.discountInfo?.discountType ?: 0
                        if (this.discountType == 0) {
                            notifyDiscountUpdate(viewModel.discountInfo, baseTotal)
                        } else {
                            if (viewModel.discountInfo != null) {

                                // The calculator gets its own copy of the discount. employeeId is
                                // kept only for percentage types, lplEmployeeId only for type 3,
                                // and age only for type 1. Other types send these fields as null.
                                discountInfo = DiscountInfo().apply {
                                    this.discountType = viewModel.discountInfo?.discountType
                                    viewModel.discountInfo?.discountPercentage?.let {
                                        this.discountPercentage = it
                                    }
                                    this.amount = viewModel.discountInfo?.amount.toString()
                                    this.invoiceAccount = viewModel.discountInfo?.invoiceAccount
                                    this.employeeId =
                                        if (DiscountCalculator.isPercentageDiscountType(this.discountType ?: 0)) viewModel.discountInfo?.employeeId else null
                                    this.discountCode = viewModel.discountInfo?.discountCode
                                    this.lplEmployeeId =
                                        if (this.discountType == 3) viewModel.discountInfo?.employeeId else null
                                    this.age =
                                        if (this.discountType == 1) patientAge else null
                                }
                            }

                            // A fixed amount comes off the whole order. With 800 discountable, 200
                            // not discountable and an amount of 150, the total is 850 and the
                            // discount is 150. A missing amount counts as 0.
                            if (this.discountType == 3) {
                                // Fixed amount: the discount amount is taken off the order total
                                onTotalsChanged(
                                    testInfoItemList,
                                    nonPackageAmount + packageAmount - (viewModel.discountInfo?.amount?.toFloat() ?: 0f),
                                    viewModel.discountInfo?.amount?.toFloat() ?: 0f,
                                    baseTotal,
                                    4006
                                )
                            } else if (DiscountCalculator.isPercentageDiscountType(this.discountType) && otherDiscountEnabled) {
                                // The flag is cleared before the request is launched, so a
                                // repeated call does not send a second request. Later calls go on
                                // to the pending or local-percentage branches.
                                otherDiscountEnabled = false
                                val testInfoList = arrayListOf<TestInfo>()

                                // Only discountable tests go into the request. Packages,
                                // fixed-price tests, tests flagged 1 in the offer cache, both
                                // kinds of DCP free tests and add-ons are all left out.
                                val filtered = testInfoItemList
                                    .filter { testInfoItem ->
                                        // Exclude if package is true
                                        testInfoItem.isPackage != true &&

                                                // Exclude if fixedPrice == 1
                                                testInfoItem.fixedPrice != 1 &&

                                                // Exclude by the offer cache's discount flag
                                                OfferCache.findDiscountAllowed(testInfoItem.testCode) != 1 &&

                                                // Exclude if order is DCP (free) test
                                                testInfoItem.isFreeDcpTest != true &&

                                                // Exclude if order was DCP free test
                                                testInfoItem.isDcpFreeTest != true &&

                                                // Exclude if this is an add-on test
                                                !testInfoItem.isAddOnTest(testInfoItemList)
                                    }

                                var totalAmount = 0f
                                // totalAmount covers only the filtered tests, and a missing price
                                // counts as 0. For example, a 500 eligible test plus a 300 package
                                // gives 500.
                                for (testInfo in filtered) {
                                    totalAmount += testInfo.unitPrice ?: 0f
                                    testInfoList.add(
                                        TestInfo(
                                            testName = testInfo.name,
                                            unitPrice = testInfo.unitPrice?.toString(),
                                            netAmount = testInfo.netAmount?.toString(),
                                            testCode = testInfo.testCode,
                                            isSuppTest = testInfo.isSuppTest,
                                            priceType = testInfo.priceType
                                        )
                                    )
                                }

                                // Now create the final request object
                                val request = OtherDiscountRequest().apply {
                                    attributes = zalberen.com.zalberen.network.request.discount.otherDiscount.Attributes().apply {
                                        orderId = discountInfoViewModel.discountCode
                                    }
                                    attributes?.testList = testInfoList
                                    attributes?.totalAmount = totalAmount.toString()
                                }
                                // The request runs in the discount view model's scope, and its
                                // result arrives later through that view model rather than being
                                // returned here.
                                discountInfoViewModel.viewModelScope.launch(
                                    block = OtherDiscountFetch(discountInfoViewModel, request, 4005)
                                )
                            } else if (otherDiscountPending) {
                                submitOtherDiscount()
                            } else {
                                // If the view model has no percentage, 0 is applied, so the total
                                // stays at the base price.
                                var percentage = 0f
                                if (viewModel.discountInfo != null && viewModel.discountInfo?.discountPercentage != null) {
                                    percentage = viewModel.discountInfo?.discountPercentage!!.toFloat()
                                }

                                applyDiscount(percentage)

                            }
                        }
                    }
                    // This skips building the new calculator below, so the reused calculator's
                    // settings stay in place.
                    return@run
                }

                // Any existing calculator is replaced. Its callbacks and amounts are no longer
                // used after this point.
                discountCalculator = DiscountCalculator().apply {
                    this.testInfoItemList = testList
                    this.discountInfoViewModel = this@ReviewMyOrderActivity.discountViewModel
                    this.patient = patient
                    this.baseAmount = baseTotal
                    this.onTotalsChanged = { list, total, priceWithDiscounts, baseAmount, discountType ->
                        updateTotals(total, priceWithDiscounts, discountType, list, baseAmount)
                        if (viewModel.isEditable) {
                            applyCouponResult(list)
                        } else {
                            if (CouponManager.appliedCoupon != null) {
                                couponPending = false
                                couponActionHelper?.removeCoupon(list)
                            }
                        }
                    }
                    this.discountAmount = 0f
                    this.discountedTotal = 0f
                    testList.forEach { testInfo ->
                        val price = testInfo.unitPrice?.toFloat() ?: 0f
                        if (testInfo.isPackage == true || testInfo.fixedPrice == 1 || OfferCache.findDiscountAllowed(testInfo.testCode) == 0 || testInfo.isAddOnTest(
                                testList
                            )
                        ) {
                            packageAmount += price
                        } else {

                            nonPackageAmount += price
                        }
                    }
                    // Apply discount based on type

                    this.discountType = patient.orderPatientType
                    if (this.discountType == 0) {
                        // Type 0 reports the base total and stops here, so no request is sent.
                        notifyDiscountUpdate(activeDiscount, baseTotal)
                        return@apply
                    }

                    // Without a connection the totals are reported without a discount
                    if (!PatientApplication.instance().isNetworkAvailable && !NetUtils.isNetworkAvailable(
                            PatientApplication.instance()
                        )
                    ) {
                        // Offline, the total is the sum of every test's price and the discount is
                        // 0, so the order is shown at full price instead of waiting on a request.
                        onTotalsChanged(
                            testInfoItemList,
                            nonPackageAmount + packageAmount,
                            0.0f,
                            baseAmount,
                            4006
                        )
                        return@apply
                    }
                    val request: PatientTypeDiscountRequest
                    val attributes = PatientTypeAttributes()
                    val patientAge = patient.ageInYears
                    attributes.patientType = this.discountType
                    attributes.orderId = discountViewModel.discountCode
                    // Each patient type sends its own identifying fields. The employee id and
                    // invoice account come from the patient's type info first and fall back to the
                    // active discount.
                    when (this.discountType) {
                        1 -> {
                            discountInfo?.age = patientAge
                            attributes.age = patientAge
                        }

                        3 -> {
                            attributes.emp_id = patient.patientTypeInfo?.lplEmpId ?: activeDiscount?.employeeId
                            attributes.name =
                                NameFormat.getFullName(patient)
                            attributes.relationType =
                                patient.patientTypeInfo?.lplRelation ?: activeDiscount?.relationType
                        }

                        2 -> {
                            attributes.auth_type = patient.patientTypeInfo?.corporateAuthType
                            // Corporate patients verified by email domain send only the email.
                            // Everyone else sends a phone code and number, using the patient's own
                            // number when the type-info number is empty.
                            if (attributes.auth_type == "email_domain") {
                                // An empty email is sent as null rather than as an empty value.
                                attributes.email = if (patient.patientTypeInfo?.email?.isNotEmpty() == true) patient.patientTypeInfo?.email else
                                    null
                            } else {
                                attributes.phoneCode = patient.patientTypeInfo?.phoneCode
                                attributes.phone_number = if (patient.patientTypeInfo?.phoneNumber?.isNotEmpty() == true) patient.patientTypeInfo?.phoneNumber else
                                    patient.phoneNumber
                            }

                            attributes.invoice_account =
                                patient.patientTypeInfo?.inVoiceAccount ?: activeDiscount?.invoiceAccount
                            discountInfo?.invoiceAccount =
                                patient.patientTypeInfo?.inVoiceAccount ?: activeDiscount?.invoiceAccount

                        }

                        5 -> {
                            attributes.emp_id = patient.patientTypeInfo?.lplEmpId ?: activeDiscount?.employeeId
                        }

                        0 -> {
                            if (activeDiscount?.discountType == 0) {
                                return@apply
                            }
                        }
                    }

                    // This writes only when the calculator already has a discount; if it has none,
                    // nothing is recorded.
                    discountInfo?.discountType = this.discountType
                    request = PatientTypeDiscountRequest(attributes)
                    // Employee discounts are priced per test, so type 3 sends a test list. Other
                    // types send only the patient attributes.
                    if (this.discountType == 3) {
                        val targetTests = testInfoItemList

                        // Filter test items having addOns
                        val testItemWithAddons = targetTests.filter { it.addOns?.isNotEmpty() == true }

                        // Extract addOn test codes
                        val addOnTestCodes = testItemWithAddons
                            .flatMap { testInfo ->
                                testInfo.addOns?.map { it.addonItemId } ?: emptyList()
                            }

                        // Filter out testInfoItems that are add on items
                        val targetFilterJson = targetTests
                            .filterNot { it.testCode in addOnTestCodes }

                        // Map filtered list to EmployeeTestItem
                        val testListMapped = targetFilterJson.map { testInfo ->
                            EmployeeTestItem(
                                itemId = testInfo.testCode,
                                netAmount = testInfo.netAmount,
                                unitPrice = testInfo.unitPrice,
                                mspMinPrice = testInfo.mspMinPrice,
                                priceType = testInfo.priceType,
                                isPackage = if (testInfo.isPackage == true) 1 else 0,
                                isOutsourceTest = testInfo.isSuppTest ?: 0,
                                isDcpFreeTest = if (testInfo.isDcpFreeTest == true) 1 else 0,
                                radiology = testInfo.radiology ?: 0,
                                isDiscountAllowed = if (OfferCache.findDiscountAllowed(
                                        testInfo.testCode
                                    ) == 0
                                ) 1 else 0,
                                fixedPrice = testInfo.fixedPrice ?: 0
                            )
                        }

                        // Final result
                        val finalList = mutableListOf<EmployeeTestItem>().apply {
                            // The order's own tests come first and paid supplementary tests are
                            // added after them.
                            addAll(testListMapped)

                            val supplementaryTestList: ArrayList<TestInfoItem> = arrayListOf()
                            // Supplementary entries are numbered after the order's own tests. With
                            // 4 tests in the order, the first supplementary test gets sequence 5
                            // and the next gets 6.
                            var index = testInfoItemList.size
                            val addedSuppIds = mutableListOf<String>()

                            // Safely handle null supplementaryTests
                            for (testInfoItem in testInfoItemList) {
                                val filteredList = testInfoItem.supplementaryTests
                                    ?.filter { it.isPaidSupplementary }
                                    .orEmpty()

                                for (supTest in filteredList) {
                                    // Each paid supplementary test is added only once
                                    if (addedSuppIds.isEmpty() || addedSuppIds.none { it == supTest.suppitemId }) {
                                        supTest.suppitemId?.let { suppId ->
                                            supplementaryTestList.add(
                                                TestInfoItem(
                                                    id = supTest.id,
                                                    testSequence = ++index,
                                                    testCode = supTest.suppitemId,
                                                    name = supTest.suppName,
                                                    priceType = supTest.priceType,
                                                    unitPrice = supTest.price?.toFloat(),
                                                    originalPrice = supTest.price?.toFloat(),
                                                    isSuppTest = 1,
                                                    parentTestCodeId = listOf(testInfoItem.testCode ?: ""),
                                                )
                                            )
                                            addedSuppIds.add(suppId)
                                        }
                                    }
                                }
                            }

                            // Map supplementaryTestList to EmployeeTestItem
                            val testSupTestMapped = supplementaryTestList.map { testInfo ->
                                EmployeeTestItem(
                                    itemId = testInfo.testCode,
                                    netAmount = testInfo.netAmount,
                                    unitPrice = testInfo.unitPrice,
                                    mspMinPrice = testInfo.mspMinPrice,
                                    priceType = testInfo.priceType,
                                    isPackage = if (testInfo.isPackage == true) 1 else 0,
                                    isOutsourceTest = testInfo.isSuppTest ?: 0,
                                    isDcpFreeTest = if (testInfo.isDcpFreeTest == true) 1 else 0,
                                    radiology = testInfo.radiology ?: 0,
                                    isDiscountAllowed = if (OfferCache.findDiscountAllowed(
                                            testInfo.testCode
                                        ) == 0
                                    ) 1 else 0,
                                    fixedPrice = testInfo.fixedPrice ?: 0
                                )
                            }

                            // Add mapped supplementary tests to the final list
                            addAll(testSupTestMapped)
                        }

                        val employeeTestRequestAttributes =
                            zalberen.com.zalberen.network.request.lplDiscount.Attributes(
                                testList = finalList,
                                emp_id = this.patient.id,
                                orderId = this.discountInfoViewModel.discountCode
                            )

                        val discountInfoRequest = EmployeeDiscountRequest(employeeTestRequestAttributes)
                        discountViewModel.viewModelScope.launch(
                            block = EmployeeDiscountFetch(discountViewModel, 3000, discountInfoRequest)
                        )
                    } else {
                        discountViewModel.viewModelScope.launch(
                            block = FetchPatientDiscountLambda(discountViewModel, request, 4001)
                        )
                    }
                }
            }
        }

    }

}
