/*
 * Binds lab rows in a paginated list. Each row shows the lab's details, a horizontal date picker,
 * an optional lab-order button that opens a selection dialog, and tabs of morning, afternoon and
 * evening slots. The host supplies the callback properties. Binding writes the user's choices,
 * such as the date and the order type, back into the row's LabItem before invoking those
 * callbacks, so a later rebind shows them again. Each holder builds its three tabs once, while
 * every bind creates a new slot adapter and replaces the tab listener.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLablistBinding
import app.helpers.formatDate
import app.helpers.parseDate
import app.helpers.showShortToast
import java.util.Calendar
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker
import app.helpers.visibleIf
import com.google.android.material.tabs.TabLayout
import java.util.Date
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.slot.SlotsItem

class LabListAdapter : PaginatedAdapter<LabItem>() {

    /**
     * Passed to isPatientTypeAllowed on each bind. When the item rejects it, Book Now is dimmed
     * and only shows a toast.
     */
    var patientType: Int? = null
    /**
     * True shows the date picker's year row, false hides it.
     */
    var showSlotsOnly: Boolean = false
    var patient: PatientItem? = null
    /**
     * Gets the row's item, or a new empty LabItem when the row's item is null.
     */
    var onLabClick: (LabItem) -> Unit = {
    }

    /**
     * Called after a picker date or a dialog order choice has already been stored in the item.
     */
    var onLabSelect: (LabItem) -> Unit = {
    }

    /**
     * Called twice for each dialog choice, first with the flag for today's orders and then with
     * the flag for future orders.
     */
    var onLabOrderChange: (LabItem, isOrderSelected: Boolean) -> Unit =
        { _: LabItem, _: Boolean -> }

    /**
     * Every row's slot adapter forwards its slot clicks here.
     */
    var onSlotClick: (SlotsItem?) -> Unit = {
    }

    var onTabSelected: (position: Int) -> Unit = {
    }

    /** Told the row position when a patient must be picked for that row's booking. */
    var patientRegisteredListener: (position: Int) -> Unit = {
    }

    /**
     * Each row gets its own binding, inflated without being attached to the parent.
     */
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LabViewHolder(
            ItemLablistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LabViewHolder).apply {
            // The item may be null, so every field read below is null-safe.
            val labItem = items[position]
            binding.tvLabName.text = labItem?.centreName
            // A distance of 2.5, for example, shows as "2.5" followed by the postfix string, and a
            // null distance shows as empty text.
            binding.tvLabDistance.text = labItem?.distance?.let {
                "${labItem.distance}${
                    binding.root.context.getString(
                        R.string.distanc_lab_postfix
                    )
                }"
            } ?: ""
            binding.tvLabAddress?.text = labItem?.centreAddress
            binding.tvLabPhoneNumber.text = labItem?.phoneNumber
            // With 12 pathology and 3 radiology tests this shows "12-3". A missing count is
            // rendered as "null".
            binding.tvAvailableTest.text = "${labItem?.pathologyTests}-${labItem?.radiologyTests}"
            binding.tvLabFacility.text = labItem?.facilitiesString

            itemView.setOnClickListener { onLabClick(labItem ?: LabItem()) }
            // The item's date is parsed as yyyy-MM-dd, and today is used when it is absent or
            // parseDate gives null.
            binding.calendarPicker?.setDate(
                (labItem?.date ?: "").parseDate("yyyy-MM-dd") ?: Date()
            )

            // Set again on every bind so the callback captures this row's item. The date is stored
            // in the same yyyy-MM-dd format so the next bind restores it.
            binding.calendarPicker?.setCalendarClickItemCallBack(object : CalendarHorizontalPicker.DateSelectedCallback {
                override fun onDateSelected(calendar: Calendar) {
                    labItem?.let {
                        it.date = calendar.time.formatDate("yyyy-MM-dd")
                        onLabSelect(it)
                    }
                }
            })

            // The picker's year row is only shown in slots-only mode
            if (showSlotsOnly) {
                binding.calendarPicker?.hideYearPicker = false
                binding.calendarPicker?.binding?.yearPicker?.visibility = View.VISIBLE
            } else {
                binding.calendarPicker?.hideYearPicker = true
                binding.calendarPicker?.binding?.yearPicker?.visibility = View.GONE
            }

            // Book Now is visible only when lab orders are enabled for the item.
            binding.tvBookNow?.run {
                visibleIf(labItem?.isLabOrdersEnabled == true)
                if (labItem != null && !labItem.isPatientTypeAllowed(patientType)) {
                    alpha = 0.5f
                    setOnClickListener { context.showShortToast(context.getString(R.string.lab_orders_not_allowed_for_patient_type)) }
                } else {
                    alpha = 1f
                    setOnClickListener {
                        // The elvis binds tighter than ==, so this uses isLabOrderSelected when it
                        // is non-null and isLabOrdersEnabled otherwise. For example, a previous
                        // false selection opens the dialog with None.
                        val isOrderSelectedOrVisible =
                            labItem?.isLabOrderSelected ?: labItem?.isLabOrdersEnabled == true
                        var selectedOrder = labItem?.selectedLabOrder ?: OrderSelectionOption.None

                        val labOrdersDialog = LabTestSelectionDialog.newInstance(
                            LabdialogType.LAB_ORDERS.type,
                            if (!isOrderSelectedOrVisible) OrderSelectionOption.None else selectedOrder
                        ) { orderType ->
                            labItem?.isLabOrderSelected = true
                            labItem?.selectedLabOrder = orderType
                            selectedOrder = orderType
                            labItem?.let {
                                // ClickNew sets both flags, ForToday only the flag for today's
                                // orders, and ForFuture only the flag for future orders. So
                                // ClickNew reports true twice.
                                val hasOldOrders =
                                    (selectedOrder == OrderSelectionOption.ForToday || selectedOrder == OrderSelectionOption.ClickNew)
                                val hasFutureOrders =
                                    (selectedOrder == OrderSelectionOption.ForFuture || selectedOrder == OrderSelectionOption.ClickNew)
                                onLabSelect(it)
                                onLabOrderChange(it, hasOldOrders) // Ordering old ones
                                onLabOrderChange(
                                    it,
                                    hasFutureOrders
                                ) // Ordering future ones
                            }
                            if (selectedOrder != OrderSelectionOption.None) {
                                // The label is picked by order minus 1: order 1 gives today's
                                // label, 2 the future label and 3 the new label. Any option other
                                // than None must therefore have an order from 1 to 3, or the
                                // lookup throws.
                                binding.tvBookNow?.text = listOf(
                                    R.string.lab_today_orders,
                                    R.string.lab_future_orders,
                                    R.string.lab_new_orders
                                ).map {
                                    context.getString(it)
                                }[selectedOrder.order - 1]

                                // The expand arrow is cleared once an order type is chosen.
                                binding.tvBookNow?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            }

                        }
                        (it.context as? FragmentActivity)?.supportFragmentManager?.let { manager ->
                            labOrdersDialog.show(manager, "labOrdersDialog")
                        }
                    }
                }
            }

            binding.tvSelectSlot?.setOnClickListener { view ->
                labItem?.apply {
                    // The note dialog opens only when the item has a non-null orders list.
                    orders?.let {
                        (view.context as? FragmentActivity)?.supportFragmentManager?.let { manager ->
                            NoteDialog.newInstance(MergedListType.PRESCRIPTION, labItems = it).show(
                                manager, "orderList"
                            )
                        }
                    }
                }
            }

            // The slots group shows only for QMS-enabled rows that are also expanded.
            binding.slotsGroup?.visibleIf(labItem?.isQmsEnabled == true && labItem.isExpanded)

            // Collapsed QMS rows get an expand arrow, and every other non-null item has its
            // drawables cleared, so a recycled row keeps no stale arrow. A null item leaves the
            // drawables untouched.
            if (labItem?.isQmsEnabled == true && !labItem.isExpanded) {
                binding.tvBookNow?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_arrow_expand),
                    null
                )
            } else if (labItem != null && (!labItem.isQmsEnabled || labItem.isExpanded)) {
                binding.tvBookNow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }

            // A new adapter is built on each bind. Its click lambda reads this adapter's
            // onSlotClick when the click happens, so reassigning onSlotClick later still takes
            // effect.
            val slotAdapter = SlotAdapter2().apply {
                onSlotClick = { this@LabListAdapter.onSlotClick(it) }
                altBackground = true
            }
            slotAdapter.slots = labItem?.morningSlots
            slotAdapter.notifyDataSetChanged()

            // The tab is reset to morning to match the morning slots assigned just above.
            binding.tabSlotSelection?.getTabAt(0)?.select()
            binding.rvLabSlots?.adapter = slotAdapter

            // Clearing first makes sure a recycled holder keeps a listener only for the current
            // item and slot adapter.
            binding.tabSlotSelection?.clearOnTabSelectedListeners()
            binding.tabSlotSelection?.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab 0 shows morning, 1 afternoon and 2 evening slots, and any other position
                    // empties the list.
                    slotAdapter.slots = when (tab?.position) {
                        1 -> labItem?.afterNoonSlots
                        2 -> labItem?.eveningSlots
                        0 -> labItem?.morningSlots
                        else -> null
                    }
                    slotAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Marks the list as having a footer and appends an empty LabItem to stand in for that row.
     */
    fun addPlaceholderItem() {
        hasFooter = true
        items.add(LabItem())
    }

    inner class LabViewHolder(val binding: ItemLablistBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The tabs are built once per holder rather than per bind, so recycling a row never adds
         * duplicate tabs.
         */
        init {
            val morningTab = binding.tabSlotSelection.newTab().apply {
                setCustomView(R.layout.custom_tab_lab_slot)
            }
            val afternoonTab = binding.tabSlotSelection.newTab().apply {
                setCustomView(R.layout.custom_tab_lab_slot)
            }
            val eveningTab = binding.tabSlotSelection.newTab().apply {
                setCustomView(R.layout.custom_tab_lab_slot)
            }

            binding.tabSlotSelection.addTab(morningTab)
            binding.tabSlotSelection.addTab(afternoonTab)
            binding.tabSlotSelection.addTab(eveningTab)

            // Each tab's custom view gets the label and icon for its index: 0 morning, 1
            // afternoon, 2 evening.
            for (tabIndex in 0..binding.tabSlotSelection.tabCount) {
                binding.tabSlotSelection.getTabAt(tabIndex)?.customView?.apply {
                    val tabTextView = findViewById<TextView>(R.id.tvTabText)
                    var selectedTabIcon: Drawable? = null
                    var selectedTabText: String? = null
                    when (tabIndex) {
                        0 -> {
                            selectedTabIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_morning)
                            selectedTabText = itemView.context.getString(R.string.morning)
                        }
                        1 -> {
                            selectedTabText = itemView.context.getString(R.string.afternoon)
                            selectedTabIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_afternoon)
                        }
                        2 -> {
                            selectedTabText = itemView.context.getString(R.string.evening)
                            selectedTabIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_evening)
                        }
                    }

                    tabTextView?.text = selectedTabText
                    // The icon is drawn at the start side of the tab text.
                    tabTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        selectedTabIcon,
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }
}
