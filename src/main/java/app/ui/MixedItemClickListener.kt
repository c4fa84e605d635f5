/*
 * Close-icon handler for upload rows that reports the holder's position, the item and code 1 to
 * the adapter's onItemAction.
 */
package app.ui

import android.view.View

class MixedItemClickListener(
	val adapter: MixedItemAdapter2<*>,
	val holder: MixedItemAdapter2<*>.UploadViewHolder,
	val item: Any?
) : View.OnClickListener {
	override fun onClick(view: View?) {
		adapter.onItemAction(holder.bindingAdapterPosition, item, 1)
	}
}
