/*
 * newInstance stores the list type's name and a copy of the lines in arguments, so both survive
 * recreation. onViewCreated reads them back to set the title and fill a MixedItemAdapter of
 * strings, and onDestroyView releases the binding.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetDialog
import app.databinding.DropDownBinding

/**
 * Read-only sheet that lists lines (a lab's orders) under the title of its MergedListType; the
 * close icon dismisses it.
 */
class NoteDialog : BaseBottomSheetDialog() {
    private var binding: DropDownBinding? = null

    companion object {
        fun newInstance(type: MergedListType, labItems: List<String>) = NoteDialog().apply {
            arguments = Bundle().apply {
                putString("type", type.name)
                // The lines are copied into an ArrayList because putStringArrayList takes that
                // type.
                putStringArrayList("labItems", ArrayList(labItems))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DropDownBinding.inflate(inflater, container).also { binding = it }.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing type argument falls back to PRESCRIPTION, the enum's only entry.
        val type = MergedListType.valueOf(arguments?.getString("type") ?: MergedListType.PRESCRIPTION.name)
        binding!!.titleView.text = getString(type.title)
        binding!!.closeIcon.setOnClickListener { dismiss() }
        binding!!.itemsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.itemsRecyclerView.adapter = MixedItemAdapter<String>().apply {
            // A missing list shows no rows, because submitList treats null as empty.
            submitList(arguments?.getStringArrayList("labItems"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
