/*
 * Shows a bottom sheet that confirms family consent, puts a member's name into a text view and
 * offers a close button. onCreateView inflates the layout, checks that four child views exist and
 * builds the binding from three of them. onViewCreated then copies memberName into the text and
 * wires the close button. Callers set memberName and onDismiss before the view is created.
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
import app.databinding.FamilyConsentSuccessBinding
import zalberen.com.zalberen.R

class FamilyConsentSuccessFragment : BaseBottomSheetDialog() {
    var memberName: String? = null
    /**
     * Defaults to a no-op; in this class only the close button's listener calls it.
     */
    var onDismiss: () -> Unit = {}
    private var binding: FamilyConsentSuccessBinding? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is looked up in turn, and id is reassigned before each lookup, so
        // when a lookup returns null id still names the missing view for the exception below.
        val view = inflater.inflate(R.layout.layout_family_consent_success_bottom_fragment, container, false)
        var id = R.id.ib_close
        val ibClose = ViewBindings.findChildViewById<ImageButton>(view, id)
        if (ibClose != null) {
            id = R.id.iv_refernEarn
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = R.id.tvFamilyMemberName
                val tvFamilyMemberName = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvFamilyMemberName != null) {
                    id = R.id.tvRefernEarnSubTitle
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        val root = view as RelativeLayout
                        binding = FamilyConsentSuccessBinding(root, ibClose, tvFamilyMemberName)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the failing id
        // into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // memberName is read once here, so changing it later does not update the text.
        binding!!.tvFamilyMemberName?.text = memberName
        // Close runs dismiss() first, then onDismiss.
        binding!!.ibClose.setOnClickListener {
            dismiss()
            onDismiss.invoke()
        }
    }
}
