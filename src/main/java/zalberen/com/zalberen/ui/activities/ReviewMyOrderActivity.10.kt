package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.discount.DiscountCalculator
import app.download.callback.DcpTestPresenter
import app.upload.UploadDocumentData
import app.viewmodel.DiscountViewModel
import app.viewmodel.OrderReviewViewModel
import app.viewmodel.PaymentMethodViewModel
import app.viewmodel.ReviewOrderComparator
import zalberen.com.zalberen.data.BillInfo
import zalberen.com.zalberen.data.OtherParamsData
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.update.CouponInfo
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

class ReviewMyOrderActivity : BaseActivity() {

    var cityId: Int = -1
    var baseTotal = 0f // home collection or slot charge of the order
    var dialogHelper: DiscountCalculator? = null

    lateinit var dcpHelper: DcpTestPresenter

    // ─── ViewModels ───────────────────────────────────────────────────────────
    lateinit var viewModel:           OrderReviewViewModel
    lateinit var discountViewModel:   DiscountViewModel
    lateinit var paymentsViewModel:   PaymentMethodViewModel

    fun initOrderData() {

        // ── ViewModels ────────────────────────────────────────────────────────
        discountViewModel  = ViewModelProvider(this)[DiscountViewModel::class.java]
        paymentsViewModel  = ViewModelProvider(this)[PaymentMethodViewModel::class.java]

        discountViewModel.couponRemoveLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.otherDiscountLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.patientTypeDiscountLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.otherDiscountRemoveLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.lplDiscountLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.employeeDiscountLive.observe(this, ViewModelObserverForwarder(this))
        discountViewModel.couponApplyLive.observe(this, ViewModelObserverForwarder(this))
        paymentsViewModel.paymentResponse.observe(this, ViewModelObserverForwarder(this))

        // ── Branch: editable / credit / normal ───────────────────────────────
        if (viewModel.isEditable) {

            // ── Patient ───────────────────────────────────────────────────────
            viewModel.orderSummary?.data?.patientInfo?.takeIf { it.isNotEmpty() }?.let {
                viewModel.patient = it.first()
                viewModel.patient?.nameInOrder =
                    viewModel.orderSummary?.data?.orderInfo?.lastOrNull()?.patientName?.trim()
                viewModel.orderSummary?.data?.orderInfo?.firstOrNull()?.patientType?.let { type ->
                    viewModel.patient?.patientType = type
                }
                viewModel.slotPatientType = viewModel.patient?.orderPatientType
                viewModel.reviewItems.add(ReviewOrderItem.PatientDetails(viewModel.patient))
            }
            viewModel.orderSummary?.data?.orderInfo?.takeIf { it.isNotEmpty() }?.let { orderInfo ->
                val orderData = orderInfo.firstOrNull()
                with(orderData) {
                    viewModel.orderId   = this?.id
                    viewModel.minPrice  = this?.paidAmount ?: 0.0f
                    // Missing flags count as home collection, so "labVisit" only results when
                    // isLabVisit is true and isHomeCollection is not true.
                    viewModel.orderType = if (this?.isHomeCollection == true || this?.isLabVisit != true) "homeCol" else "labVisit"
                    viewModel.labCode   = this?.registrationLabCode
                    viewModel.warehouseCode    = this?.registrationLab
                    viewModel.parentOrderId = this?.parentOrderId
                    viewModel.isNewOrder    = this?.isShowVisitCharges ?: false
                    viewModel.creditCustomer    = this?.isCreditCustomer ?: false
                    viewModel.phone= this?.ascvdSurveyId

                    // A child order (parentOrderId set) with no visit charges costs 0. Otherwise
                    // non-zero home collection charges win over the slot charge. For example,
                    // charges 0 and slotCharge 50 give 50. The slot charge may be null, which
                    // makes baseTotal 0 below.
                    viewModel.totalAmount = if (viewModel.parentOrderId != null && this?.isShowVisitCharges != true)
                        0.0f
                    else if ((this?.homeCollectionCharges?.toFloat() ?: 0F) != 0F)
                        this?.homeCollectionCharges?.toFloat()
                    else
                        this?.slotInfo?.slotCharge

                    viewModel.discountInfo = this?.discountInfo
                }

                val couponApplied = (orderData?.couponInfo?.discountedAmount ?: 0F) > 0F
                val couponData = CouponInfo(
                    code = orderData?.couponInfo?.code,
                    discountedAmount = orderData?.couponInfo?.discountedAmount,
                    campaignId = orderData?.couponInfo?.campaignId
                )
                // The coupon item is added even when no coupon applies; its fields are then null
                // or 0.
                viewModel.reviewItems.add(ReviewOrderItem.CouponData(couponData))
                if (orderData?.slotInfo?.slotDate != null) {
                    // The slotDate check implies slotInfo is non-null, which the !! relies on.
                    viewModel.reviewItems.add(
                        ReviewOrderItem.ScheduleSlot(OrderReviewViewModel.toSlotParcel(orderData.slotInfo!!))
                    )
                }

                // ── Tests ─────────────────────────────────────────────────────────
                val orderTestData = viewModel.orderSummary?.data
                viewModel.selectedTests2 = arrayListOf()
                val supplementaryParent = arrayListOf<SupplementaryTestsItem>()
                // Supplementary tests never go into selectedTests2. They only reach the list as
                // pkgSubTestList entries of the test whose testCode matches their itemRelation.
                orderTestData?.orderTestInfo?.filter { it?.isSupplementaryTest == 1 }?.forEach {
                    // One entry is kept per pair of test code and parent test. A supplementary
                    // test under two parents yields two entries, and a repeated pair is skipped.
                    it?.supplementaryParentTest?.forEach { parentTestSup ->
                        if (supplementaryParent.none { pare ->
                                pare.suppitemId == it.testCode && pare.itemRelation == parentTestSup
                            }) {
                            supplementaryParent.add(
                                SupplementaryTestsItem(
                                    suppitemId = it?.testCode,
                                    orderId = it?.id,
                                    name = it?.name,
                                    unitPrice = it?.unitPrice.toString(),
                                    itemRelation = parentTestSup,
                                    itemType = it?.priceType,
                                    isSelected = 0
                                )
                            )
                        }
                    }
                }
                // A LinkedHashSet keeps the first-seen order and drops repeats. Test types A, B, A
                // therefore give slotType "A,B".
                val req = LinkedHashSet<String?>()
                orderTestData?.orderTestInfo?.forEachIndexed { index, it ->
                    if (it?.isSupplementaryTest != 1) {
                        // position is the index in the full orderTestInfo list, supplementary
                        // tests included, so positions can have gaps.
                        viewModel.selectedTests2?.add(
                            TestInfoItem(
                                position = index,
                                unitPrice = it?.unitPrice,
                                documents = it?.documents?.onEach { doc ->
                                    doc.url = null
                                },
                                testCode = it?.testCode,
                                id = it?.id,
                                subTestCount = it?.supplementaryTestCount,
                                testName = it?.name,
                                itemRelation = it?.supplementaryParentTest,
                                processingLab = it?.processingLab,
                                netAmount = it?.netAmount,
                                couponItemDiscount = if (couponApplied) it?.couponItemDiscount else 0f,
                                isDocuments = it?.isRadiology,
                                specialHcCharge = it?.specialHcCharge,
                                isPackageTest = it?.isTest != true,
                                msMaxPrice = it?.mspMaxPrice,
                                msMinPrice = it?.mspMinPrice,
                                nspPrice = it?.nspPrice,
                                requiredDocuments = it?.requiredDocuments,
                                isSupplementaryTest = it?.isSupplementaryTest,
                                itemType = it?.priceType,
                                parameters = it?.parameters,
                                pkgSubTestList = supplementaryParent.filterTo(ArrayList()) { element -> element.itemRelation == it?.testCode },
                                analyteParams = it?.parametersAnalyte,
                                discountPercentage = it?.discountPercentage?.toString(),
                                discountAmount = it?.discountAmount,
                                fromDays = it?.fromDays,
                                toDays = it?.toDays,
                                testDateMandatory = it?.testDateMandatory,
                                lmpDate = it?.lmpDate,
                                isDcpPanel = it?.isDcpPanel,
                                isFreeDcpTest = it?.isFreeDcpTest,
                                fixedPrice = it?.fixedPrice,
                                hcFactor = it?.hcFactor,
                                testType= it?.testType,
                                superPanelTestCodes = it?.superPanelTestCodes,
                                categoryName = it?.categoryName,
                                categoryIcon = it?.iconName,
                                categoryCount = it?.categoryCount,
                                isTbTest = OrderReviewViewModel.containsTbTest(it),
                                componentCount = it?.componentsCount,
                                addOns = it?.addOns

                            )
                        )
                        req.add(it?.testType)
                        // This is rebuilt on every non-supplementary test, so the final value
                        // covers all of them. With no such tests, slotType keeps its earlier
                        // value.
                        viewModel.slotType = req.joinToString(",")
                    }

                }
                viewModel.reviewItems.add(ReviewOrderItem.TestsData(viewModel.selectedTests2 ?: arrayListOf()))
                viewModel.reviewItems.add(
                    ReviewOrderItem.BillDetails(
                        BillInfo()
                    ))

                // ── Address or center ─────────────────────────────────────────────
                if (viewModel.orderType == "homeCol") {
                    val addressItem = UserSavedAddress(
                        address   = OrderReviewViewModel.copyAddress(orderData?.address),
                        addressId = orderData?.address?.addressId
                    )
                    viewModel.reviewItems.add(ReviewOrderItem.HomeCollectionAddress(addressItem))
                } else if (viewModel.orderType == "labVisit") {
                    val centreItem = LabItem(
                        labCode        = orderData?.registrationLabCode,
                        labAddress     = orderData?.labItem?.labAddress,
                        labName        = orderData?.labItem?.labName,
                        wareHouseCode = orderData?.registrationLab,
                        labPinCode     = orderData?.labItem?.labCity,
                        labState       = orderData?.labItem?.labState,
                        allowedPatientType       =orderData?.labItem?.allowedPatientType
                    )
                    viewModel.reviewItems.add(ReviewOrderItem.CentreDetails(centreItem))
                }

                // ── Other items ───────────────────────────────────────────────────
                viewModel.reviewItems.add(
                    ReviewOrderItem.OtherParameterDetails(
                        OtherParamsData(schedule = "orderModify")
                    )
                )
                viewModel.reviewItems.add(ReviewOrderItem.UploadDocumentDetails(UploadDocumentData(null, null)))
                viewModel.reviewItems.add(
                    ReviewOrderItem.SpecialInstruction(orderData?.remarks)
                )

                // ── Submit to adapter ─────────────────────────────────────────────
                viewModel.reviewAdapter.apply {
                    // This uses the same child-order condition as totalAmount and the reset below,
                    // so these three must change together.
                    this.isReadOnly =
                        viewModel.parentOrderId != null && orderData?.isShowVisitCharges != true
                    // cash-on-collection check; its result is not used
                    if (orderData?.isCreditCustomer != true && orderData != null) {
                        orderData.isCashOnCollection == true
                    }
                    // sortedWith is stable, so the order of the adds above only decides ties under
                    // ReviewOrderComparator.
                    submitList(viewModel.reviewItems.sortedWith(ReviewOrderComparator()))
                }

                // This must run after the test loop above has set slotType. A child order with no
                // visit charges ends with no slot type and no slot patient type.
                if (viewModel.parentOrderId != null && orderData?.isShowVisitCharges != true) {
                    viewModel.slotPatientType = null
                    viewModel.slotType     = null
                }
            }
            // When orderInfo is empty, none of the block above runs and totalAmount keeps its
            // earlier value.
            baseTotal = viewModel.totalAmount ?: 0f
            // The patient and test list are read back from the adapter, so they reflect only what
            // was submitted above.
            dcpHelper = DcpTestPresenter(
                this,
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
                    ?.patient
            )
            recalculateCharges(viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)?.testList)

            // orderId and labCode are null here if orderInfo was empty.
            discountViewModel.discountCode = viewModel.orderId
            discountViewModel.couponCode   = viewModel.labCode

            resolveCityIndex()

        } else if (viewModel.isCreditOrder) {

            // Bundle.getInt returns 0 for a missing key, so -1 results only when there are no
            // extras at all.
            cityId     = intent.extras?.getInt("cityID") ?: -1
            baseTotal  = 0f
            viewModel.populateFromOrder(intent.extras)
            dcpHelper = DcpTestPresenter(
                this,
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
            )
        } else {

            // A saved address city wins over the "cityID" extra. A missing cityID with extras
            // present gives 0, not -1.
            cityId = intent.extras?.getParcelable<UserSavedAddress>("address")
                ?.address?.cityId
                ?: intent.extras?.getInt("cityID")
                        ?: -1
            viewModel.populateFromBundle(intent?.extras)
            // This must follow populateFromBundle, because the slot price comes from the
            // ScheduleSlot item it adds. No slot gives 0.
            baseTotal = viewModel.reviewAdapter
                .findFirstOfType(ReviewOrderItem.ScheduleSlot::class.java)
                ?.scheduleSlot?.slotPrice ?: 0f
            dcpHelper = DcpTestPresenter(
                this,
                viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
            )
            discountViewModel.discountCode = viewModel.orderId
        }

        // These run for all three branches; cityId may still be -1 or 0 here.
        checkPendingOrder()
        loadHomeCollectionSlot(cityId)
        fetchWalletAmount(this)
    }
}
