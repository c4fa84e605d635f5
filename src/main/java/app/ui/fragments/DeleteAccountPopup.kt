/*
 * Shows a bottom sheet built from the delete_account_popup layout, and fails at creation if any of
 * six required child views is missing. The found views are wrapped in a binding that onViewCreated
 * wires up. Callers set message, iconRes and onDismissListener before the view is created, because
 * onViewCreated reads each of them only once. infoButton and closeButton only close the sheet,
 * while verifyButton closes it and then runs onDismissListener.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.databinding.FamilyConsentOtpBottomFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LplButton

class DeleteAccountPopup : BottomSheetDialogFragment() {

    /**
     * Text for descriptionText, applied once in onViewCreated; left null, the TextView shows empty
     * text.
     */
    var message: String? = null
    /**
     * Assigned in onCreateView and read in onViewCreated, so touching it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FamilyConsentOtpBottomFragmentBinding
    /**
     * Drawable resource put into extraView in onViewCreated; changing it after that point has no
     * visible effect.
     */
    var iconRes: Int = R.drawable.ic_globe_family_consent
    /**
     * Runs only from verifyButton, after dismiss(); the default does nothing.
     */
    var onDismissListener: () -> Unit = { }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment returns the view and the dialog
        // adds it itself.
        val view = inflater.inflate(R.layout.delete_account_popup, container, false)

        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup yields the typed child or throws through missingView, so a layout lacking
        // any of these ids fails here with that id's resource name.
        val btnNo = ViewBindings.findChildViewById<LplButton>(view, R.id.btnNo)
            ?: missingView(R.id.btnNo)
        val btnYes = ViewBindings.findChildViewById<LplButton>(view, R.id.btnYes)
            ?: missingView(R.id.btnYes)
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description_deleteRequest)
            ?: missingView(R.id.description_deleteRequest)
        val ibClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_close)
            ?: missingView(R.id.ib_close)
        val ivRefernEarn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_refernEarn)
            ?: missingView(R.id.iv_refernEarn)
        val tvRefernEarnTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvRefernEarnTitle)
            ?: missingView(R.id.tvRefernEarnTitle)

        // The cast requires the layout's top element to be a RelativeLayout; any other root type
        // throws ClassCastException.
        binding = FamilyConsentOtpBottomFragmentBinding(
            view as RelativeLayout, btnNo, btnYes, description, ibClose, ivRefernEarn, tvRefernEarnTitle
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            infoButton.setOnClickListener {
                dismiss()
            }
            (extraView as ImageView).setImageResource(iconRes)
            descriptionText.text = message
            closeButton.setOnClickListener {
                dismiss()
            }
            verifyButton.setOnClickListener {
                // dismiss() is called first, so the callback runs with the sheet already closing.
                dismiss()
                onDismissListener()
            }
        }

    }
}
