/*
 * Shows lab entries from the inherited items list as summary cards and reports taps through two
 * replaceable callbacks. A tap on the whole card calls onPositionAction with the position and the
 * item. The action button calls onLabClick through LabInfoClickListener.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SummaryCardBinding2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.lab.LabItem

class LabAdapter() : PaginatedAdapter<LabItem>() {

	var onPositionAction: (Int, LabItem) -> Unit = { _, _ ->
	}
	var onLabClick: (LabItem) -> Unit = { _ -> }

	inner class LabViewHolder(val binding: SummaryCardBinding2) :
		RecyclerView.ViewHolder(binding.rootView) {
		init {
			itemView.setOnClickListener {
				if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
					onPositionAction(bindingAdapterPosition, items[bindingAdapterPosition])
				}
			}
			binding.actionButton.setOnClickListener(LabInfoClickListener(this, this@LabAdapter))
		}
	}

	override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
		val lph = (holder as LabViewHolder)
		val item = items[position]
		lph.binding.line2View.text = item?.centreName
		// The distance text is the value followed by the lab postfix string, so a distance of 3
		// gives "3" then the postfix. A null distance leaves the view empty.
		val value = if (item?.distance != null) {
			val context = lph.binding.rootView.context
			"${item.distance}${context.getString(R.string.distanc_lab_postfix)}"
		} else {
			""
		}
		lph.binding.valueView.text = value
		lph.binding.line3View.text = item?.currentDayTiming
		lph.binding.line1View.text = item?.centreAddress ?: "-"
		lph.binding.titleView.text = item?.radiologyTests ?: "${item?.pathologyTests}"
		lph.binding.subtitleView.text = item?.facilitiesString
		lph.binding.line4View.text = item?.rating ?: "   NA"

	}

	override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return LabViewHolder(
			SummaryCardBinding2.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}

	/**
	 * Sets hasFooter and appends a blank LabItem, so the list gains one extra entry with all
	 * fields unset.
	 */
	fun addPlaceholderItem() {
		hasFooter = true
		items.add(LabItem())
	}
}
