/*
 * Lists appointment time slots as selectable cards, each labelled with a start time or a start–end
 * range. The slot length is worked out from the first two slots, cached in durationMinutes, and
 * used to fill each item's toTime. Selection is tracked by selectedPosition; while nothing is
 * selected, an enabled slot whose time equals preselectedSlot.fromTime is shown as checked and
 * reported through onSlotPreselected. Click handling for each row goes to SlotClickListener2,
 * which receives the item, the row view, the adapter and the holder.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.SlotItemBinding
import app.helpers.DateTimeUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.network.response.slot.SlotsItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class SlotAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Null is treated as an empty list.
   */
  var slots: List<SlotsItem>? = null
  var altBackground = false
  /**
   * -1 means no slot is selected; it is compared with each holder's bindingAdapterPosition.
   */
  var selectedPosition: Int = -1
  var onSlotClick: (SlotsItem?) -> Unit = SlotClickDefault
  var onSlotPreselected: (SlotsItem) -> Unit = SlotSelectDefault
  var preselectedSlot: SlotParcel? = null
  /**
   * 0 means not yet known; onBindViewHolder then tries to compute it and leaves it at 0 when it
   * cannot, so the attempt repeats on later binds.
   */
  var durationMinutes = 0L

  override fun getItemCount(): Int {
    return slots?.size ?: 0
  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // onCreateViewHolder only ever creates SlotViewHolder, so this cast holds for this adapter's
    // rows.
    val viewHolder = holder as SlotViewHolder
    slots?.let { slots ->
      val item = slots[position]
      if (durationMinutes == 0L) {
        // Slot length in minutes, taken from the gap between the first two slots
        if (!slots.isNullOrEmpty() && slots.size >= 2) {
          // slice(0..1) yields exactly the first two slots, since the size was checked to be at
          // least 2.
          slots.slice(0..1).let { pair ->
            durationMinutes = try {
              // A null time becomes an empty string, which fails to parse; d1 is parsed only when
              // d2 parsed, and any null or exception leaves the duration at 0.
              val t1 = pair.firstOrNull()?.time ?: ""
              val t2 = pair.lastOrNull()?.time ?: ""
              val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
              val d2 = sdf.parse(t2)?.time
              val d1 = if (d2 != null) sdf.parse(t1)?.time else null

              // The order of the two times does not matter because of abs. For example, "09:00"
              // and "09:30" give 1,800,000 ms / 60,000 = 30.
              val diff = if (d1 != null && d2 != null) abs(d1 - d2) / (1000 * 60) else null
              diff
            } catch (e: Exception) {
              null
            } ?: 0L
          }
        }
      }
      with(viewHolder.itemView)
      {
        // Recomputed on every bind from selectedPosition, so a reused row does not keep an earlier
        // check mark.
        item.isChecked = (selectedPosition == viewHolder.bindingAdapterPosition)
        // Preselection applies only before a slot is picked and only to enabled slots; the
        // callback runs on every bind that matches, not just the first.
        if (preselectedSlot != null && selectedPosition == -1 && item.isEnabled()) {
          if (item.time != null && item.time == preselectedSlot?.fromTime) {
            item.isChecked = true
            onSlotPreselected(item)
          }
        }
        // Without a known duration toTime is empty, and the label then shows the start time alone,
        // e.g. "09:00" rather than "09:00 - 09:30".
        val toTime =
          if (durationMinutes > 0L) DateTimeUtils.addMinutesToTime(
            durationMinutes.toInt(),
            item.time ?: ""
          ) else ""
        item.toTime = toTime

        viewHolder.binding.slotTime.text =
          if (item.toTime.isEmpty()) item.time else "${item.time} - ${item.toTime}"
        viewHolder.itemView.setOnClickListener(SlotClickListener2(item, viewHolder.itemView, this@SlotAdapter2, viewHolder))
        viewHolder.binding.slotRootLayout.isSelected = item.isChecked

        // Elevation follows selectedPosition, not isChecked, so a preselected slot keeps the lower
        // elevation.
        if (viewHolder.bindingAdapterPosition == selectedPosition) {
          viewHolder.binding.slotCard.cardElevation =
            resources.getDimension(R.dimen.elevation_4)
        } else {
          viewHolder.binding.slotCard.cardElevation =
            resources.getDimension(R.dimen.elevation_1)
        }
        if (item.isChecked) {
          // With altBackground the same drawable is used whether or not the slot is checked; only
          // the text colour tells them apart.
          viewHolder.binding.slotRootLayout.setBackgroundResource(
            if (!altBackground) R.drawable.bg_selected_slot else R.drawable.bg_stroke_rectangle_solidate_gradient
          )
          viewHolder.binding.slotTime.setTextColor(
            ContextCompat.getColor(
              context,
              R.color.colorEndeavour
            )
          )
        } else {
          viewHolder.binding.slotRootLayout.setBackgroundResource(
            if (!altBackground) R.drawable.rectangle_rounded_corners_green_stroke else R.drawable.bg_stroke_rectangle_solidate_gradient
          )
          viewHolder.binding.slotTime.setTextColor(
            ContextCompat.getColor(
              context,
              R.color.colorMineShaft
            )
          )
        }
        // Reset first because holders are reused and the block below may have disabled this view
        // for an earlier item.
        viewHolder.binding.slotRootLayout.isEnabled = true
        // A disabled slot that is checked keeps its selected look; otherwise grey text and the
        // unselected background replace the styling set above.
        if (!item.isEnabled() && !item.isChecked)
        {
          viewHolder.binding.slotRootLayout.isEnabled=false
          viewHolder.binding.slotTime.setTextColor(
              ContextCompat.getColor(
                  context,
                  R.color.colorWarmGrey
              )
          )
          viewHolder.binding.slotRootLayout.setBackgroundResource(R.drawable.slot_unselect_back)
        }
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.layout_schedule_slot_list_item, parent, false)
    // Bind the row's views; a missing one fails with the id that was not found
    var missingId = R.id.slotCard
    val slotCard = ViewBindings.findChildViewById<CardView>(view, R.id.slotCard)
    if (slotCard != null) {
      missingId = R.id.slotCheckBox
      // slotCheckBox and tv_isAvailable must exist but are not kept in SlotItemBinding.
      if (ViewBindings.findChildViewById<CheckBox>(view, R.id.slotCheckBox) != null) {
        missingId = R.id.slotRootLayout
        val slotRootLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.slotRootLayout)
        if (slotRootLayout != null) {
          missingId = R.id.slotTime
          val slotTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.slotTime)
          if (slotTime != null) {
            missingId = R.id.tv_isAvailable
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_isAvailable) != null) {
              // The layout root must be a LinearLayout, otherwise this cast throws.
              val binding = SlotItemBinding(view as LinearLayout, slotCard, slotRootLayout, slotTime)
              return SlotViewHolder(binding)
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  inner class SlotViewHolder(val binding: SlotItemBinding) :
    RecyclerView.ViewHolder(binding.root)
}
