/*
 * Shows a bottom sheet announcing a family discount, with the family name in a coupon line and the
 * discount percent in a message. onCreateView checks that six child views exist, keeps four of
 * them in the binding and throws if any is missing. onViewCreated formats both texts from
 * familyName and discountPercent and makes the OK button and the close icon both just dismiss.
 * Both fields must be set before the view is created, because they are read only once.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.FamilyPopupBinding
import zalberen.com.zalberen.R

class FamilyPopupFragment : BaseBottomSheetDialog() {
    var familyName: String? = null
    /**
     * Passed unchanged as a format argument to family_discount_msg in onViewCreated.
     */
    var discountPercent: Int? = null
    private var binding: FamilyPopupBinding? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // id is updated before each lookup so the exception below can name whichever required view
        // was not found.
        val view = inflater.inflate(R.layout.layout_family_popup, container, false)
        var id = R.id.btnOk
        val btnOk = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (btnOk != null) {
            id = R.id.familyMsg
            val familyMsg = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (familyMsg != null) {
                id = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivClose != null) {
                    id = R.id.ivFamilyLogo
                    // ivFamilyLogo and tv1 are only checked for presence; they are not stored in
                    // the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.tv1
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                            id = R.id.tvFamilyCode
                            val tvFamilyCode = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvFamilyCode != null) {
                                val root = view as RelativeLayout
                                binding = FamilyPopupBinding(root, btnOk, familyMsg, ivClose, tvFamilyCode)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; id holds that view's id at this point.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // familyName is the single format argument of apply_coupon_to_get_the_benefit.
        binding!!.tvFamilyCode.text =
            getString(R.string.apply_coupon_to_get_the_benefit, familyName)
        // Two format arguments are passed, the percent value and a literal "%" string; for example
        // discountPercent 10 passes 10 and "%".
        binding!!.familyMsg.text =
            getString(R.string.family_discount_msg, discountPercent, "%")
        // Both controls only dismiss the sheet; nothing is reported back to the caller.
        binding!!.btnOk.setOnClickListener { dismiss() }
        binding!!.ivClose.setOnClickListener { dismiss() }
    }
}
