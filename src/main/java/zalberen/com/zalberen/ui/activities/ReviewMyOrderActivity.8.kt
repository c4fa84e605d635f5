package zalberen.com.zalberen.ui.activities

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.databinding.ActionSheetBinding
import app.download.callback.DcpTestPresenter
import app.discount.CouponManager
import app.discount.DiscountCalculator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.tests.TestItem
import utils.AppPreferences
import utils.showLongToast
import app.viewmodel.CartViewModel2
import app.viewmodel.DiscountViewModel
import app.viewmodel.OrderReviewViewModel

class ReviewMyOrderActivity : BaseActivity() {
    lateinit var binding: ActionSheetBinding
    var isSlotExpired = false
    lateinit var viewModel: OrderReviewViewModel
    lateinit var discountViewModel: DiscountViewModel
    lateinit var dcpHelper: DcpTestPresenter
    var discountCalculator: DiscountCalculator? = null
    var couponActionHelper: CouponManager? = null
    private var alertDialog: AlertDialog? = null

    private var currentStep = 1
    private var selectedTests: ArrayList<TestItem>? = ArrayList()
    private var cityId = -1

    private var autoApplyEnabled = true

    fun buildTestInfoItems(
        tests: ArrayList<TestItem?>?,
        itemList: ArrayList<TestInfoItem>?
    ): ArrayList<TestInfoItem> {
        val docItem = ArrayList<TestInfoItem>()
        // A null tests list gives an empty result.
        tests?.let { test ->
            test.forEach { testItem ->
                val price = testItem?.price?.toFloat()
                // The first itemList entry whose testCode equals the item id is used. With no
                // match, id, documents and the other itemList-derived fields stay null.
                val dicTest = itemList?.find {
                    it.testCode == testItem?.itemId
                }
                val id = dicTest?.id
                val documents = dicTest?.documents

                val originalPrice = testItem?.price?.toFloat()
                val testName = testItem?.itemName
                val priceType = testItem?.priceType
                val testCode = testItem?.itemId

                testItem?.supplementaryTests?.forEach {
                    // This sets ids on the caller's supplementary test objects, matching them to
                    // the itemList entry by itemRelation. Any without a match get a null id.
                    it.id = dicTest?.supplementaryTests?.find { test ->
                        test.itemRelation == it.itemRelation
                    }?.id
                }


                val paramAnalyte = testItem?.parametersAnalyte
                // itemList values win for parameters and lmpDate, but for mspMinPrice the test's
                // own value wins and itemList is only the fallback.
                val parameters = dicTest?.parameters ?: testItem?.parameters
                // The serial number is 1-based and taken before the add, so the third item gets 3.
                // Null entries in tests still add an item with null fields, so they are counted
                // too.
                val serialNo = docItem.size + 1
                val isPackage = testItem?.xIsPackage == 1
                val isDcpPanel = testItem?.isDcpPanel
                val isRefGuideNew = testItem?.refGuideNew
                // A missing charge factor counts as 1.
                val hcChargeFactor = testItem?.hcChargeFactor ?: 1
                // The burned flag is looked up only for DCP users, by matching the patient's tests
                // on item id; for anyone else, or when nothing matches, it is false.
                val isDcpBurned =  if (dcpHelper.viewModel.patient?.isDcpUser == true) {
                    dcpHelper.patientTests
                        .firstOrNull { it?.itemId.equals(testCode) }?.isBurnedTest ?: false
                } else false
                val specialHcCharge = testItem?.specialHcCharge
                val docs = testItem?.documents
                val isDateMandatory = testItem?.testDateMandatory
                val fromDays = testItem?.fromDays
                val toDays = testItem?.toDays
                val lmpDate = dicTest?.lmpDate ?: testItem?.lmpDate
                val isFixedPrice = testItem?.fixedPrice
                val mspMaxPrice = testItem?.mspMaxPrice?.toFloat()
                val mspMinPrice = testItem?.mspMinPrice?.toFloat() ?: dicTest?.mspMinPrice
                val nspPrice = testItem?.nspPrice
                val testPhleboType = testItem?.testPhleboType
                val superPanelCodes = testItem?.superPanelTestCodes

                val categoryName = testItem?.categoryName
                val categoryCount = testItem?.categoryCount
                val iconUrl = testItem?.iconName
                val isFreeDcpTest = dicTest?.isFreeDcpTest
                val isInstantResult = testItem?.instantResults
                val wellnessItemId = testItem?.wellnessItemId
                val isRadiologyTest = testItem?.radiology
                val isTbTest =
                    viewModel.containsTbTest(testItem)
                val dcpComponentTestCount = testItem?.componentsCount
                docItem.add(
                    TestInfoItem(
                        amount = price,
                        documents = documents,
                        id = id,
                        serialNo = serialNo,
                        itemCode = testCode,
                        itemName = testName,
                        originalPrice = originalPrice,
                        discount = 0f,
                        discountAmount = 0f,
                        priceType = priceType,
                        xIsPackage = isPackage,
                        hcChargeFactor = hcChargeFactor,
                        specialHcCharge = specialHcCharge,
                        refGuideNew = isRefGuideNew,
                        nspPrice = nspPrice,
                        mspMinPrice = mspMinPrice,
                        mspMaxPrice = mspMaxPrice,
                        docs = docs,
                        parameters = parameters,
                        supplementaryTests = testItem?.supplementaryTests,
                        paramAnalyte = paramAnalyte,
                        fromDays = fromDays,
                        toDays = toDays,
                        isDateMandatory = isDateMandatory,
                        lmpDate = lmpDate,
                        isDcpPanel = isDcpPanel,
                        isFreeDcpTest = isFreeDcpTest,
                        isDcpBurned = isDcpBurned,
                        fixedPriceMsp = isFixedPrice,
                        nPhleboType = testPhleboType,
                        superPanelCodes = superPanelCodes,
                        categoryName = categoryName,
                        categoryCount = categoryCount,
                        iconName = iconUrl,
                        isInstantResult = isInstantResult,
                        wNItemId = wellnessItemId,
                        radiologyTest = isRadiologyTest,
                        isTbTest = isTbTest,
                        dcpComponentTestCount = dcpComponentTestCount
                    )
                )
            }
        }
        return docItem
    }
    // to fetch the tests of the current order
    fun fetchTests() {
        selectedTests?.clear()
        val cartTestsCode = ArrayList<String>()
        // In editable mode, codes come from the adapter's TestsData row, otherwise from cartTests.
        // Null codes are skipped in both cases.
        if (viewModel.isEditable) {
            val testDataItem =
                viewModel.reviewAdapter.findItem(ReviewOrderItem.TestsData::class.java)
            testDataItem?.testList?.forEach { testItem ->
                testItem.testCode?.let { cartTestsCode.add(it) }
            }
        } else {
            viewModel.cartTests.forEach { testItem ->
                testItem?.testCode?.let { cartTestsCode.add(it) }
            }
        }
        if (cartTestsCode.isNotEmpty()) {
            // Any other orderType sends no request.
            when (viewModel.orderType) {
                "homeCol" -> {
                    // Both branches cast viewModel to CartViewModel2, and the cast throws for any
                    // other type.
                    val homepageViewModel = (viewModel as CartViewModel2)
                    val slotOptions = homepageViewModel.patient?.run {
                        // Slot options are sent only for orderPatientType 2, as that patient's
                        // invoice account; otherwise null is passed.
                        if (orderPatientType == 2)
                            patientTypeInfo?.inVoiceAccount
                        else null
                    }
                    viewModel.checkTestsAvailabilityDefaults(cityId, cartTestsCode, slotOptions)
                        .observe(
                            this,
                            ViewModelObserverForwarder(this)
                        )
                }
                "labVisit" -> {
                    // The intent extra "labCode" is used only when the view model has no lab code.
                    val labCode = viewModel.labCode ?: intent.extras?.getString("labCode")
                    if (labCode != null) {
                        val homepageViewModel = (viewModel as CartViewModel2)
                        val slotOptions = homepageViewModel.patient?.run {
                            if (orderPatientType == 2)
                                patientTypeInfo?.inVoiceAccount
                            else null
                        }
                        viewModel.addTestsToLabCartWithDefaults(
                            labCode,
                            cartTestsCode,
                            slotOptions,
                            viewModel.warehouseCode
                        )
                            .observe(
                                this,
                                ViewModelObserverForwarder(this)
                            )
                    } else {
                        showLongToast(
                            this,
                            "Lab code is missing"
                        )
                    }
                }
            }
        } else {
            // No request is made on this path, so the progress indicator is dismissed here.
            // delayMillis is 0.
            dismissProgressAfter(delayMillis)
            //checking if all the tests are removed from cart then removing order amount
            val testsData =
                viewModel.reviewAdapter.findItem(ReviewOrderItem.TestsData::class.java)
            testsData?.let {
                val tests = it.testList
                // The review list is emptied only when the cart is empty too, and the row and
                // amount are then refreshed.
                if (tests?.isNotEmpty() == true && (viewModel as CartViewModel2).cartTests.isEmpty()) {
                    tests.clear()
                    viewModel.reviewAdapter.notifyItemChanged(it.order)
                    setAmount()
                }
            }

            showTests()
            showBilling()
        }
    }

    override fun onCountDownTick(value: String?, isEnded: Boolean) {
        // A running countdown clears the expired state and closes any expired-slot dialog.
        if (!isEnded) {
            binding.buttonContainer?.visibility = View.VISIBLE
            binding.footerText?.text = value
            isSlotExpired = false
            alertDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        } else {
            // This makes sure a preferences instance exists before SlotExpiryTime is blanked.
            AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
            AppPreferences.putString("SlotExpiryTime", "")
            // Unregistering stops further ticks once the slot has ended.
            unregisterCountDownReceiver()
            isSlotExpired = true
            // The dialog is built once and kept. Later ended ticks only show it again if it is
            // hidden.
            if (alertDialog == null) {
                alertDialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.slot_expired))
                    .setMessage(getString(R.string.slot_expired_message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        startActivity(HomeActivity::class.java,false)
                    }
                    .create()
                // The button colour is set on show because AlertDialog buttons are not available
                // before then.
                alertDialog?.setOnShowListener {
                    val textColor = getColor(R.color.colorText22)
                    alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                        ?.setTextColor(textColor)
                }
                // The dialog is shown only while the activity is at least STARTED.
                if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    alertDialog?.show()
                }else{
                    autoApplyEnabled = true
                }
            } else {
                if (alertDialog?.isShowing == false) {
                    if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        alertDialog?.show()
                    }else{
                        autoApplyEnabled = true
                    }
                }
            }
        }
    }
    private var baseAmount = 0f
    private var totalAmount = 0f
    private var couponAdjustedAmount = 0f
    private var discountAmount = 0f

    private val delayMillis = 0L
    fun showBillingSummary(sprOrderId: String?) {
        val testDataItem = viewModel.reviewAdapter.findItem(ReviewOrderItem.TestsData::class.java) as ReviewOrderItem.TestsData?
        val testList = testDataItem?.testList?.let { ig.p_2.X(it) } ?: emptyList()

        // With no tests, no CouponManager is created and only a toast is shown.
        if (testList.isNotEmpty()) {
            val addressData = viewModel.reviewAdapter.findItem(ReviewOrderItem.HomeCollectionAddress::class.java) as ReviewOrderItem.HomeCollectionAddress?
            val addressItem = addressData?.address
            val billDetails = (viewModel.reviewAdapter.findItem(ReviewOrderItem.BillDetails::class.java) as ReviewOrderItem.BillDetails?)?.billDetails

            val orderId = viewModel.orderId
            // This requires a PatientDetails row; `!!` throws if it is missing.
            val patientItem = (viewModel.reviewAdapter.findItem(ReviewOrderItem.PatientDetails::class.java) as ReviewOrderItem.PatientDetails?)?.patient!!

            couponActionHelper = CouponManager(
                supId = orderId,
                supSprId = sprOrderId,
                hcCharge = billDetails?.homeCollectionCharge ?: 0f,
                patient = patientItem, tests = testList,
                viewState = discountViewModel, city = addressItem?.address?.city
            )
            fun onDiffCalculated() {
                lifecycleScope.launch {
                    delay(1500L)
                }
            }
            // The callback arguments are the updated test list, the new base, an ignored value,
            // the new total including HCC, and the coupon-adjusted amount.
            couponActionHelper?.onCouponUpdated = { testInfoList, newBase, _, newHcc, newAdj ->
                baseAmount = newBase.toFloat()
                couponAdjustedAmount = newAdj.toFloat()
                updateTestList(testInfoList)
                var flag = false
                CouponManager.appliedCoupon?.let {
                    if(it.isFreeHcc == true){
                        flag = true
                    }
                }

                if(flag){
                    // With a free-HCC coupon, the total stays as given and discountAmount is
                    // passed both as the discount and subtracted from it.
                    totalAmount = newHcc.toFloat()
                    setAmount(baseAmount, totalAmount.minus(discountAmount), discountAmount, billDetails?.homeCollectionCharge ?: 0f, couponAdjustedAmount)

                }else{
                    // Otherwise the home collection charge is removed from the total: newHcc 600
                    // with a charge of 100 gives 500, with a discount of 0.
                    totalAmount = newHcc.toFloat().minus(billDetails?.homeCollectionCharge ?: 0f)
                    setAmount(baseAmount, totalAmount, 0f, billDetails?.homeCollectionCharge ?: 0f, couponAdjustedAmount)
                }
            }

        } else {
            showLongToast(this, "No tests available")
        }
    }
}
