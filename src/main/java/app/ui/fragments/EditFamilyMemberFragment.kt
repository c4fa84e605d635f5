/*
 * Shows a bottom sheet for editing a family member's relation type. Tapping the field or its
 * layout opens RelationFragment, and the relation picked there is written back into the field.
 * Submit dismisses the sheet and passes the field's text to onRelationSelected, while clear only
 * empties the field. member is read when the view is created, so the caller sets it before showing
 * the sheet.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetDialog
import app.databinding.SearchInputBinding2
import app.viewmodel.ProfileViewModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class EditFamilyMemberFragment : BaseBottomSheetDialog() {
    var binding: SearchInputBinding2? = null
    var member: FamilyMember? = null
    /**
     * Defaults to a no-op, so submit only closes the sheet unless the caller assigns a handler.
     */
    var onRelationSelected:(String)-> Unit = { _ -> }

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding =
            SearchInputBinding2.inflate(
                inflater,
                container,
                false
            )

        this.binding = binding

        return binding.rootLayout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val profileModel =
            ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        // Fills the field with the current relation; when member is unset, the field starts empty.
        binding!!.inputEditText?.setText(member?.relationType)

        binding!!.inputLayout.setOnClickListener {
            showRelationDialog()
        }

        binding!!.inputEditText.setOnClickListener {
            showRelationDialog()
        }

        binding!!.submitButton.setOnClickListener {
            dismiss()
            onRelationSelected(binding?.inputEditText?.text.toString())
        }

        binding!!.clearButton.setOnClickListener {
            binding?.inputEditText?.setText("")
        }

        binding!!.messageView?.text = getString(R.string.label_patient_details_edit, member?.consentPatientId?.firstName)
    }

    fun showRelationDialog() {
        val relationFragment = RelationFragment()
        // The picker closes itself and only fills the field; nothing reaches onRelationSelected
        // until submit is tapped.
        relationFragment.onRelationSelected = {
            relationFragment.dismiss()
            binding!!.inputEditText?.setText(it)
        }
        // The picker is shown on the activity's fragment manager rather than this sheet's child
        // manager, so it opens as a separate sheet.
        relationFragment.show(
            baseActivity.supportFragmentManager,
            RelationFragment::class.java.simpleName
        )
    }

}
