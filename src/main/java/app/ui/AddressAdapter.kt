/*
 * Shows a paged list of saved addresses whose row behaviour depends on the source string:
 * "selectAddress" rows pick an address and offer an edit button, while "ManageAddress" rows offer
 * edit and delete. Rows whose item is flagged deleted switch to a separate delete layout through
 * the view type. Callers set source, selectedAddress and the three callbacks before rows bind, and
 * report paging progress through updateLoadState.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDeletePagingBinding
import app.databinding.RowAddressItemBinding
import app.helpers.CommonUtils
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.address.UserSavedAddress

class AddressAdapter : PagedListAdapter<UserSavedAddress, RecyclerView.ViewHolder>(UserSavedAddress.DiffCallBack) {

    /**
     * Read on every bind; only "selectAddress" and "ManageAddress" attach click handlers, so any
     * other value leaves rows display-only.
     */
    var source: String? = null
    /**
     * Last state passed to updateLoadState; any non-null state other than Loaded counts as an
     * extra trailing row.
     */
    var loadState: Result2<Any?>? = null
    /**
     * Position of the highlighted row, -1 for none; bind writes it when a row matches
     * selectedAddress and reads it when selectedAddress is null.
     */
    var selectedPosition: Int = -1
    var selectedAddress: UserSavedAddress? = null
    var onAddressSelected: (address: UserSavedAddress) -> Unit = { }
    var onAddressEdit: (address: UserSavedAddress) -> Unit = { }
    var onRetry: () -> Unit = { }

    /**
     * Deleted items map to 0, which onCreateViewHolder turns into a DeleteViewHolder; every other
     * item, including a null placeholder, maps to 1.
     */
    public override fun getItemViewType(position: Int): Int = if (getItem(position)?.isDeleted == true) 0 else 1

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddressViewHolder -> {
                val item: UserSavedAddress? = getItem(position)
                item?.apply {
                    holder.itemView.apply {
                        holder.binding.apply {
                            // Reset first because holders are reused, so a recycled row does not
                            // keep the tick of the row it last showed.
                            ivSelect?.isSelected = false
                            viewLine?.let { CommonUtils.showView(it) }
                            tvAddressType?.text = address?.tagging
                            tvAddressDetails?.text = address?.getFormattedAddress()
                            ivAddressType?.let { CommonUtils.setAddressIcon(it, address?.tagging) }

                            when (source) {
                                "selectAddress" -> {
                                    holder.itemView.setOnClickListener { onAddressSelected.invoke(item) }
                                    // A row matches on an exact, case-sensitive id, and the match
                                    // also records its position, which is used for the tick
                                    // whenever selectedAddress is null.
                                    if (selectedAddress != null && _id.equals(selectedAddress?._id, ignoreCase = false)) {
                                        selectedPosition = holder.bindingAdapterPosition
                                        ivSelect?.isSelected = true
                                    } else if (selectedAddress == null) ivSelect?.isSelected = holder.bindingAdapterPosition == selectedPosition

                                    ivDelete?.setImageResource(R.drawable.ic_edit)
                                    ivDelete?.setOnClickListener { onAddressEdit.invoke(item) }
                                    ivDelete?.let { CommonUtils.showView(it) }
                                }
                            }

                            when (source) {
                                "ManageAddress" -> {
                                    ivSelect?.setImageResource(R.drawable.ic_edit)
                                    ivSelect?.setOnClickListener { onAddressEdit.invoke(item) }
                                    ivDelete?.setImageResource(R.drawable.ic_trash)
                                    ivDelete?.let { CommonUtils.showView(it) }
                                    ivDelete?.setOnClickListener {
                                        // Flags the item in place rather than removing it; the
                                        // rebind then gets view type 0 and shows the delete
                                        // layout.
                                        item.isDeleted = true
                                        notifyItemChanged(holder.bindingAdapterPosition)
                                    }
                                    ivDelete?.let { CommonUtils.showView(it) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE -> AddressViewHolder(RowAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> DeleteViewHolder(ItemDeletePagingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun updateLoadState(loadState: Result2<Any?>?) {
        val previousState: Result2<Any?>? = this.loadState
        // Both flags treat null and Loaded as no extra row. Example: going from null to a
        // non-Loaded state makes only hasExtraRow true, so an insert is notified; returning to
        // Loaded notifies a removal; switching between two different non-Loaded states only
        // refreshes the last row.
        val hadExtraRow: Boolean = previousState != null && previousState !is Result2.Loaded
        val hasExtraRow: Boolean = loadState != null && loadState !is Result2.Loaded
        this.loadState = loadState
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) notifyItemRemoved(itemCount)
            else notifyItemInserted(itemCount)
        } else if (hasExtraRow && previousState != loadState) notifyItemChanged(itemCount - 1)
    }

    inner class AddressViewHolder(val binding: RowAddressItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DeleteViewHolder(binding: ItemDeletePagingBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        private const val ITEM_VIEW_TYPE: Int = 1
    }
}
