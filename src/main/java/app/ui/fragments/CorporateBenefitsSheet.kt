/*
 * Shows a bottom sheet that describes corporate employee benefits. onCreateView inflates the
 * layout and binds its continue button and description text by hand. onViewCreated then fills the
 * description from the benefits held in TestCartRepository. The text is one spannable string in
 * which the points amount and the discount percentage are each coloured. Dismissing the sheet runs
 * dismissCallback after the base class handling.
 */
package app.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.base.BaseBottomSheetDialog
import app.databinding.CorporateBenefitsBinding
import app.helpers.CommonUtils
import app.helpers.TestCartRepository

import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.EmployeeBenefits
import zalberen.com.zalberen.ui.custom.LplButton

class CorporateBenefitsSheet : BaseBottomSheetDialog() {
    private lateinit var binding: CorporateBenefitsBinding
    /**
     * Optional hook that onDismiss runs after super.onDismiss; when it is null, dismissing does
     * nothing extra.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_lpl_family_profiles_success_bottom_fragment, container, false)
        // missingId always holds the ID being looked up, so the exception below names the first
        // absent view. A missing button reports btnContinue; a present button with a missing text
        // view reports descriptionTv.
        var missingId = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<LplButton>(view, R.id.btnContinue)
        if (btnContinue != null) {
            missingId = R.id.descriptionTv
            val descriptionTv = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionTv)
            if (descriptionTv != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root type
                // fails here with a ClassCastException.
                val root = view as ConstraintLayout
                binding = CorporateBenefitsBinding(root, btnContinue, descriptionTv)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val employeeBenefits: EmployeeBenefits? = TestCartRepository.employeeBenefits
        // When no benefits are stored, the description keeps the layout's own text and only the
        // button listener is set.
        if (employeeBenefits != null) {
            val builder = SpannableStringBuilder()
            builder.append("As you are our corporate employee you can avail few awesome benefits from us.")
            builder.append("\n> You can get ")
            val pointsSpan = ForegroundColorSpan(requireContext().getColor(R.color.colorFruitSalad))
            // Each span start is the builder length just before its value is appended, so the span
            // covers exactly that value. For example, with length 90 and points formatted as
            // "150", the span covers 90 to 93.
            val pointsStart = builder.length
            builder.append(CommonUtils.formatFloatNoDecimals(employeeBenefits.getAvailablePoints()))
            // INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later, such as "
            // points to your account ".
            builder.setSpan(pointsSpan, pointsStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(" points to your account ")
            builder.append("\n> ")
            val discountSpan = ForegroundColorSpan(requireContext().getColor(R.color.endeavor))
            val discountStart = builder.length
            // A null level2Percent skips parsing and shows DEFAULT_VALUE as "0% OFF". A value like
            // "abc" fails toFloat and ends the same way.
            val level2Percent = employeeBenefits.level2Percent
            // An unparseable percentage counts as 0; a failed format shows "0"
            val discount = if (level2Percent != null) {
                var rate = 0f
                try {
                    rate = level2Percent.toFloat()
                } catch (e: Exception) {
                }
                var formatted = "0"
                try {
                    formatted = CommonUtils.formatFloatNoDecimals(rate)
                } catch (e: Exception) {
                }
                formatted
            } else {
                DEFAULT_VALUE.toString()
            }
            builder.append("$discount% OFF")
            builder.setSpan(discountSpan, discountStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(" on all bookings after that")
            binding.descriptionTv.text = SpannedString(builder)
        }
        // The button finishes the whole host activity rather than only the sheet, and it is wired
        // even when no benefits were found.
        binding.btnContinue.setOnClickListener { activity?.finish() }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
