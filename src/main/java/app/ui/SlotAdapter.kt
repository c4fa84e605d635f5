/*
 * Shows slots in a RecyclerView, one row per SlotInfo with the patient name, date and time range,
 * and order id. Row highlighting follows each slot's isSelected flag, and selectedPosition scans
 * the same flags. Each row's click goes to a SlotClickListener built from this adapter and that
 * row's slot.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAvailableSlotsBinding
import app.helpers.DateTimeUtils
import zalberen.com.zalberen.network.response.slot.parentSlots.SlotInfo

class SlotAdapter(var slots: ArrayList<SlotInfo>) :
    RecyclerView.Adapter<SlotAdapter.SlotViewHolder>() {
    /**
     * The owner can replace this; until it does, a click callback does nothing.
     */
    var onSlotClick: ((SlotInfo) -> Unit) = NoOpSlotCallback

    /** Position of the selected slot, or -1 while none is selected. */
    val selectedPosition: Int
        get() = slots.indexOfFirst { it.isSelected }

    override fun getItemCount(): Int = slots.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SlotViewHolder {
        val binding =
            ItemAvailableSlotsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return SlotViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SlotViewHolder,
        position: Int,
    ) {
        val slot = slots[position]
        with(holder.binding) {
            tvPatientName.text = slot.patientName
            // The slot date comes as yyyy-MM-dd and is shown as dd-MM-yyyy, followed by "fromTime
            // - toTime". A missing date falls back to DateTimeUtils.getCurrentDate().
            tvTime.text =
                "${
                    DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd",
                        "dd-MM-yyyy",
                        slot.slotDate ?: DateTimeUtils.getCurrentDate(),
                        false,
                    )
                }, ${slot.fromTime} - ${slot.toTime}"
            tvOrderId.text = slot.orderUniqueId
            // This is set on every bind because a recycled view keeps the previous row's selected
            // state.
            holder.itemView.isSelected = slot.isSelected

            // A new listener is attached on each bind, so it refers to the slot now shown.
            rootView.setOnClickListener(SlotClickListener(this@SlotAdapter, slot))
        }
    }

    class SlotViewHolder(
        val binding: ItemAvailableSlotsBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
