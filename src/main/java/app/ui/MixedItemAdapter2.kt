/*
 * Shows a list that may mix uploaded files and coupons, and each row's holder is chosen from the
 * runtime type of the item at that position. Holders check the item's type again when binding.
 * Every tap goes to the single onItemAction callback, with a code that tells which control fired.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DocSelectedItemBinding
import app.databinding.ItemCouponBinding
import app.helpers.getStringById
import app.helpers.setVisibleIf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.network.response.coupon.CouponItem

class MixedItemAdapter2<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * The order of this list also decides which kind of holder each row gets, because holders are
	 * built from the item at the row's position.
	 */
	var items: List<T> = ArrayList()
	/**
	 * Receives the position, the item and a code: 0 for the coupon apply button, 1 for the upload
	 * close icon and 2 for a tap on the upload preview.
	 */
	var onItemAction: (position: Int, item: Any?, code: Int) -> Unit = { _, _, _ -> }

	/**
	 * bind declares its own type parameter, so each subclass checks the item's runtime type and
	 * silently ignores items of any other type.
	 */
	abstract class MixedViewHolder<T>(parent: View) : RecyclerView.ViewHolder(parent) {
		abstract fun <T> bind(item: T)
	}

	override fun getItemCount() = items.size

	inner class UploadViewHolder(val binding: DocSelectedItemBinding) :
		MixedViewHolder<UploadFileItem>(binding.root) {
		override fun <T> bind(item: T) {
			if (item is UploadFileItem) {
				binding.fileNameView.text = item.fileTitle
				binding.previewImage.setImageBitmap(item.bitmap)
				binding.previewImage.clipToOutline = true
				binding.closeIcon.setOnClickListener(MixedItemClickListener(this@MixedItemAdapter2, this, item))
				binding.previewImage.setOnClickListener { onItemAction(bindingAdapterPosition, item, 2) }
			}
		}
	}

	inner class CouponViewHolder(val binding: ItemCouponBinding) :
		MixedViewHolder<T>(binding.root) {
		override fun <T> bind(item: T) {
			if (item is CouponItem) {
				binding.tvCouponCode.text = item.code
				binding.tvCouponApply.setOnClickListener { onItemAction(bindingAdapterPosition, item, 0) }
				binding.tvCouponDescription.setVisibleIf(item.description != null)
				binding.tvCouponDescription.text = item.description
				binding.tvKnowMore.setOnClickListener {
					// The expanded flag is stored on the item itself, so a later rebind of the
					// same item restores its expanded or collapsed look.
					item.showMore = !item.showMore
					updateShowMoreState(item)
				}
				updateShowMoreState(item)
			}
		}

		/**
		 * When expanded, this shows tvMoreInfo, the show_less label and an up arrow. When
		 * collapsed, it hides tvMoreInfo and shows know_more with a down arrow.
		 */
		fun updateShowMoreState(item: CouponItem) {
			binding.tvMoreInfo.setVisibleIf(item.showMore == true)
			if (item.showMore) {
				binding.tvKnowMore.text = binding.root.getStringById(R.string.show_less)
				binding.tvKnowMore
					.setCompoundDrawablesRelativeWithIntrinsicBounds(
						0,
						0,
						R.drawable.ic_baseline_keyboard_arrow_up_24,
						0
					)
			} else {
				binding.tvKnowMore.text = binding.root.getStringById(R.string.know_more)
				binding.tvKnowMore
					.setCompoundDrawablesRelativeWithIntrinsicBounds(
						0,
						0,
						R.drawable.ic_baseline_keyboard_arrow_down_24,
						0
					)
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (position != RecyclerView.NO_POSITION && holder is MixedViewHolder<*>) {
			holder.bind(items[position])
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// items[viewType] is the item of the row being created, so position 3 holding a CouponItem
		// gets a CouponViewHolder. Any item that is neither an upload nor a coupon falls back to
		// an upload holder.
		return when (items[viewType]) {
			is UploadFileItem -> {
				val itemBinding = DocSelectedItemBinding
					.inflate(LayoutInflater.from(parent.context), parent)
				UploadViewHolder(itemBinding)
			}
			is CouponItem -> {
				val itemBinding = ItemCouponBinding
					.inflate(LayoutInflater.from(parent.context), parent, false)
				CouponViewHolder(itemBinding)
			}
			else -> {
				val itemBinding = DocSelectedItemBinding
					.inflate(LayoutInflater.from(parent.context), parent)
				UploadViewHolder(itemBinding)
			}
		}
	}

	// The view type is the position, so onCreateViewHolder can pick the holder from the item itself.
	override fun getItemViewType(position: Int): Int {
		return position
	}
}
