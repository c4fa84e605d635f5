/*
 * Click listener that passes an upload row's current adapter position and data to the adapter's
 * onItemAction, with action code 2.
 */
package app.ui

class ItemClickListener6(
    private val owner: MixedItemAdapter2<*>,
    private val holder: MixedItemAdapter2<*>.UploadViewHolder,
    private val data: Any?
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        owner.onItemAction(
            holder.bindingAdapterPosition,
            data,
            2
        )
    }
}
