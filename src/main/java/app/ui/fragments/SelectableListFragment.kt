/*
 * Shows any list of items in a bottom sheet and hands the tapped item back to the caller.
 * showPicker puts the title, items and callback in fields rather than in the arguments bundle.
 * onViewCreated copies them into the title view and a lazily created MixedItemAdapter.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.BaseBottomSheetDialog
import app.databinding.DropDownBinding
import app.ui.MixedItemAdapter

class SelectableListFragment<T : Any> : BaseBottomSheetDialog() {

    var title: String? = null
    var items: List<T>? = null
    private var binding: DropDownBinding? = null
    private val adapter: MixedItemAdapter<T> by lazy { MixedItemAdapter() }

    var onItemSelected: (T) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DropDownBinding.inflate(inflater, container).also { binding = it }.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.titleView.text = title

        binding!!.closeIcon.setOnClickListener { this.dismiss() }

        // A null items list is passed to submitList as is.
        adapter.submitList(items)
        // The sheet is dismissed before onItemSelected runs.
        adapter.onItemClick = { item ->
            dismiss()
            onItemSelected(item)
        }
        binding!!.itemsRecyclerView.adapter = adapter
    }

    companion object {
        fun <T : Any> showPicker(
            title: String? = null,
            items: List<T>,
            onItemSelected: (T) -> Unit = {},
        ): SelectableListFragment<T> {
            return SelectableListFragment<T>().apply {
                // Set to an empty bundle; no values are stored in it.
                arguments = bundleOf()
                this.items = items
                this.title = title
                this.onItemSelected = onItemSelected
            }
        }
    }
}
