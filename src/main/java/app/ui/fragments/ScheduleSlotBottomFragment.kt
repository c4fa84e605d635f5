/*
 * Lets the user pick a date for a test slot in a bottom sheet and then opens ReviewMyOrderActivity
 * with that date as slotData. onViewCreated takes the activity-scoped ConfigViewModel, chooses the
 * first date from the lab's open state and the slot arguments, and wires the calendar and buttons.
 * selectedDate is the shared state: the initial setup and onDateSelected write it, while the book
 * button and submitResult read it. submitResult turns Result2 loading, success and error states
 * into a progress display, navigation or a toast.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.ScheduleSlotBinding
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import base.BaseActivity
import app.network.Result2
import app.viewmodel.ConfigViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity
import zalberen.com.zalberen.ui.custom.LplButton
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker

class ScheduleSlotBottomFragment : BaseBottomSheetDialog(), CalendarHorizontalPicker.DateSelectedCallback {
    /**
     * Assigned in onViewCreated; reading slotViewModel before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ConfigViewModel
    /** The host activity's slot view model, which this sheet shares. */
    val slotViewModel: ConfigViewModel get() = viewModel
    private var binding: ScheduleSlotBinding? = null
    var onSlotSelected: (SlotParcel) -> Unit = {}
    /**
     * Holds a yyyy-MM-dd string; while it is null the book button does nothing.
     */
    var selectedDate: String? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onDateSelected(calendar: Calendar) {
        // Called by the calendar picker for each date the user taps, and directly from
        // onViewCreated when a saved slot is restored.
        selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // id is updated before each lookup so that a missing view is named in the exception below.
        val view = inflater.inflate(R.layout.fragment_schedule_slot_bottom, container, false)
        var id = R.id.btnBookaTest
        val btnBookaTest = ViewBindings.findChildViewById<LplButton>(view, id)
        if (btnBookaTest != null) {
            id = R.id.calendarPicker
            val calendarPicker = ViewBindings.findChildViewById<CalendarHorizontalPicker>(view, id)
            if (calendarPicker != null) {
                id = R.id.ib_close
                val ibClose = ViewBindings.findChildViewById<ImageButton>(view, id)
                if (ibClose != null) {
                    id = R.id.iv_refernEarn
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.tvDescription
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                val root = view as RelativeLayout
                                // Only the book button, calendar picker and close button are kept
                                // in the binding; the other three views are only checked for
                                // presence.
                                binding = ScheduleSlotBinding(root, btnBookaTest, calendarPicker, ibClose)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the missing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the provider to requireActivity() returns the host activity's instance, so state
        // is shared with it; requireActivity throws if the fragment is detached.
        viewModel = ViewModelProvider(requireActivity()).get(ConfigViewModel::class.java)
        val labDetails = arguments?.getParcelable<LabItem>("labItemDetails")
        val calendar = Calendar.getInstance()

        // A null labDetails or null isOpen result leaves the calendar on today.
        val labTimingsList = labDetails?.isOpen
        // A closed lab can only be booked from the next day on
        if(labTimingsList !=null && labTimingsList.first == false){
            // The shown date moves to tomorrow, and the picker is told to refuse both past dates
            // and the current date.
            calendar.add(Calendar.DATE,1)
            binding!!.calendarPicker?.dayAdapter?.allowPastDate = false
            binding!!.calendarPicker?.allowCurrentDate = false
        }
        val slotParcel = arguments?.getParcelable<SlotParcel>("slotData")
        // A saved slot date is restored only when slotUpdate is true and that date is today; every
        // other case falls through to the else branch.
        if (arguments?.getBoolean("slotUpdate") == true && DateTimeUtils.isTodayDate(slotParcel?.slotDate,"yyyy-MM-dd")) {
            selectedDate = slotParcel?.slotDate
            selectedDate?.let {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val parsedDate = dateFormat.parse(it)
                parsedDate?.let { date -> binding!!.calendarPicker?.setDate(date)
                    // selectedDate is set again from the picker's own calendar, so it follows
                    // whatever date setDate actually applied.
                    binding!!.calendarPicker?.calendar?.let { onDateSelected(it) }
                }
            }
        } else {
            // Shows and stores the default date, for example tomorrow's date when the lab is
            // closed and today's otherwise.
            binding!!.calendarPicker?.setDate(calendar.time)
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
        }
        // Must run after the binding is built in onCreateView, because it attaches the book
        // button's listener.
        setupRx()
        binding!!.ibClose.setOnClickListener { dismiss() }
        // From here on, every date the user picks overwrites selectedDate through onDateSelected.
        binding!!.calendarPicker?.setCalendarClickItemCallBack(this)

    }

    private fun setupRx() {
        binding!!.btnBookaTest.setOnClickListener {
            if (selectedDate != null) {
                // A copy of the fragment's own arguments is forwarded as extras, with the picked date as slotData.
                val args = Bundle(arguments ?: Bundle()).apply {
                    // Only the date is filled in; the other four SlotParcel fields are null.
                    putParcelable("slotData", SlotParcel(selectedDate.orEmpty(), null, null, null, null))
                }
                BaseActivity.startActivityWithAnim(
                    baseActivity,
                    ReviewMyOrderActivity::class.java,
                    args
                )
                // The sheet closes only after navigation is started; a click with a null date
                // neither navigates nor dismisses.
                dismiss()
            }
        }
    }

    /**
     * Only a Success whose responseData is a CreateOrderResponse reaches super.submitResult;
     * Loading, Error and other success types are handled here alone.
     */
    override fun <T> submitResult(result: Result2<T>) {
        if (result is Result2.Loading) {
            BaseActivity.showLoadingMessage(baseActivity)
        } else if (result is Result2.Success) {
            BaseActivity.dismissProgressQuick(baseActivity)
            if (result.responseData is CreateOrderResponse) {
                super.submitResult(result)
                val response = result.responseData as CreateOrderResponse
                // Navigation needs both a status of 200 and a selected date; otherwise the
                // progress is hidden and the sheet stays open.
                if (response.status == 200 && selectedDate != null) {
                    val slot = SlotParcel(selectedDate.orEmpty(), null, null, null, null)
                    // Unlike the book button, this writes into the fragment's own arguments bundle
                    // in place; if arguments is null, args is null.
                    val args = arguments?.apply {
                        putString("order_id", response.data?.id)
                        putParcelable("createOrderResponse", response.data)
                        putParcelable("slotData", slot)
                    }
                    BaseActivity.startActivityWithAnim(
                        baseActivity,
                        ReviewMyOrderActivity::class.java,
                        args
                    )
                    dismiss()
                }
            }
        } else if (result is Result2.Error) {
            BaseActivity.dismissProgressQuick(baseActivity)
            // The error body's message is shown when there is an error body, and result.msg
            // otherwise.
            result.errorBody?.let {
                CommonUtils.showLongToast(this, it.message)
            } ?: run {
                CommonUtils.showLongToast(this, result.msg)
            }
        }
    }
}
