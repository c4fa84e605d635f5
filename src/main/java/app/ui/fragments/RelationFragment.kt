/*
 * Presents relation types in a bottom sheet and reports the label the user picks. Relation data
 * loads on the IO dispatcher and is submitted to the view model's configLiveData, which also
 * serves as the list's adapter. The picked label reaches this sheet through the view model's
 * onLabelChanged, which holds this sheet's handler from view creation until view destruction.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.base.BaseBottomSheetDialog
import app.databinding.DropDownBinding
import app.helpers.addDividerDecoration
import app.network.Result2
import app.viewmodel.ConfigViewModel2
import app.viewmodel.loadRelationTypes
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity

class RelationFragment : BaseBottomSheetDialog() {

    private lateinit var viewModel: ConfigViewModel2
    private var binding: DropDownBinding? = null
    var onRelationSelected: (String) -> Unit = {}
    /**
     * Kept as one fixed instance so that onDestroyView can recognise it by identity. It reads
     * onRelationSelected at call time, so a later reassignment still takes effect.
     */
    private val labelHandler: (String) -> Unit = { onRelationSelected(it) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DropDownBinding.inflate(inflater, container).also { binding = it }.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other sheets in the same activity share this view model and
        // its onLabelChanged slot.
        viewModel = ViewModelProvider(requireActivity()).get(ConfigViewModel2::class.java)
        binding!!.titleView.text = getString(R.string.select_relation)
        binding!!.itemsRecyclerView.addDividerDecoration()
        binding!!.itemsRecyclerView.adapter = viewModel.configLiveData
        binding!!.closeIcon.setOnClickListener { this.dismiss() }

        // Only Result2.Success results are acted on; every other result is ignored.
        liveData<Any>(Dispatchers.IO) { loadRelationTypes(viewModel) }.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success<*> -> {
                    val relations = result.responseData as List<ConfigEntity>?
                    if (arguments?.getBoolean("isNotSureForTestFlow") == true) {
                        viewModel.configLiveData.submitList(relations)
                    } else {
                        // Unless the flag is true, entries labelled "self" in any letter case,
                        // such as "Self", are dropped. When no arguments are set, the flag counts
                        // as false.
                        viewModel.configLiveData.submitList(
                            relations?.filterNot { it.configLabel.equals("self", ignoreCase = true) }
                        )
                    }
                }
                else -> {}
            }
        }

        viewModel.onLabelChanged = labelHandler
    }

    override fun onDestroyView() {
        // Only clear the handler if no newer sheet has installed its own.
        if (viewModel.onLabelChanged === labelHandler) {
            // This drops this sheet's handler, so the shared view model no longer calls into the
            // destroyed sheet.
            viewModel.onLabelChanged = ConfigViewModel2.NoOpLabelCallback
        }
        super.onDestroyView()
    }

    companion object {

        fun getInstance(
            isNotSureForTestFlow: Boolean,
            onRelationSelected: (String) -> Unit
        ) = RelationFragment().apply {
            arguments = bundleOf(
                "isNotSureForTestFlow" to isNotSureForTestFlow
            )
            this.onRelationSelected = onRelationSelected
        }
    }
}
