/*
 * Lets the user pick a collection date and slot, holds it on the server and hands it back. Each
 * date choice calls requestSlotAvailability, which first loads the city charge and, for order
 * patient type 2, the corporate flags, then asks for slots that fill slotViewModel.repository, the
 * list adapter whose clicks call selectSlot. Review order runs blockSlot, which releases an
 * earlier hold first; a parent-slot reply may instead offer an existing order's slot in a dialog.
 * finishWithSlot then opens the review screen, sends the order update itself in the payment flow,
 * or returns the slot as this activity's result.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.SlotAdapter
import order.util.NotifyEvents
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import databinding.ScheduleSlotBinding
import databinding.SlotItemBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.network.Result2
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.request.slot.BlockSlotAttributes
import zalberen.com.zalberen.network.request.slot.BlockSlotRequest
import zalberen.com.zalberen.network.request.slot.SlotsInfoItem
import zalberen.com.zalberen.network.request.slot.UnBlockAttributes
import zalberen.com.zalberen.network.request.slot.UnBlockRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.corporate.CorporateResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.slot.CitySlotResponse
import zalberen.com.zalberen.network.response.slot.SlotAvailabilityAttributes
import zalberen.com.zalberen.network.response.slot.SlotResponse
import zalberen.com.zalberen.network.response.slot.SlotsAvailabilityRequest
import zalberen.com.zalberen.network.response.slot.SlotsItem
import zalberen.com.zalberen.network.response.slot.blockSlot.BlockSlotResponse
import zalberen.com.zalberen.network.response.slot.parentSlots.ParentSlotsAvailableRes
import zalberen.com.zalberen.network.response.slot.parentSlots.Result
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker
import app.helpers.AppPreferences
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.viewmodel.ConfigViewModel

class ScheduleSlotActivity : BaseActivity(), CalendarHorizontalPicker.DateSelectedCallback {

    /**
     * Adapter for the parent-slot dialog, created empty on first use. The main slot list uses
     * slotViewModel.repository instead.
     */
    val slotAdapter by lazy(EmptySlotListFactory)
    lateinit var slotViewModel: ConfigViewModel
    private lateinit var binding: ScheduleSlotBinding

    var selectedSlot: SlotsItem? = null
    var selectedTime: String? = null
    /**
     * Set by blockSlot to the start time plus 30 minutes, and returned as the slot's end time.
     */
    var endTime = ""
    /**
     * yyyy-MM-dd date of the slot. blockSlot and finishWithSlot fall back to today when it is
     * empty.
     */
    var selectedDate = ""
    var locality = ""
    var slotType: String? = null
    /**
     * Expiry of a hold already placed. While non-empty, blockSlot first unblocks under 5001, and
     * the success of that unblock calls blockSlot again.
     */
    var slotExpiryTime: String? = null
    var cityId: Int = -1
    /**
     * Config value whose label matches the chosen slot group's type, -1 when none. It is returned
     * in the slot parcel.
     */
    var configuredSlotValue = -1
    /**
     * True only after the user proceeds with a parent slot in the dialog. blockSlot resets it.
     */
    var parentSlotSelected = false
    var parentSlotResults: ArrayList<Result>? = null
    var selectedParentSlot: Result? = null

    /**
     * Null until resolved. For order patient type 2, requestSlotAvailability waits for the
     * corporate lookup while either is null.
     */
    private var ctlCustomer: Boolean? = null
    private var cghsCustomer: Boolean? = null
    /**
     * Whole-number sum of test prices, compared with the city minimum before the city charge is
     * applied.
     */
    private var cartAmount = INITIAL_VALUE
    var savedAddress: UserSavedAddress? = null
    /**
     * Distinct phlebo types in insertion order, sent comma-joined. Empty sends BLOOD for
     * availability and null when blocking.
     */
    val testPhleboTypes = LinkedHashSet<String>()
    private val testCodes = LinkedHashSet<String>()

    // Stored for later use after slot update API completes
    private var bookedOrderRequest: UpdateOrderRequest? = null

    companion object {
        const val INITIAL_VALUE = 0

        // Callback for slot selection
        fun selectSlot(activity: ScheduleSlotActivity, slot: SlotsItem?, index: Int) {
            // index is the slot group's position in the repository list, and that group's price
            // and type apply to the chosen slot. A null slot disables Review order.
            activity.selectedSlot = slot

            // Set charges from the slot group at this index
            if (slot != null) {
                slot.charges = activity.slotViewModel.repository.slots?.get(index)?.price
            }

            activity.selectedTime = slot?.time

            // Find config entity matching the slot type
            val slotType = activity.slotViewModel.repository.slots?.get(index)?.type
            // The label must equal the type exactly, since ignoreCase is false, and the last match
            // wins. configValue must parse as an Int.
            activity.slotViewModel.configEntities?.forEach {
                if (slotType.equals(it.configLabel, false)) {
                    activity.configuredSlotValue = it.configValue.toInt()
                }
            }

            activity.binding.btnReviewOrder.isEnabled = slot != null
        }
    }

    override fun onDateSelected(calendar: Calendar) {
        // Dropping the parcel stops an earlier restored slot from being applied to the new date;
        // the chosen slot belongs to the old date too, so it goes with Review order.
        // configuredSlotValue is reset only after the request is sent; the request's response
        // arrives later.
        slotViewModel.repository.parcel = null
        slotViewModel.lastSync = calendar.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        this.selectedDate = dateFormat.format(calendar.time)
        selectedTime = null
        selectedSlot = null
        binding.btnReviewOrder.isEnabled = false
        endTime = ""
        // requestSlotAvailability may return early while the corporate lookup runs. The lookup's
        // reply repeats the request for this date.
        requestSlotAvailability()
        configuredSlotValue = -1
    }

    override fun onPermissionGranted() {
        // Slots load after a permission grant only when the list is still empty.
        if (slotViewModel.repository.itemCount == 0) {
            requestSlotAvailability()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScheduleSlotBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        slotViewModel = ViewModelProvider(this)[ConfigViewModel::class.java]

        // Get saved address from extras
        savedAddress = intent.extras?.getParcelable("address")

        // Resolve cityId
        if (savedAddress?.address?.cityId != null) {
            // Without a city id, the id is looked up from the address's state and city; otherwise
            // it stays -1.
            cityId = savedAddress?.address?.cityId ?: -1
        } else {
            val address = savedAddress?.address
            val state = address?.state
            val city = address?.city
            if (state != null && city != null) {
                cityId = slotViewModel.getCityId(state, city)
            }
        }
        // The locality is uppercased with the English locale, and a missing one becomes empty,
        // which is sent as null later.
        locality = savedAddress?.address?.locality?.uppercase(Locale.ENGLISH) ?: ""

        val toolbar = binding.toolbarLayout.toolBar
        setupActionBar(
            toolbar,
            true,
            true,
            getString(R.string.schedule_slot_title_text)
        )

        binding.calendarPicker.setCalendarClickItemCallBack(this)

        // Load config entities
        slotViewModel.fetchSlotsList()
        // A List reply with code 4004 is stored as the config entities that selectSlot reads.
        slotViewModel.configState.observe(this, ViewModelObserverForwarder(this))

        slotExpiryTime = AppPreferences.getInstance().getString("SlotExpiryTime")

        // Setup Review Order button click
        binding.btnReviewOrder.setOnClickListener {
            blockSlot()
        }

        // Setup slot list RecyclerView
        binding.rvSelectSlot.adapter = slotViewModel.repository.apply {
            // A click selects the slot and redraws the whole list, while onSlotSelected selects
            // without redrawing.
            onSlotClick = { index, slot ->
                selectSlot(this@ScheduleSlotActivity, slot, index)
                notifyDataSetChanged()
            }
            onSlotSelected = { index, slot ->
                selectSlot(this@ScheduleSlotActivity, slot, index)
            }
        }

        // Clear stored slot expiry if not updating slot
        if (intent.extras?.getBoolean("slotUpdate") == false
            || intent.extras?.getBoolean("isSlotExpired") == true
        ) {
            // An expired hold is also cleared here, so blockSlot will not try to unblock it.
            AppPreferences.getInstance().putString("SlotExpiryTime", "")
        }

        // Update button text if coming from payment screen
        if (intent.extras?.getBoolean("fromPayment") == true) {
            binding.btnReviewOrder.text = getString(R.string.update_slot)
        }

        // Show the year switch when fewer than 7 days remain until December 31
        val maxDateLimitCalendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.MONTH, 11)  // December
        }
        // Example: four days before December 31 the third list is shown; the difference is
        // truncated to whole days.
        val todayCalendar = Calendar.getInstance()
        val dateDiff =
            maxDateLimitCalendar.timeInMillis - todayCalendar.timeInMillis
        val days = TimeUnit.DAYS.convert(
            dateDiff,
            TimeUnit.MILLISECONDS
        ).toInt()

        if (days < 7) {
            binding.calendarPicker.hideYearPicker = false
            binding.calendarPicker.binding.thirdList.visibility = View.VISIBLE
        }

        // Get patient from intent
        slotViewModel.patient = intent.extras?.getParcelable("familyMember")

        // A new order reads catalogue tests from testInCart; an address update or an existing
        // order reads order tests from testInOrder.
        val screenFlow = intent.extras?.getString("screenFlow")
        val isNewOrderFlow = screenFlow == "newOrder"
                || screenFlow == "childNewOrder"
        val isAddressUpdate = intent.extras?.getBoolean("addressUpdate") == true

        if (isNewOrderFlow && !isAddressUpdate) {
            // New order flow: collect test details from TestItem list
            intent.extras?.getParcelableArrayList<TestItem>("testInCart")
                ?.let {
                    for (item in it) {
                        item.testPhleboType?.let { t -> testPhleboTypes.add(t) }
                        testCodes.add(item.itemId)
                        // An unparsable price counts as 0, and prices are truncated; for example
                        // 499.9 adds 499.
                        val value = try {
                            item.price?.toFloat() ?: INITIAL_VALUE.toFloat()
                        } catch (e: Exception) {
                            INITIAL_VALUE.toFloat()
                        }.toInt()
                        cartAmount += value
                    }
                }
        } else {
            // Existing order: collect test details from TestInfoItem list
            intent.extras?.getParcelableArrayList<TestInfoItem>("testInOrder")
                ?.let {
                    for (item in it) {
                        item.testPhleboType?.let { t -> testPhleboTypes.add(t) }
                        item.testCode?.let { c -> testCodes.add(c) }
                        cartAmount += item.unitPrice?.toInt() ?: INITIAL_VALUE
                    }
                }
        }

        // Restore the existing slot when updating it
        if (intent.extras?.getBoolean("slotUpdate") == true
            && intent.extras?.getBoolean("isSlotExpired") != true
            && intent.extras?.getBoolean("addressUpdateNew") != true
        ) {
            // When the stored date passes isTodayDate, the picker moves to it and the date is
            // reselected. The parcel is set only after onDateSelected has cleared it, so the
            // restored slot survives.
            val slotData = intent.extras?.getParcelable<SlotParcel>("slotData")
            if (slotData != null
                && !slotData.slotDate.isNullOrBlank()
                && DateTimeUtils.isTodayDate(slotData.slotDate, "yyyy-MM-dd")
            ) {
                // Restore the previously chosen date in the picker
                slotData.slotDate?.let { slotDate ->
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .parse(slotDate)
                    if (date != null) {
                        binding.calendarPicker.setDate(date)
                        onDateSelected(binding.calendarPicker.calendar)
                        slotViewModel.repository.parcel = slotData
                    }
                }
            } else {
                // Default to today
                slotViewModel.lastSync = Calendar.getInstance().time
                // Without a usable stored slot, today's date is used and slots are requested at
                // once.
                selectedDate = DateTimeUtils.formatTimestampIso(System.currentTimeMillis())
                requestSlotAvailability()
            }
        } else {
            slotViewModel.lastSync = Calendar.getInstance().time
            selectedDate = DateTimeUtils.formatTimestampIso(System.currentTimeMillis())
            requestSlotAvailability()
        }

        // Track screen view
        NotifyEvents.sendNotify(
            JSONObject().apply { put("screen", "ScheduleSlotActivity") }
        )
    }

    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> {
                showLoadingMessage()
            }

            is Result2.Success -> {
                when (val responseData = result.responseData) {

                    is SlotResponse -> {
                        // Slot data received — update the slot adapter list
                        if (responseData.status == 200) {
                            // The previous selection refers to the old list, so it is dropped
                            // whenever a new list arrives, and Review order waits for a slot of it.
                            selectedSlot = null
                            binding.btnReviewOrder.isEnabled = false
                            // The selection is dropped with every new list, so Review order stays
                            // disabled until a slot from this list is chosen.
                            val slotList = responseData.data?.result
                            val adapter = slotViewModel.repository
                            adapter.slots = slotList?.filterNotNull()
                            adapter.notifyDataSetChanged()
                            dismissProgressAfter(250L)

                            var message = responseData.data?.message
                            if (message.isNullOrEmpty()) {
                                // With no server message, a list where no slot has a non-zero
                                // availableCount is reported as all blocked.
                                val allBlocked = slotList == null || slotList.none { slotInfo ->
                                    slotInfo?.slots?.any { slot ->
                                        (slot?.availableCount ?: 0) != 0
                                    } == true
                                }
                                if (allBlocked) {
                                    message = getString(R.string.all_slots_blocked)
                                }
                            }

                            if (!message.isNullOrEmpty()) {
                                showAlertDialog(
                                    message,
                                    getString(R.string.ok),
                                    "",
                                    {},
                                    false
                                )
                            }
                        }
                    }

                    is ParentSlotsAvailableRes -> {
                        // An empty or failed parent lookup goes straight to blocking. Otherwise
                        // the parent slots appear in a non-cancelable dialog: Proceed finishes
                        // with the chosen parent, Cancel blocks the new slot, and Close only
                        // dismisses.
                        dismissProgressAfter(250L)
                        val status = responseData.status
                        if (status != null && status == 200) {
                            val result = responseData.data?.result
                            if (result.isNullOrEmpty()) {
                                blockSlot()
                            } else {
                                parentSlotResults = responseData.data?.result as ArrayList<Result>
                                val slotInfoList = responseData.data?.result
                                    ?.map { item ->
                                        item.slotInfo?.let { slotInfo ->
                                            slotInfo.slotDate = slotInfo.slotDate ?: ""
                                            slotInfo.slotCharge = slotInfo.slotCharge ?: 0f
                                            slotInfo.type = slotInfo.type ?: -1
                                            slotInfo.fromTime = slotInfo.fromTime ?: ""
                                            slotInfo.toTime = slotInfo.toTime ?: ""
                                            slotInfo.orderUniqueId = item.orderUniqueId ?: ""
                                            slotInfo.slotName = slotInfo.slotName ?: ""
                                            slotInfo.vipSlotIds = slotInfo.vipSlotIds ?: emptyList()
                                            slotInfo.times = slotInfo.times ?: emptyList()
                                            slotInfo.patientName = item.patientName
                                                ?: slotViewModel.patient?.name
                                            slotInfo
                                        }
                                    }

                                if (!slotInfoList.isNullOrEmpty()) {
                                    val slotInfoItems = ArrayList(slotInfoList)

                                    val dialog = Dialog(this@ScheduleSlotActivity)
                                    val dialogBinding = SlotItemBinding.inflate(
                                        LayoutInflater.from(this@ScheduleSlotActivity),
                                        null,
                                        false
                                    )
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.setContentView(dialogBinding.root)
                                    dialog.setCancelable(false)
                                    dialog.setCanceledOnTouchOutside(false)
                                    dialog.window?.setDimAmount(0.5f)
                                    dialog.window?.setBackgroundDrawable(
                                        ContextCompat.getDrawable(
                                            this@ScheduleSlotActivity,
                                            R.drawable.bg_gray_rounded_corners
                                        )
                                    )

                                    @Suppress("UNCHECKED_CAST")
                                    slotAdapter.slots = slotInfoItems as ArrayList<zalberen.com.zalberen.network.response.slot.parentSlots.SlotInfo>
                                    slotAdapter.notifyDataSetChanged()
                                    dialogBinding.rvData.adapter = slotAdapter

                                    // Enable proceeding once a parent slot is picked
                                    slotAdapter.onSlotClick = {
                                        dialogBinding.proceedBtn.isEnabled = true
                                    }

                                    // selectedDate is converted and then reformatted to "dd MMM
                                    // yyyy" when parsing succeeds; on failure the first converted
                                    // text stays.
                                    var formattedSlotDate =
                                        DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd MMM yyyy hh:mm a", selectedDate, false)
                                    try {
                                        val parsed = SimpleDateFormat(
                                            "dd MMM yyyy",
                                            Locale.getDefault()
                                        ).parse(formattedSlotDate)
                                        formattedSlotDate = if (parsed != null) {
                                            SimpleDateFormat(
                                                "dd MMM yyyy",
                                                Locale.getDefault()
                                            ).format(parsed)
                                        } else {
                                            formattedSlotDate
                                        }
                                    } catch (e: Exception) {
                                    }

                                    val titleText = getString(R.string.you_already_have_order)
                                        .format(formattedSlotDate)
                                    val spannable = SpannableString(titleText).apply {
                                        // The date inside the title is bolded at its first
                                        // occurrence.
                                        val start = titleText.indexOf(formattedSlotDate)
                                        setSpan(
                                            StyleSpan(Typeface.BOLD),
                                            start,
                                            start + formattedSlotDate.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    dialogBinding.tvTitle.text = spannable

                                    dialogBinding.cancelBtn.setOnClickListener {
                                        dialog.dismiss()
                                        blockSlot()
                                    }

                                    dialogBinding.ivClose.setOnClickListener {
                                        dialog.dismiss()
                                    }

                                    dialogBinding.proceedBtn.setOnClickListener {
                                        dialog.dismiss()
                                        parentSlotSelected = true
                                        selectedParentSlot =
                                            parentSlotResults?.getOrNull(slotAdapter.selectedPosition)
                                        finishWithSlot()
                                    }
                                    dialog.show()
                                } else {
                                    blockSlot()
                                }
                            }
                        } else {
                            blockSlot()
                        }
                    }

                    is BlockSlotResponse -> {
                        // Slot successfully blocked — finish with slot
                        dismissProgressAfter(250L)
                        if (responseData.status == 200) {
                            // The hold expiry is stored so the review screen can run its countdown
                            // from it.
                            val expiryDateTime = responseData.data?.expiryDateTime ?: ""
                            AppPreferences.getInstance().putString("SlotExpiryTime", expiryDateTime)
                            finishWithSlot()
                        }
                    }

                    is UpdateOrderResponse -> {
                        // Order updated with slot info — return result to caller
                        dismissProgressAfter(250L)
                        // In the payment flow, the updated order's slot, charges and amounts go
                        // into the extras and are returned as RESULT_OK.
                        if (responseData.status == 200) {
                            val slotParcel = SlotParcel(
                                selectedDate,
                                selectedTime,
                                endTime,
                                DateTimeUtils.formatDateWithDay(slotViewModel.lastSync),
                                selectedSlot?.charges
                            )
                            // The bundle is written and then put back on the intent, so setResult
                            // carries the new keys.
                            intent?.extras?.apply {
                                putParcelable("slotData", slotParcel)
                                putParcelable("slotInfo", responseData.data?.slotInfo)
                                putFloat(
                                    "slotUpdatedPrice",
                                    responseData.data?.homeCollectionCharges ?: 0f
                                )
                                putFloat("amountAfterDiscount", responseData.data?.amountAfterDiscount
                                    ?: 0f)
                                putBoolean("freeHcc", responseData.data?.couponInfo?.isFreeHcc == true)
                                putParcelable("bookedOrderRequest", bookedOrderRequest)
                            }?.let {
                                intent?.putExtras(it)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }

                    is BaseResponse -> {
                        // Unblock or generic response
                        if (responseData.status == 200) {
                            AppPreferences.getInstance().putString("SlotExpiryTime", "")
                            slotExpiryTime = null
                            when (result.requestCode) {
                                5001 -> blockSlot()
                                5002 -> finishWithSlot()
                            }
                        }
                    }

                    is List<*> -> {
                        when (result.requestCode) {
                            4004 -> {
                                slotViewModel.configEntities =
                                    responseData as List<ConfigEntity>
                            }
                        }
                    }

                    is CorporateResponse -> {
                        if (responseData.status == 200) {
                            ctlCustomer = responseData.data?.corporate?.firstOrNull()?.isCtlCustomer ?: false
                            cghsCustomer = responseData.data?.corporate?.firstOrNull()?.isCghsCustomer ?: false
                            requestSlotAvailability()
                        }
                        dismissProgressAfter(250L)
                    }

                    is CitySlotResponse -> {
                        if (responseData.status == 200) {
                            // Apply the city home collection charge only when the cart reaches the minimum amount
                            if (cartAmount >= (responseData.data?.minAmount?.toInt() ?: 0)) {
                                val hcCharge = responseData.data?.hcCharge
                                slotViewModel.ratio = hcCharge
                                if (hcCharge != -1f) {
                                    slotViewModel.repository.phlebotomyCharge = hcCharge
                                    slotViewModel.repository.notifyDataSetChanged()
                                }
                            } else {
                                slotViewModel.ratio = -1f
                                slotViewModel.ratio?.let { value ->
                                    if (value != -1f) {
                                        slotViewModel.repository.phlebotomyCharge = value
                                        slotViewModel.repository.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is Result2.Error -> {
                // Errors are dismissed and shown by the base handler first. 2003 then clears the
                // slot list, 5001 clears the hold, and 2005 blocks anyway.
                dismissProgressAfter(250L)
                super.handleApiResult(result)
                when (result.requestCode) {
                    2003 -> {
                        // Clear stale slot data on fetch error
                        slotViewModel.repository.slots = null
                        slotViewModel.repository.notifyDataSetChanged()
                    }

                    5001 -> {
                        // Clear expiry on unblock error
                        AppPreferences.getInstance().putString("SlotExpiryTime", "")
                        slotExpiryTime = null
                    }

                    2005 -> {
                        blockSlot()
                    }
                }
            }

            is Result2.Loaded -> super.handleApiResult(result)
        }
    }

    /**
     * ratio stays null until the city charge reply arrives, so every call before then fetches it
     * again.
     */
    fun requestSlotAvailability() {
        // If the city home collection charge is not yet loaded, fetch it
        if (slotViewModel.ratio == null) {
            slotViewModel.fetchOrderHistory(cityId).observe(this, ViewModelObserverForwarder(this))
        }

        // Resolve CTL/CGHS customer status for patient type 2
        if (slotViewModel.patient?.orderPatientType == 2) {
            // For type 2 with unknown flags and an invoice account, the corporate lookup runs and
            // this call stops; its reply calls back here. Without an account both flags become
            // false.
            if (cghsCustomer == null || ctlCustomer == null) {
                val inVoiceAccount =
                    slotViewModel.patient?.patientTypeInfo?.inVoiceAccount
                if (inVoiceAccount != null) {
                    slotViewModel.fetchPatientByPhone(inVoiceAccount)
                        .observe(this, ViewModelObserverForwarder(this))
                    return
                }
                ctlCustomer = false
                cghsCustomer = false
            }
        } else {
            ctlCustomer = false
            cghsCustomer = false
        }

        val slotRequest = SlotsAvailabilityRequest(
            SlotAvailabilityAttributes(
                selectedDate,
                savedAddress?.address?.apply {
                    cityId = null
                    addressId = null
                },
                slotViewModel.patient?.orderPatientType,
                locality.ifEmpty { null },
                "Regular",
                if (testPhleboTypes.isEmpty()) "BLOOD" else testPhleboTypes.joinToString(","),
                cityId,
                cghsCustomer,
                ctlCustomer,
                testCodes
            ),
            slotViewModel.patient?.id
        )
        slotViewModel.fetchSlot(slotRequest).observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * Holds the chosen slot. The end is start plus 30 minutes, the date defaults to today, and the
     * order id is empty when none was passed. An existing hold is released first under 5001.
     */
    fun blockSlot() {
        parentSlotSelected = false

        selectedTime?.let {
            endTime = DateTimeUtils.addMinutesToTime(30, it)
        }

        if (selectedDate.isEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            selectedDate = dateFormat.format(Calendar.getInstance().time)
        }

        val orderId = intent.extras?.getString("order_id") ?: ""

        if (!slotExpiryTime.isNullOrEmpty()) {
            // Slot is already blocked — unblock before blocking again
            unblockSlot(5001, orderId)
        } else {
            val slotsList = arrayListOf(
                SlotsInfoItem(
                    selectedSlot?.name,
                    selectedSlot?.toTime?.ifEmpty { endTime },
                    selectedTime
                )
            )
            slotType = if (testPhleboTypes.isEmpty()) null else testPhleboTypes.joinToString(",")

            val attributes = BlockSlotAttributes(
                selectedDate,
                slotsList,
                orderId,
                cityId,
                locality,
                slotViewModel.patient?.orderPatientType,
                slotType,
                "Regular",
                cghsCustomer,
                ctlCustomer,
                testCodes
            )
            val blockSlotRequest = BlockSlotRequest(attributes)

            slotViewModel.blockSlot(blockSlotRequest)
                .observe(this, ViewModelObserverForwarder(this))
        }
    }

    /**
     * The reply comes back under the given code; 5001 then blocks again after success, and an
     * error clears the stored hold.
     */
    fun unblockSlot(requestCode: Int, orderId: String) {
        val unblockRequest = UnBlockRequest(UnBlockAttributes(orderId))
        slotViewModel.unblockSlot(unblockRequest, requestCode)
            .observe(this, ViewModelObserverForwarder(this))
    }

    /**
     * Returns the chosen slot in one of three ways, chosen by the slotUpdate and fromPayment
     * extras.
     */
    fun finishWithSlot() {
        val slotDate = selectedDate.ifEmpty {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(slotViewModel.lastSync ?: Date())
        }

        val slotParcel = SlotParcel(
            slotDate,
            selectedTime,
            endTime,
            DateTimeUtils.formatDateWithDay(slotViewModel.lastSync),
            selectedSlot?.charges ?: 0f,
            configuredSlotValue,
            selectedSlot?.name
        )

        val extras = intent?.extras
        extras?.apply {
            putParcelable("slotData", slotParcel)
            putString("slotType", slotType)
            putInt("slotPatientType", slotViewModel.patient?.orderPatientType ?: 0)
        }

        if (intent?.extras?.getBoolean("slotUpdate") != true) {
            // New order flow — go to ReviewMyOrderActivity
            if (selectedTime.isNullOrEmpty()) {
                extras?.putBoolean("isEmptySlot", true)
                showAlertDialog(
                    getString(R.string.slot_mandatory_pop_up_msg),
                    getString(R.string.ok),
                    "",
                    {}
                )
            } else {
                extras?.apply {
                    putBoolean("isEmptySlot", false)
                    putInt("cityID", cityId)
                    // A chosen parent slot turns the next screen into a child order built from
                    // that parent's order data and this patient.
                    if (parentSlotSelected) {
                        putString("screenFlow", "childOrder")
                        val slotInfo = selectedParentSlot?.slotInfo
                        val childOrderItem = OrderItem(
                            slotInfo = SlotInfo(
                                slotInfo?.slotDate,
                                slotInfo?.type,
                                slotInfo?.toTime,
                                slotInfo?.fromTime,
                                slotInfo?.slotCharge,
                                slotInfo?.vipSlotIds,
                                slotInfo?.slotName
                            ),
                            patientUniqueId = selectedParentSlot?.patientId?.patientUniqueId,
                            isCashOnCollection = selectedParentSlot?.isCashOnCollection,
                            paymentStatus = selectedParentSlot?.paymentStatus,
                            actualAmount = selectedParentSlot?.actualAmount,
                            homeCollectionCharges = selectedParentSlot?.homeCollectionCharges,
                            lastName = slotViewModel.patient?.lastName,
                            collectedBy = selectedParentSlot?.collectedBy,
                            createdBy = selectedParentSlot?.createdBy,
                            amountAfterDiscount = selectedParentSlot?.amountAfterDiscount,
                            createdDateTime = selectedParentSlot?.createdDateTime,
                            patientId = slotViewModel.patient?.patientId,
                            orderUniqueId = selectedParentSlot?.orderUniqueId,
                            paidAmount = selectedParentSlot?.paidAmount,
                            phoneNumber = selectedParentSlot?.patientPhoneNumber,
                            id = selectedParentSlot?.id,
                            doctorInfo = selectedParentSlot?.doctorInfo,
                            patientName = slotViewModel.patient?.name,
                            firstName = slotViewModel.patient?.firstName,
                            middleName = slotViewModel.patient?.middleName,
                            status = selectedParentSlot?.status,
                            isHomeCollection = selectedParentSlot?.isHomeCollection,
                            orderAddress = selectedParentSlot?.address,
                            parentOrderId = selectedParentSlot?.id,
                            isCreditCustomer = selectedParentSlot?.isCreditCustomer,
                            isPatientTypeValidated = selectedParentSlot?.isPatientTypeValidated,
                            isCghsCustomer = selectedParentSlot?.isCghsCustomer,
                            isChildCouponApplied = selectedParentSlot?.isCtlCouponApplied,
                            gender = slotViewModel.patient?.gender,
                            dob = slotViewModel.patient?.dob,
                            orderTypeDescription = ""
                        )
                        putParcelable("parentOrderItem", childOrderItem)
                    }
                }
                startActivityWithAnim(
                    ReviewMyOrderActivity::class.java,
                    extras,
                    if (intent.extras?.getBoolean("anotherOrder") != true) arrayOf(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) else null
                )
                finish()
            }
        } else if (intent?.extras?.getBoolean("fromPayment") == true) {
            // Payment flow — call updateOrder API directly from here
            extras?.putBoolean("parentSlotSelected", parentSlotSelected)
            // A special charge above 0 wins; otherwise the charge is the slot charge times
            // slotHcFactor. For example, slot 100 with factor 2 gives 200.
            val hcCharges = intent.extras?.getFloat("specialHcCharge") ?: -1f
            bookedOrderRequest = intent.extras?.getParcelable("bookedOrderRequest")
            // The amount after discount minus the wallet amount applied; for example 1000 − 100
            // gives 900, formatted without decimals.
            val amountAfterDiscPref = intent.extras?.let {
                it.getFloat("amountAfterDisc") - (intent.extras?.getFloat("walletAppliedAmount") ?: 0f)
            }

            bookedOrderRequest?.attributes?.apply {
                amountAfterDiscount = amountAfterDiscPref?.let { CommonUtils.formatFloatNoDecimals(it) }

                val citySlotPrice = intent.extras?.getBoolean("citySlotPrice", false) == true

                // citySlotPrice true leaves the booked charges and totals unchanged.
                if (!citySlotPrice) {
                    homeCollectionCharges = if (hcCharges > 0f) {
                        hcCharges.toString()
                    } else {
                        selectedSlot?.charges?.times(
                            intent.extras?.getInt("slotHcFactor") ?: 1
                        )?.toString() ?: "0"
                    }

                    if (intent.extras?.getBoolean("freeHcc") != true) {
                        // Payable is the amount after discount plus charges, e.g. 900 + 200 =
                        // 1100. It is left unchanged for a free-collection coupon.
                        totalPayAmount = if (amountAfterDiscPref != null && amountAfterDiscPref > 0f) {
                            (amountAfterDiscPref + (homeCollectionCharges?.toFloat() ?: 0f)).toString()
                        } else {
                            (amountAfterDiscount?.toFloat()
                                ?.plus(homeCollectionCharges?.toFloat() ?: 0f)).toString()
                        }
                    }
                }

                // endTime and selectedTime fill the toTime and fromTime positions of SlotInfo.
                slotInfo = SlotInfo(
                    selectedDate,
                    selectedSlot?.slotType,
                    endTime,
                    selectedTime,
                    selectedSlot?.charges,
                    slotName = selectedSlot?.name
                )
            }

            // The reply's UpdateOrderResponse branch returns the new slot and amounts as this
            // activity's result.
            slotViewModel.updateOrder(
                bookedOrderRequest,
                intent.extras?.getString("order_id") ?: ""
            ).observe(this, ViewModelObserverForwarder(this))
        } else {
            // Slot update from detail/cart screen — return result
            extras?.putBoolean("parentSlotSelected", parentSlotSelected)
            // A slot update from another screen returns the extras directly, including
            // parentSlotSelected and a parent order item when one was chosen.
            extras?.putBoolean("isEmptySlot", false)
            if (parentSlotSelected) {
                extras?.putString("screenFlow", "childOrder")
                val slotInfo = selectedParentSlot?.slotInfo
                val childOrderItem = OrderItem(
                    slotInfo = SlotInfo(
                        slotInfo?.slotDate,
                        slotInfo?.type,
                        slotInfo?.toTime,
                        slotInfo?.fromTime,
                        slotInfo?.slotCharge,
                        slotInfo?.vipSlotIds,
                        slotInfo?.slotName
                    ),
                    patientUniqueId = selectedParentSlot?.patientId?.patientUniqueId,
                    isCashOnCollection = selectedParentSlot?.isCashOnCollection,
                    paymentStatus = selectedParentSlot?.paymentStatus,
                    actualAmount = selectedParentSlot?.actualAmount,
                    homeCollectionCharges = selectedParentSlot?.homeCollectionCharges,
                    lastName = slotViewModel.patient?.lastName,
                    collectedBy = selectedParentSlot?.collectedBy,
                    createdBy = selectedParentSlot?.createdBy,
                    amountAfterDiscount = selectedParentSlot?.amountAfterDiscount,
                    createdDateTime = selectedParentSlot?.createdDateTime,
                    patientId = slotViewModel.patient?.patientId,
                    orderUniqueId = selectedParentSlot?.orderUniqueId,
                    paidAmount = selectedParentSlot?.paidAmount,
                    phoneNumber = selectedParentSlot?.patientPhoneNumber,
                    id = selectedParentSlot?.id,
                    doctorInfo = selectedParentSlot?.doctorInfo,
                    patientName = slotViewModel.patient?.name,
                    firstName = slotViewModel.patient?.firstName,
                    middleName = slotViewModel.patient?.middleName,
                    status = selectedParentSlot?.status,
                    isHomeCollection = selectedParentSlot?.isHomeCollection,
                    orderAddress = selectedParentSlot?.address,
                    parentOrderId = selectedParentSlot?.id,
                    isCreditCustomer = selectedParentSlot?.isCreditCustomer,
                    isPatientTypeValidated = selectedParentSlot?.isPatientTypeValidated,
                    isCghsCustomer = selectedParentSlot?.isCghsCustomer,
                    isChildCouponApplied = selectedParentSlot?.isCtlCouponApplied,
                    gender = slotViewModel.patient?.gender,
                    dob = slotViewModel.patient?.dob,
                    orderTypeDescription = ""
                )
                extras?.putParcelable("parentOrderItem", childOrderItem)
            }

            extras?.let {
                intent.putExtras(it)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // With an expired hold, Home only shows the update-slot hint so that a new slot
                // must be chosen. Every item is reported as handled.
                val isSlotExpired = intent.extras?.getBoolean("isSlotExpired") == true
                if (isSlotExpired) {
                    showToast(getString(R.string.update_slot))
                } else {
                    onBackPressed()
                }
            }
        }
        return true
    }

    /**
     * Callback that accepts an int and does nothing.
     */
    object SlotIndexNoOpCallback : (Int) -> Unit {
        override fun invoke(value: Int) {}
    }

    object SlotChangeNoOpCallback : (Int) -> Unit {
        override fun invoke(value: Int) {}
    }

    /**
     * Factory used by the lazy slotAdapter; it starts with an empty list.
     */
    object EmptySlotListFactory : () -> SlotAdapter {
        override fun invoke() = SlotAdapter(ArrayList())
    }
}
