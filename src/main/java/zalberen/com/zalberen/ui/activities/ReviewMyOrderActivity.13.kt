package zalberen.com.zalberen.ui.activities

import base.BaseActivity
import app.download.callback.DcpTestPresenter
import app.discount.CouponManager
import app.discount.DiscountCalculator
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.update.Attributes
import zalberen.com.zalberen.network.request.order.update.DiscountInfo
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import app.viewmodel.OrderReviewViewModel

class ReviewMyOrderActivity : BaseActivity() {

    var couponAdjustedAmount: Float = 0f
    lateinit var viewModel: OrderReviewViewModel
    var couponCode: String? = null
    var dialogHelper: DiscountCalculator? = null
    lateinit var dcpHelper: DcpTestPresenter

    fun buildUpdateOrderRequest(): UpdateOrderRequest {
        val testsData = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
        val testList = testsData?.testList

        //======Documents Gatherer======
        val documentDetails = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.UploadDocumentDetails::class.java)
        // Uploaded files are attached by testCode. Tests with no entry keep their existing
        // documents.
        val hasDocuments = documentDetails?.uploadDocumentData?.adapter?.uploadedFilesByItemId?.isNotEmpty() ?: false
        if (hasDocuments && testList != null) {
            for (action in testList) {
                documentDetails?.uploadDocumentData?.adapter?.uploadedFilesByItemId?.get(action.testCode)?.let {
                    action.documents = it
                }
            }
        }

        //======Test Ordered Items Map Initialization======
        val buildTestInfo = testList?.mapIndexed { index, action ->
            val testId = action.id
            val documents = action.documents
            val couponItemDiscount = action.couponItemDiscount
            val discountAmount = action.discountAmount
            val unitPrice = action.unitPrice
            val name = action.name
            val priceType = action.priceType
            val testCode = action.testCode
            // The coupon discount is only taken off together with a regular discount amount
            val netPrice: Float? = action.unitPrice?.let { price ->
                price - (action.discountAmount?.let { it + (action.couponItemDiscount ?: 0f) } ?: 0f)
            }
            // netPrice example: unitPrice 500, discountAmount 50, couponItemDiscount 20 gives 430.
            // If discountAmount is null it gives 500 even with a coupon, and a null unitPrice
            // gives a null netPrice. Position is 1-based.
            val position = index + 1

            val parameters = action.parameters
            val discountPercentage = action.discountPercentage
            val fixedPrice = action.fixedPrice
            val superPanelTestCodes = action.superPanelTestCodes
            val isTbTest = action.isTbTest

            // Parameters are sent only if at least one has a non-empty result. Otherwise they are
            // null.
            val selectedParams = if (parameters?.any { param -> !param.result.isNullOrEmpty() } == true) action.parameters else null
            // isTDateMandatory carries the coupon code, not a flag, and only when
            // testDateMandatory is 1.
            val isTdDateAsCouponCode = if (action.testDateMandatory == 1) couponCode else null
            // When absent, the home collection charge factor defaults to 1.
            val hcChargeFactor = action.hcChargeFactor ?: 1
            val specialHcCharges = action.specialHcCharge
            val freeDcpTest = action.isFreeDcpTest
            val isDcpPanel = action.isDcpPanel

            TestInfoItem(
                id = testId,
                position = position,
                testCode = testCode,
                name = name,
                priceType = priceType,
                unitPrice = unitPrice,
                couponItemDiscount = couponItemDiscount,
                discountAmount = discountAmount,
                discountPercentage = discountPercentage,
                netPrice = netPrice,
                documents = documents,
                specialHcCharge = specialHcCharges,
                parameters = selectedParams,
                hcChargeFactor = hcChargeFactor,
                vaccinationAmount = 0,
                isTDateMandatory = isTdDateAsCouponCode,
                isDcpPanel = isDcpPanel, isFreeDcpTest = freeDcpTest,
                fixedPrice = fixedPrice,
                superPanelTestCodes = superPanelTestCodes,
                maxQtyLimit = null,
                isTbTest = isTbTest,
                parentTestCode = null
            ).also { action.componentsCount = null }
        }?.toMutableList() ?: mutableListOf()

        //======Supplementary Test Initialization Step======
        val supplementaryTests = buildSupplementaryTests(testList)

        //======Fix DCP TestList======
        val patientTests = dcpHelper.getPatientTests()
        // Patient DCP tests are matched to tests by itemId equal to testCode. Only a burned test
        // sets isFreeDcpTest to true; this never resets it to false. This runs before
        // supplementary tests are appended, so they are never matched.
        buildTestInfo.forEach { test ->
            patientTests.firstOrNull { dcpTest ->
                dcpTest?.itemId == test.testCode
            }?.let {
                when (it.isBurnedTest) {
                    true -> test.isFreeDcpTest = true
                    else -> {
                    }
                }
            }
        }

        if (supplementaryTests.isNotEmpty()) {
            buildTestInfo.addAll(supplementaryTests)
        }

        var slotInfo: SlotInfo? = null
        //======Slot Info Gather Step======
        val scheduleSlot = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)?.scheduleSlot
        val slotDate = scheduleSlot?.slotDate
        // A slotType of -1 is sent as null.
        val slotType = if (scheduleSlot?.slotType == -1 || scheduleSlot == null) null else scheduleSlot.slotType
        val toTime = scheduleSlot?.toTime
        val fromTime = scheduleSlot?.fromTime
        val slotPrice = scheduleSlot?.slotPrice
        val slotName = scheduleSlot?.slotName
        slotInfo = SlotInfo(slotDate, slotType, toTime, fromTime, slotPrice, slotName = slotName)

        //======Bill Info Gather Step======
        val billCard = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.BillDetails::class.java)?.billDetails
        // A missing bill card sends every amount as "0.0".
        val actualAmount = billCard?.amount ?: 0f
        val amountAfterDiscount = billCard?.totalAmountAfterDiscount ?: 0f
        val totalPayAmount = billCard?.totalPayableAmountAfterDiscount ?: 0f

        //======Attribute Initialization Step======
        val attributes = Attributes()

        // Patient Details Step
        val patient = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
        val patientId = patient?.id
        attributes.patientId = patientId

        // Order Id Step
        attributes.orderId = viewModel.orderId

        //======Coupon Based HCC Reinitialization======
        val coupon = CouponManager.appliedCoupon
        // A free-HCC coupon replaces the bill's charge with couponAdjustedAmount. Without one and
        // without a bill card, the charge is null.
        attributes.homeCollectionCharges =
            when (coupon?.isFreeHcc == true) {
                true -> {
                    couponAdjustedAmount.toString()
                }
                false -> {
                    billCard?.homeCollectionCharge?.toString()
                }
            }

        // API Attribute Initialization Step
        attributes.actualAmount = actualAmount.toString()
        attributes.amountAfterDiscount = amountAfterDiscount.toString()
        attributes.totalPayAmount = totalPayAmount.toString()

        // Test Info Step
        buildTestInfo.filter { it.componentsCount != null }.forEach { test ->
            test.componentsCount = null
        }
        attributes.testInfo = buildTestInfo

        // Slot Info Step
        if (slotInfo?.slotDate.isNullOrEmpty() == true) {
            slotInfo = null
        } else if (viewModel.parentOrderId != null && !viewModel.isNewOrder) {
            slotInfo = null
        }
        attributes.slotInfo = slotInfo

        //======DiscountInfo Step======
        val calc = dialogHelper
        var discountInfo: DiscountInfo? = null
        // A null patient also passes this check, since null is not 0. Discount info is sent only
        // when there is a patient-type discount above zero or an invoice account, and the
        // calculator's discount type is not a percentage type.
        if (patient?.orderPatientType != 0) {
            if (((billCard?.patientTypeDiscount
                    ?: 0f) > 0.0f || calc?.discountInfo?.invoiceAccount != null)
                && !(calc != null && DiscountCalculator.isPercentageDiscountType(calc.discountInfo?.discountType
                    ?: 0))
            ) {
                // The invoice account is not sent for patient types 1 and 5
                val orderPatientType = viewModel.patient?.orderPatientType ?: -1
                discountInfo = DiscountInfo(
                    amount = billCard?.patientTypeDiscount?.toString(),
                    discountCode = if (calc?.discountInfo?.discountPercentage != "0") calc?.discountInfo?.discountCode else null,
                    inVoiceAccount = if (orderPatientType != 1 && orderPatientType != 5) {
                        calc?.discountInfo?.invoiceAccount
                            ?: viewModel.patient?.patientTypeInfo?.inVoiceAccount
                    } else null,
                    discountPercentage = if (calc?.discountInfo?.discountPercentage != "0") {
                        calc?.discountInfo?.discountPercentage?.run { if (this.isEmpty()) "0" else this }
                    } else null,
                    discountType = calc?.discountInfo?.discountType
                        ?: viewModel.patient?.orderPatientType,
                    age = if (viewModel.patient?.orderPatientType == 1) calc?.discountInfo?.age else null,
                    lplEmployeeId = if (viewModel.patient?.orderPatientType == 3) calc?.discountInfo?.lplEmployeeId else null
                )
            }
        }
        attributes.discountInfo = discountInfo

        // Address Details Step
        attributes.address =
            if (viewModel.parentOrderId == null || viewModel.isNewOrder) {
                // apply changes the adapter's address object itself, setting addressId from the
                // wrapper and clearing cityId. Child orders that are not new send no address.
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.HomeCollectionAddress::class.java)?.address?.address?.apply {
                    addressId =
                        viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.HomeCollectionAddress::class.java)?.address?.get_id()
                    cityId = null
                }
            } else {
                null
            }

        // Removal Code List Step
        attributes.removeTestId =
            if (viewModel.isEditable) {
                // Tests in the loaded order summary whose codes are absent from buildTestInfo,
                // supplementary tests included, are sent for removal. Example: original A, B, C
                // and built A, C gives ["B"]. An empty result is sent as null.
                val originalTests = viewModel.orderSummary?.data?.orderTestInfo?.toMutableList()
                buildTestInfo.forEach { item ->
                    originalTests?.removeIf { it.testCode == item.testCode }
                }
                val removeTests = arrayListOf<String>()
                originalTests?.forEach { test -> test.testCode?.let { removeTests.add(it) } }
                if (removeTests.isEmpty()) null else removeTests
            } else {
                null
            }

        // Set Parent Order Id Step
        attributes.parentOrderId = viewModel.parentOrderId

        // Setting Remarks for Order
        attributes.remarks = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.SpecialInstruction::class.java)?.instruction

        return UpdateOrderRequest(attributes = attributes)
    }

}
