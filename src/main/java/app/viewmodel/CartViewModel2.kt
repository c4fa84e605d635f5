/*
 * Holds the state of a lab-test cart flow and exposes its server and local-database calls. Each
 * fetch or submit method wraps one call in a liveData builder, mostly on Dispatchers.IO, so the
 * call starts only once the returned LiveData is observed, and it carries an event id or request
 * code. The other methods check a candidate test against the shared selectedTests, cartTests and
 * patient before it is added. validateTest chains the gender, age and super panel checks and
 * stores the first message on the test. The add-on and linked-test helpers also read
 * selectedTests, so it must be filled before they are called.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.helpers.SecurePreferences
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCart
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCartAttrs
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.add.CartTestAttributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest
import zalberen.com.zalberen.network.request.order.cancel.CancelOrderRequest
import zalberen.com.zalberen.network.request.order.create.CreateOrderRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq
import zalberen.com.zalberen.network.request.wallet.WalletEarnAvailabilityRequest
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.order.history.getOrderPhleboType
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.TestItem

open class CartViewModel2(application: Application) : BaseViewModel(application) {

    var events = MutableLiveData<Result2<Any>>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Tests picked in the current flow. Entries may be null, and the helpers below use safe calls
     * or null checks on them.
     */
    var selectedTests: ArrayList<TestItem?> = ArrayList()

    /**
     * Items already in the server cart, matched by testCode in checkIfAlreadyInCart.
     */
    var cartTests: ArrayList<CartTestItem?> = ArrayList()

    /**
     * Cleared and rebuilt by each updateSupplementaryTests call, so it only reflects the last item
     * passed there.
     */
    var linkedTests: ArrayList<TestItem> = ArrayList()

    var flag: Boolean = false

    /** The saved address chosen for the order, and whether one has been chosen. */
    val saveAddressLiveData = MutableLiveData<zalberen.com.zalberen.network.response.address.UserSavedAddress?>()
    var isAddressSelected = false

    /** A patient picked on the screen, apart from the flow's own [patient]. */
    var selectedPatient: PatientItem? = null

    /** Whether radiology tests may be booked in this flow (a lab that allows radiology). */
    var wellnessSelected = false

    /** Packages offered in place of the picked test; the first one is shown for comparison. */
    var suggestedTests: ArrayList<TestItem> = ArrayList()

    /** Which of the given add-on codes the patient may add (answered under requestCode). */
    fun checkAddonsEligibility(addOnCodes: String, patientId: String?, requestCode: Int) =
        liveData<Result2<Any?>>(Dispatchers.IO) { SaveRecordAction(requestCode, patientId, addOnCodes)(this) }

    /** The logged-in patient's referral code. */
    fun fetchReferralCode(requestCode: Int) = liveData<Result2<*>>(Dispatchers.IO) { ProcessIdTask(requestCode)(this) }

    /** Whether referring can still earn wallet points for the patient. */
    fun walletEarnAvailability(request: WalletEarnAvailabilityRequest, requestCode: Int) =
        liveData<Result2<Any?>>(Dispatchers.IO) { with(WalletEarnAvailabilityCall(request, requestCode)) { invoke() } }


    /**
     * Asks for page [page] with a fixed page size of 20.
     */
    fun fetchPatientReports(cityId: Int?, page: Int) = liveData(Dispatchers.IO) {
        FetchPatientReports(
            eventId = EVENT_PATIENT_REPORT,
            cityId = cityId,
            limit = 20,
            page = page
        )
    }

    fun resendOtp(request: OtpRequest, requestCode: Int) = liveData(Dispatchers.IO) {
        ResendOtp(request, requestCode)
    }

    fun sendOtp(request: OtpRequest, requestCode: Int) = liveData(Dispatchers.IO) {
        otpSendBlock(request, requestCode)
    }

    /** Asks for an OTP for the request's user, like [sendOtp]. */
    fun verifyOtp(request: OtpRequest, requestCode: Int) = sendOtp(request, requestCode)

    fun fetchLabReport(report: LabReportRequest) = liveData(Dispatchers.IO) {
        FetchLabReport(EVENT_LAB_REPORT, request = report)
    }


    /**
     * WalletAmountTask(...) is passed as the builder's block itself, so it has to be a suspend
     * LiveDataScope lambda rather than a call made inside one.
     */
    fun fetchWalletDetails(req: WalletAmountDetailsReq, eventId: Int = EVENT_WALLET_DETAILS) =
        liveData(Dispatchers.IO, block = WalletAmountTask(false, req, eventId))


    fun fetchOrderHistory(cityId: Int) =
        liveData(Dispatchers.IO) {
            GetOrderHistory(cityId, EVENT_FETCH_ORDER_HISTORY)
        }

    fun removeTestFromCart(request: RemoveTestRequest) = liveData(Dispatchers.IO) {
        RemoveTest(request, EVENT_REMOVE_TEST)
    }

    /**
     * Every filter defaults to null and paging defaults to page 1 of 20, so a bare call sends no
     * filters and uses EVENT_SEARCH_TEST.
     */
    fun searchTests(
        patientId: String? = null,
        orderType: String? = null,
        orderStatus: String? = null,
        fromDate: String? = null,
        toDate: String? = null,
        pageNumber: Int = 1,
        pageSize: Int = 20,
        eventId: Int = EVENT_SEARCH_TEST
    ) = liveData(Dispatchers.IO) {
        SearchTests(
            patientId = patientId,
            orderType = orderType,
            orderStatus = orderStatus,
            fromDate = fromDate,
            toDate = toDate,
            pageNumber = pageNumber,
            pageSize = pageSize,
            eventId = eventId
        )
    }


    fun addTestsToLabCartWithDefaults(
        labCode: String,
        testCodes: List<String?>?,
        invoiceAccount: String? = null,
        warehouseCode: String? = null,
        eventId: Int = EVENT_ADD_TESTS_TO_LAB_CART
    ) = liveData(Dispatchers.IO) {
        AddTestsToLabCart(
            eventId = eventId,
            labCode = labCode,
            testCodes = testCodes,
            invoiceAccount = invoiceAccount,
            warehouseCode = warehouseCode
        )
    }


    /** The stored configs of one type (e.g. "payment_method"), answered under eventId. */
    fun fetchTestDetails(eventId: Int, configType: String) = liveData(Dispatchers.IO) {
        loadConfigCoroutine(this@CartViewModel2, configType, eventId)
    }

    /**
     * Overload taking a ready request; the TestItem overload below builds one and delegates here.
     */
    fun addTestToCart(request: AddTestToCartRequest, eventId: Int) = liveData(Dispatchers.IO) {
        AddTestToCart(request, eventId)
    }

    /** Puts [test] in the patient's cart: request 3014, or 3015 for a test added alongside another. */
    fun addTestToCart(test: TestItem, alongside: Boolean) = addTestToCart(
        AddTestToCartRequest(zalberen.com.zalberen.network.request.cart.add.Attributes(
            patientId = patient?.id ?: SecurePreferences.getLogin().getString("patientId"),
            priceType = test.priceType,
            phoneNumber = patient?.phoneNumber ?: SecurePreferences.getLogin().getString("mobNum"),
            testCode = test.itemId,
            isTest = (test.xIsPackage == 0).toString(),
            unitPrice = test.price,
            testName = test.itemName
        )), if (alongside) 3015 else 3014
    )

    fun addTestsToCart(cartRequest: AddMultipleTestsToCart) = liveData(Dispatchers.IO) {
        addTestsToCartCoroutine(cartRequest)
    }

    /** The selected patient's cart (the saved patient's when none is selected). */
    fun fetchCart() = liveData(Dispatchers.IO) {
        // Offset and limit are null here, while fetchAddOns sends the same call with paging.
        FetchCart2(patient?.id, null, null, EVENT_FETCH_CART)
    }

    /**
     * Uses the fixed event id 8001.
     */
    fun fetchPatientByPhone(accountCode: String) = liveData(Dispatchers.IO) {
        FetchPatientByPhone(eventId = 8001, accountCode = accountCode)
    }

    /**
     * Looks the city up in the local database and returns its cityId. The lookup runs in a
     * coroutine launched on viewModelScope, and the return line reads city after those launches.
     */
    fun getCityId(cityCode: String?, stateName: String?): Int {
        var city: CityEntity? = null
        // With stateName null, no lookup is launched, whatever cityCode is; a null cityCode with a
        // stateName looks up by stateName alone.
        when {
            cityCode == null && stateName != null -> {
                viewModelScope.launch { // Launches on main thread
                    city = PatientDatabase.getInstance(getApplication<Application>())
                        .cityDAO().getCity(stateName)
                }
            }
            cityCode != null && stateName != null -> {
                viewModelScope.launch {
                    city = PatientDatabase.getInstance(getApplication<Application>())
                        .cityDAO().getCity(cityCode, stateName)
                }
            }
        }

        // When city is null, the id comes from the login store's "cityId" entry, read with -1.
        return city?.cityId ?: SecurePreferences.getLogin().getInt(-1, "cityId")
    }

    /** Patients matching the phone number and id. */
    fun loadAvailability(phone: String, patientId: String) = liveData(Dispatchers.IO) {
        GetAvailableTests(eventId = 2021, phone = phone, patientId = patientId)
    }

    /**
     * Unlike most builders here, no dispatcher is given, so this block runs on the liveData
     * default context. A null eventId tags the answer with -1.
     */
    fun fetchSlotAvailability(cityId: Int?, slotString: String?, patientType: Int?, orderType: String?, eventId: Int?) = liveData {
        GetPhleboSlotDetails(
            slotString = slotString,
            cityId = cityId,
            patientType = patientType,
            eventId = eventId,
            orderType = orderType
        )
    }


    /**
     * Runs on the liveData default context; eventId tags the answer.
     */
    fun submitSlot(cityId: Int?, eventId: Int, tests: List<TestItem?>, slotString: String?) = liveData {
        PostPhleboSlotDetails(
            cityId = cityId,
            slotString = slotString,
            eventId = eventId,
            tests = tests
        )
    }

    fun createOrder(request: CreateOrderRequest) = liveData<Result2<*>>(Dispatchers.IO) {
        CreateOrderLambda(request)(this)
    }

    fun cancelOrder(request: CancelOrderRequest) = liveData(Dispatchers.IO) {
        CancelOrderSuspend(request)
    }


    fun fetchOrderDetails(eventId: Int, orderId: String) = liveData(Dispatchers.IO) {
        FetchOrderDetails(orderId, eventId)

    }

    fun payForOrder(request: OrderPaymentRequest, eventId: Int) = liveData(Dispatchers.IO) {
        PayForOrder(eventId, request=request)
    }
    fun downloadReport(path: String) = liveData(Dispatchers.IO) {
        DownloadPatientReport(reportLink = path, eventId = EVENT_REPORT)
    }

    fun fetchPatientOrders(patientId: Int?, offset: Int?) = liveData(Dispatchers.IO) {
        FetchPatientOrders(eventId = EVENT_ORDER_HISTORY, offset=offset, limit=20, patientId=patientId)
    }

    /** Tracking of one order. */
    fun fetchPackages(orderId: String) = liveData(Dispatchers.IO) {
        // Uses event id -1.
        FetchWellnessPackages(orderId = orderId, eventId = -1)
    }

    /**
     * isRateRequired defaults to true and the request code defaults to EVENT_AVAILABILITY_ERROR
     * (6000).
     */
    fun checkTestsAvailability(
        cityId: Int,
        itemCodes: List<String?>,
        accountCode: String? = null,
        isRateRequired: Boolean = true,
        requestCode: Int = EVENT_AVAILABILITY_ERROR
    ) = liveData(Dispatchers.IO) {
        CheckTestsAvailability(
            cityId = cityId,
            itemCodes = itemCodes,
            accountCode = accountCode,
            isRateRequired = isRateRequired,
            requestCode = requestCode
        )
    }

    /**
     * Same call with the default rate flag and request code.
     */
    fun checkTestsAvailabilityDefaults(cityId: Int, itemCodes: List<String?>, accountCode: String?) =
        checkTestsAvailability(cityId, itemCodes, accountCode)


    /**
     * Event ids used by the calls above. They are instance properties set at construction, before
     * any liveData block or default argument can read them.
     */
    private val EVENT_AVAILABILITY_ERROR = 6000
    private val EVENT_PATIENT_REPORT = 1202


    /**
     * Matches on testCode with a safe call, so a null code also matches a null entry or an item
     * whose testCode is null.
     */
    fun checkIfAlreadyInCart(code: String?): Boolean {
        return cartTests.find { it
                ?.testCode == code
        } != null
    }
    private val EVENT_REPORT = 1000
    private val EVENT_ORDER_HISTORY = 2033
    private val EVENT_LAB_REPORT = 1005

    private val EVENT_WALLET_DETAILS = 3000
    private val EVENT_FETCH_ORDER_HISTORY = 5000
    private val EVENT_SEARCH_TEST = 9001
    private val EVENT_ADD_TESTS_TO_LAB_CART = 6001
    private val EVENT_REMOVE_TEST = 3013
    private val EVENT_FETCH_CART = 3012


    /**
     * Add-on lists kept for the screen; getAddOnIdsToAdd resets selectedAddOns when no selected
     * test carries add-ons.
     */
    var addOns: List<AddOnsItem> = emptyList()
    var addOnOptions: List<AddOnsItem> = emptyList()
    var selectedAddOns: List<AddOnsItem> = emptyList()

    /**
     * Reads the faqQuestion config for type from the local database on the caller's thread. Any
     * exception returns Unit instead of null, so a caller gets either the DAO's result or Unit.
     */
    fun getFaqQuestionConfig(type: String): Any? {
        return try {
            PatientDatabase.getInstance(getApplication<Application>()).configDAO()
                .getConfigForType("faqQuestion", type)
        } catch (e: Exception) {
            Unit
        }
    }

    /** One page of a patient's cart. */
    fun fetchAddOns(
        patientId: String?,
        offset: Int = 1,
        limit: Int = 20,
        eventId: Int = EVENT_FETCH_ADDONS
    ) = liveData(Dispatchers.IO) {
        FetchCart2(patientId, offset, limit, eventId)
    }
    /**
     * Shared by fetchAddOns and addAddOnsToCart, so both use 3016.
     */
    private val EVENT_FETCH_ADDONS = 3016
    /**
     * Has no dispatcher, so it runs on the liveData default context, like the slot calls.
     */
    fun addAddOnsToCart(
        labCode: String,
        gender: Int,
        testCode: String?,
        invoiceAccount: String?
    )=liveData {

        SubmitOrder(labCode = labCode, gender = gender, testCode = testCode, invoiceAccount = invoiceAccount, eventId = EVENT_FETCH_ADDONS)
    }

    // Ids of add-ons not yet selected that are missing from the selected tests' add-ons
    fun getAddOnIdsToAdd(addOns: List<AddOnsItem>): ArrayList<String> {
        // Drops candidates that are already selected as tests, matching addonItemId to a selected
        // test's wellnessItemId.
        val addOnsToAdd = addOns
            .filterNot { addOn ->
                selectedTests.any { it?.wellnessItemId == addOn.addonItemId }
        }

        val addOnsToAddId = arrayListOf<String>()

        // An id is added once for each test with add-ons that lacks it. For tests A with add-ons
        // [x] and B with [y], and candidates x, y, z: A adds y and z, and B adds x and z, giving
        // [y, z, x, z], with z twice.
        val testsWithAddOns = selectedTests.filter { it?.addOns?.isNotEmpty() == true }
        testsWithAddOns.forEach { test ->
            addOnsToAdd.forEach { addOnToAdd ->
                val testAddOns = test?.addOns
                if (testAddOns != null && !testAddOns.map { it.addonItemId }.contains(addOnToAdd.addonItemId)) {
                    addOnToAdd.addonItemId?.let { addOnsToAddId.add(it) }
                }
            }
        }

        // When no selected test carries add-ons, every remaining candidate id is returned and
        // selectedAddOns is reset to empty.
        if (testsWithAddOns.isEmpty()) {
            addOnsToAdd.forEach { it ->
                it.addonItemId
                    ?.let { addOnsToAddId.add(it) }
            }
            selectedAddOns = emptyList()
        }

        return addOnsToAddId
    }

    /**
     * Maps each test to CartTestAttributes, with isTest "true" when xIsPackage is 0. Without a
     * patient, the id and phone are null, whereas the TestItem addTestToCart falls back to the
     * login store.
     */
    fun buildAddTestsRequest(testList: List<TestItem>): AddMultipleTestsToCart {

        // This local list shadows the cartTests field, which this method does not touch.
        val cartTests: MutableList<CartTestAttributes> = ArrayList()
        testList.forEach {
            val addTest = CartTestAttributes(
                it.itemId,
                it.itemName,
                it.price,
                it.priceType,
                if (it.xIsPackage == 0) "true" else "false"
            )
            cartTests.add(addTest)
        }
        val attributes = AddMultipleTestsToCartAttrs(
            patient?.id,
            patient?.phoneNumber,
            cartTests
        )
        return AddMultipleTestsToCart(attributes)
    }


    // Collects the selected tests linked to the current item through supplementary tests or analytes
    fun updateSupplementaryTests(currentItem: TestItem) {
        // Clearing first drops the links found for the previous item.
        linkedTests.clear()
        // A selected item is linked when it is a supplementary test or analyte of currentItem,
        // when currentItem is one of its own, or when both share a suppitemId or a cptCode.
        for (item in selectedTests) {
            if (currentItem.supplementaryTests?.any { it.suppitemId == item?.itemId } == true && item != null) {
                // Each rule checks none{} before adding, so an item appears at most once and in
                // selectedTests order.
                if (linkedTests.none { it.itemId == item.itemId }) linkedTests.add(item)
            }

            if (currentItem.parametersAnalyte?.any { it.cptCode == item?.itemId } == true && item != null) {
                if (linkedTests.none { it.itemId == item.itemId }) linkedTests.add(item)
            }

            if (item != null && item.supplementaryTests?.any { it.suppitemId == currentItem.itemId } == true) {
                if (linkedTests.none { it.itemId == item.itemId }) linkedTests.add(item)
            }

            if (item != null && item.parametersAnalyte?.any { it.cptCode == currentItem.itemId } == true) {
                if (linkedTests.none { it.itemId == item.itemId }) linkedTests.add(item)
            }

            // Shared supplementary case: the item and currentItem list the same suppitemId.
            if (item != null) {
                item.supplementaryTests?.forEach { suppTest ->
                    if (currentItem.supplementaryTests?.any { it.suppitemId == suppTest.suppitemId } == true) {
                        if (linkedTests.none { it.itemId == item.itemId }) linkedTests.add(item)
                    }
                }
            }

            // Shared analyte case: the item and currentItem list the same cptCode.
            if (item != null) {
                item.parametersAnalyte?.forEach { param ->
                    if (currentItem.parametersAnalyte?.any { it.cptCode == param.cptCode } == true) {
                        if (linkedTests.none { it.itemId == item.itemId }) linkedTests.add(item)
                    }
                }
            }
        }
    }


    /**
     * Returns "" when there is no patient or when sexAgeAction is neither 2 nor 3.
     */
    fun getAgeValidationMessage(testItem: TestItem): String {
        var msg = ""
        patient?.let {
            when (testItem.sexAgeAction) {
                2, 3 -> {
                // A lowAgeLimit of 0 disables the lower check. For example, with low 18 and high
                // 60, a patient of 65 gets the message, while with high 999 or 0 no upper check
                // applies.
                val patientIsUnderAge = testItem.lowAgeLimit != 0 &&
                        it.getAgeInYears() < (testItem.lowAgeLimit ?: 0)
                val testHasNoUpperLimit = testItem.highAgeLimit == 999 || testItem.highAgeLimit == 0
                val patientIsAboveMaxAge =
                    it.getAgeInYears() > (testItem.highAgeLimit ?: 0)
                if (patientIsUnderAge || (!testHasNoUpperLimit && patientIsAboveMaxAge))
                    // The message always shows itemName and lowAgeLimit, even when it was the
                    // upper limit that failed.
                    msg = String.format(getApplication<Application>().getString(R.string.alert_test_not_applicable_for_patient_age), testItem.itemName, testItem.lowAgeLimit)
            }
                else -> {
                // do nothing
            }
            }
        }
        return msg
    }


    var phleboTypes: List<String>? = null

    /**
     * Returns "" when phleboTypes is null or empty, when labCode is "labVisit", or when the test's
     * testPhleboType is in the list. Otherwise the message shows getOrderPhleboType of the list.
     * phleboTypes defaults to the field above.
     */
    fun getPhleboValidationMessage(
        phleboTypes: List<String>? = this.phleboTypes,
        testItem: TestItem,
        labCode: String? = null
    ): String {
        return if (!phleboTypes.isNullOrEmpty() && labCode != "labVisit"
            && testItem.testPhleboType !in phleboTypes)

            getApplication<PatientApplication>()
                .applicationContext.getString(R.string.test_not_available_for_phlebo_msg, getOrderPhleboType(phleboTypes))
        else ""
    }

    /** The phlebo message for a test, with the stored phlebo types and no lab. */
    fun validatePhleboWithDefault(testItem: TestItem) = getPhleboValidationMessage(testItem = testItem)

    /**
     * Returns true as soon as any selected test's itemId equals a parentCode in
     * currentItem.superPanelTestCodes.
     */
    fun hasSelectedSuperPanel(currentItem: TestItem): Boolean {
        if (!currentItem.superPanelTestCodes.isNullOrEmpty()) {
            currentItem.superPanelTestCodes?.forEach { supPanel ->
                selectedTests.forEach {
                    // Overwritten on every comparison, so after the call it holds the result for
                    // the last selected test compared. getSuperPanelMessage reads it only after
                    // calling this method.
                    currentItem.isWellnessTest = currentItem.itemId == it?.wellnessItemId
                    if (it?.itemId == supPanel.parentCode) return true
                }
            }
        }
        return false
    }

    fun getSuperPanelMessage(currentItem: TestItem): String {
        val selectedAddonTestCodes = selectedTests.filter { it?.addOns?.isNotEmpty() == true }
            .flatMap { test -> test?.addOns?.map { it.addonItemId } ?: emptyList() }
        // Add-on codes of the selected tests; an item that is one of them skips the super panel
        // rules.
        val isAddOn = currentItem.itemId in selectedAddonTestCodes
        // Checked in order: add-on, no super panels, super panel not selected, then wellness with
        // age under 15, where a missing patient counts as age 0.
        return when {
            isAddOn -> ""
            currentItem.superPanelTestCodes.isNullOrEmpty() -> ""
            // check if any of the superpanel items are selected
            !hasSelectedSuperPanel(currentItem) -> "The test code ${currentItem
                .itemId} cannot be sold without it's super panel"
            (currentItem.isWellnessTest == true) && ((patient?.getAgeInYears() ?: 0) <
                    15) -> getApplication<PatientApplication>().getString(R.string.alert_test_not_applicable_for_patient_age, currentItem
                .itemName, currentItem
                .lowAgeLimit)
            else -> ""
        }
    }

    /**
     * True with no patient, or when hcValidateAge is not 1, or when age is at least 10; for
     * example, hcValidateAge 1 with a patient of 8 gives false.
     */
    fun isHealthCheckAgeValid(
        testItem: TestItem?
    ) = patient == null || testItem?.hcValidateAge != 1 || (patient?.getAgeInYears() ?: 0) >= 10

    fun getDuplicateTestMessage(currentItem: TestItem): String {
        val alreadySelected = selectedTests.find { it?.itemId == currentItem.itemId } != null

        return if (alreadySelected)
            getApplication<Application>().getString(R.string.item_already_exist_warn)
        else
            ""

    }

    /**
     * With nothing selected, asks whether testItem is an add-on of item. Otherwise it asks whether
     * item is an add-on of any selected test.
     */
    fun isAddOnOfSelected(item: TestItem?, testItem: TestItem?): Boolean {
        if (item == null) return false
        return if (selectedTests.isEmpty() && testItem != null)
            testItem.itemId in (item.addOns?.map { it.addonItemId } ?: emptyList())
        else
            item.itemId in selectedTests.filter { it?.addOns?.isNotEmpty() == true }
                .flatMap { test -> test?.addOns?.map { it.addonItemId } ?: emptyList() }
    }

    fun getGenderValidationMessage(currentItem: TestItem): String {
        val gender = patient?.gender
        val sexAgeAction = currentItem.sexAgeAction
        // sexAgeAction 0 or 2 skips the gender check.
        if (sexAgeAction == 2 || sexAgeAction == 0) return ""
        // A value of 2 on either side matches both groups. For example, gender 0 with test sex 1
        // matches neither group, so with action 1 or 3 the message is returned.
        val maleMatches = gender in arrayOf(0, 2) && currentItem.sex in arrayOf(0, 2)
        val femaleMatches = gender in arrayOf(1, 2) && currentItem.sex in arrayOf(1, 2)
        // Any other action, such as null or an unlisted number, falls through to the message.
        if ((sexAgeAction == 1 || sexAgeAction == 3) && (maleMatches || femaleMatches))
            return ""
        return String.format(getApplication<Application>().getString(R.string.alert_test_not_applicable_for_this_patient), currentItem.itemName)
    }

    /**
     * A missing patient counts as 15, so the result is true.
     */
    fun isRatingAgeOk(): Boolean{
        return (patient?.getAgeInYears() ?: 15) >= 15
    }


    /**
     * The first non-empty message wins, in the order gender, age, super panel, and it is stored on
     * testItem.validationMsg. The duplicate and phlebo checks are not part of this.
     */
    fun validateTest(testItem: TestItem): Boolean {
        var msg = getGenderValidationMessage(testItem)

        if (msg.isEmpty())
            msg = getAgeValidationMessage(testItem)

        if (msg.isEmpty())
            msg = getSuperPanelMessage(testItem)

        testItem.validationMsg = msg
        return msg.isEmpty()
    }

    /**
     * Companion members have no instance, so this builder cannot read patient or the selections;
     * everything comes from request.
     */
    companion object {
        /** Sends [request] (tests for one patient's cart, request 3018), observed as a LiveData. */
        fun toLiveData(request: AddMultipleTestsToCart) = liveData(Dispatchers.IO) { addTestsToCartCoroutine(request) }
    }


}
