/*
 * Shows one section per SlotResultItem. Each section has a label whose icon and color depend on
 * its type, and a nested SlotAdapter2 listing its non-null slots. Every nested adapter gets the
 * shared parcel as its preselected slot, plus SlotSelectHandler and SlotResetHandler built from
 * this adapter and the section position.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutSlotSelectionBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.network.response.slot.SlotResultItem
import zalberen.com.zalberen.network.response.slot.SlotsItem

class SlotSectionAdapter : RecyclerView.Adapter<SlotSectionAdapter.SlotSectionViewHolder>() {

    /**
     * Null means no sections, and getItemCount then returns 0.
     */
    var slots: List<SlotResultItem>? = null
    var parcel: SlotParcel? = null
    /**
     * When set, replaces every section's own price in the label.
     */
    var phlebotomyCharge: Float? = null
    /**
     * Both callbacks default to no-ops and take the section position plus the slot.
     */
    var onSlotClick: (parentPos: Int, slot: SlotsItem?) -> Unit = {_, _ ->}
    var onSlotSelected: (parentPos: Int, slot: SlotsItem?) -> Unit = {_, _ ->}

    override fun getItemCount(): Int = slots?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotSectionViewHolder {
        val binding = LayoutSlotSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlotSectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SlotSectionViewHolder, position: Int) {
        // A new nested adapter is built on every bind, so nested state does not survive rebinding
        // or recycling.
        val resultAdapter = SlotAdapter2()
        val slot = slots?.get(position)
        val slotData = slot?.slots
        // A null slot list leaves the nested slots null rather than empty.
        resultAdapter.slots = slotData?.filterNotNull()
        resultAdapter.notifyDataSetChanged()
        resultAdapter.preselectedSlot = parcel
        // The handlers capture this section's position so nested events can be tied back to it.
        resultAdapter.onSlotPreselected = SlotSelectHandler(this, position)
        resultAdapter.onSlotClick = SlotResetHandler(this, position)

        val drawable: Drawable?
        val color: Int

        // Any type other than PREMIUM or REGULAR, including null, falls to the else branch.
        when (slots?.get(position)?.type) {
            "PREMIUM" -> {
                drawable = ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_regular_slot)
                color = R.color.colorEndeavour
            }
            "REGULAR" -> {
                drawable = ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_happy_hours_slot)
                color = R.color.colorAlgea
            }
            else -> {
                drawable = ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_premium_slot)
                color = R.color.colorMonza
            }
        }

        // Text is the name, a space and a line break, then "Phlebotomy charges - " and the
        // formatted amount; for example, name Morning gives "Morning \nPhlebotomy charges - "
        // followed by the amount.
        holder.binding.tvLabel?.let {
            // A set phlebotomy charge takes precedence over the section's own price
            it.text = String.format("%s %s - %s",
                slots?.get(position)?.name, "\nPhlebotomy charges", it.context.getString(R.string.amount,
                if (phlebotomyCharge == null) slots?.get(position)?.price else phlebotomyCharge))
            // Relative bounds put the icon at the start, which flips sides in right-to-left
            // layouts.
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            // color holds a resource id, so it is resolved to a color int here.
            it.setTextColor(ContextCompat.getColor(it.context, color))
        }

        // Attached after the nested adapter is fully configured.
        holder.binding.rvSlots?.adapter = resultAdapter
    }

    inner class SlotSectionViewHolder(val binding: LayoutSlotSelectionBinding) : RecyclerView.ViewHolder(binding.root)
}
