/*
 * Shows a bottom sheet that asks the user to confirm removing a family member. onCreateView checks
 * that six child views exist, binds four of them together with the root, and onViewCreated fills
 * the description with the member's first and last name. btnNo and the close button dismiss the
 * sheet. btnYes only invokes onConfirmListener and leaves closing the sheet to the listener.
 * familyMember must be assigned before onViewCreated for the name to reach the text.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.DeleteFamilyMemberBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.custom.LplButton

class DeleteFamilyMemberFragment : BaseBottomSheetDialog() {
    /**
     * Invoked by btnYes; it does not close the sheet, so the listener decides whether to dismiss
     * it.
     */
    var onConfirmListener: () -> Unit = { }
    /**
     * Assigned in onCreateView and used in onViewCreated; reading it earlier throws.
     */
    private lateinit var binding: DeleteFamilyMemberBinding

    companion object {
        const val DEFAULT_CODE = 0
    }
    /**
     * Read once in onViewCreated to build the description; assigning it later does not update the
     * text.
     */
    var familyMember: FamilyMember? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_delete_family_member_bottom_fragment, container, false)

        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnNo = ViewBindings.findChildViewById<LplButton>(view, R.id.btnNo)
            ?: missingView(R.id.btnNo)
        val btnYes = ViewBindings.findChildViewById<LplButton>(view, R.id.btnYes)
            ?: missingView(R.id.btnYes)
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description_deleteRequest)
            ?: missingView(R.id.description_deleteRequest)
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_close)
            ?: missingView(R.id.ib_close)
        // These two lookups only check that the views are present; their results are not kept in
        // the binding.
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_refernEarn)
            ?: missingView(R.id.iv_refernEarn)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvRefernEarnTitle)
            ?: missingView(R.id.tvRefernEarnTitle)

        // The cast requires the layout root to be a RelativeLayout, otherwise a ClassCastException
        // is thrown.
        val root = view as RelativeLayout
        binding = DeleteFamilyMemberBinding(root, btnNo, btnYes, description, closeButton)
        return root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNo.setOnClickListener {
            dismiss()
        }

        binding.btnYes.setOnClickListener {
            // The sheet stays open here; closing it is up to the listener.
            onConfirmListener.invoke()
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // The name is passed as the format argument of label_delete_subtitle; for example,
        // firstName "Ana" and lastName "Ruiz" give "Ana Ruiz".
        binding.description.text = getString(
            R.string.label_delete_subtitle, "${familyMember?.consentPatientId?.firstName} ${familyMember?.consentPatientId?.lastName}"
        )

    }
}
