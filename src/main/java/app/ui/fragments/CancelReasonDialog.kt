package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetDialog
import app.databinding.CancelOrderBinding
import app.viewmodel.ConfigViewModel3
import androidx.viewbinding.ViewBindings
import zalberen.com.zalberen.R

/**
 * Bottom sheet asking the user to confirm a cancellation.
 */
class CancelReasonDialog : BaseBottomSheetDialog() {

    // Activity-scoped view model, shared with OrderDialogFragment.
    lateinit var viewModel: ConfigViewModel3

    // Invoked when the user taps "Yes".
    var onConfirm: () -> Unit = {}

    // Message shown in the dialog.
    var message: String = ""

    // View binding, set in onCreateView.
    private var binding: CancelOrderBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, so the returned view is the layout's own
        // root; it must be a ConstraintLayout or the cast below throws.
        val view = inflater.inflate(R.layout.layout_cancel_order_bottom_fragment, container, false)
        // Looks up the bound views; the id of the first missing one is reported below.
        var missingId = R.id.clYesNo
        // Every id in this chain is required, including ivCancelTest and tvCancelTestTitle, which
        // are checked but not kept in the binding. missingId is advanced before each check so the
        // exception names the first absent id.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.clYesNo) != null) {
            missingId = R.id.ivCancelTest
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivCancelTest) != null) {
                missingId = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose)
                if (ivClose != null) {
                    missingId = R.id.tvAreYouSure
                    val tvAreYouSure = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAreYouSure)
                    if (tvAreYouSure != null) {
                        missingId = R.id.tvCancelTestTitle
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCancelTestTitle) != null) {
                            missingId = R.id.tvNo
                            val tvNo = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvNo)
                            if (tvNo != null) {
                                missingId = R.id.tvYes
                                val tvYes = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvYes)
                                if (tvYes != null) {
                                    val root = view as ConstraintLayout
                                    binding = CancelOrderBinding(root, ivClose, tvAreYouSure, tvNo, tvYes)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check returned null; getResourceName gives the id's full resource
        // name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * message is read once here, so it must be set before the view is created. onConfirm is read
     * at tap time, so later assignments still apply.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so every fragment of that activity gets this same instance.
        viewModel = ViewModelProvider(requireActivity())[ConfigViewModel3::class.java]

        // Display the message.
        binding!!.messageView?.text = message

        // "Yes" triggers the confirmation callback, then closes the dialog.
        binding!!.yesButton?.setOnClickListener {
            onConfirm()
            dialog?.dismiss()
        }

        // "No" simply closes the dialog without any action.
        binding!!.noButton?.setOnClickListener {
            dialog?.dismiss()
        }

        // Close icon simply dismisses the dialog.
        binding!!.closeIcon.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
