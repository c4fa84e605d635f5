/*
 * Shows a bottom sheet with a review table for a PatientItem passed in arguments under
 * "familyMember", and reports the user's choice through onResultListener. onCreateView requires
 * fourteen child views to exist but binds only ten of them, together with the ConstraintLayout
 * root. onViewCreated wires three clicks: iconView reports false, while firstButton and
 * secondButton both report true. Each of the three calls the listener before dismiss(). The table
 * fields are filled only when the parcelable is present; otherwise the layout keeps its own text.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.TableRowDetailsBinding
import app.helpers.setVisibleIf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class ProfileDetailsFragment : BaseBottomSheetDialog() {
    /**
     * Receives false from iconView and true from either button; the default ignores the result.
     */
    var onResultListener: (result: Boolean) -> Unit = { }
    /**
     * Assigned in onCreateView and used in onViewCreated; reading it before then throws.
     */
    private lateinit var binding: TableRowDetailsBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_profile_details_review, container, false)

        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup returns the typed child or throws through missingView with the absent id's
        // resource name.
        val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_cancel)
            ?: missingView(R.id.btn_cancel)
        val btnSubmit = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_submit)
            ?: missingView(R.id.btn_submit)
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
            ?: missingView(R.id.ivClose)
        // Presence-only checks: the image, table, tv_msg and tv_title views are verified but not
        // passed to the binding.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMoneyAddedSuccess)
            ?: missingView(R.id.ivMoneyAddedSuccess)
        val rowMobileNumber = ViewBindings.findChildViewById<TableRow>(view, R.id.row_mobile_number)
            ?: missingView(R.id.row_mobile_number)
        ViewBindings.findChildViewById<TableLayout>(view, R.id.table)
            ?: missingView(R.id.table)
        val tvDob = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_dob)
            ?: missingView(R.id.tv_dob)
        val tvEmail = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_email)
            ?: missingView(R.id.tv_email)
        val tvGender = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_gender)
            ?: missingView(R.id.tv_gender)
        val tvMobile = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_mobile)
            ?: missingView(R.id.tv_mobile)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_msg)
            ?: missingView(R.id.tv_msg)
        val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_name)
            ?: missingView(R.id.tv_name)
        val tvRelation = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_relation)
            ?: missingView(R.id.tv_relation)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: missingView(R.id.tv_title)

        // The cast requires a ConstraintLayout root; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = TableRowDetailsBinding(
            root, btnCancel, btnSubmit, ivClose, rowMobileNumber,
            tvDob, tvEmail, tvGender, tvMobile, tvName, tvRelation
        )
        return root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Closing via this view counts as a negative answer: the listener gets false before the
        // sheet is dismissed.
        binding.iconView.setOnClickListener {

            onResultListener.invoke(false)
            dismiss()
        }

        // Both buttons report true in the same way, so the caller cannot tell which one was
        // tapped.
        binding.firstButton.setOnClickListener {
            onResultListener.invoke(true)
            dismiss()
        }

        binding.secondButton.setOnClickListener {
            onResultListener.invoke(true)
            dismiss()
        }

        arguments?.let {
            // Looked up with the key "familyMember"; if the key is absent or holds no PatientItem,
            // the run block below is skipped and no field is filled.
            val familyMember = it.getParcelable<PatientItem>("familyMember")

            familyMember?.run {
                // setVisibleIf receives false when phoneNumber is null or "", and true for any
                // non-empty number such as "5551234".
                binding.tableRow.setVisibleIf(if (phoneNumber.isNullOrEmpty()) false else true)
                binding.fourthLabel.text = phoneNumber
                binding.fifthLabel.text = name
                binding.sixthLabel.text = relationType
                binding.firstLabel.text = dob
                // The gender code maps 0 to "Male" and 1 to "Female"; any other value, for example
                // 2, shows "Other".
                binding.thirdLabel.text = when (gender) {
                    0 -> "Male"
                    1 -> "Female"
                    else -> "Other"
                }
                // An empty email shows "NA"; a null email skips let, so the text is set to null
                // and shows empty.
                binding.secondLabel.text = email?.let {
                    if (it.isEmpty()) "NA" else it
                }
            }


        }
    }
}
