/*
 * Shows a tutorial dialog that greets the patient named in the patient_name argument and closes
 * only from its continue button or its close image. onCreateView builds TutorialPopupBinding by
 * hand, looking up each required child view in turn. onViewCreated then sets the greeting and
 * wires both buttons. _binding is set in onCreateView and cleared in onDestroyView.
 */
package reports.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.TutorialPopupBinding
import zalberen.com.zalberen.R

class TutorialPopupDialog : DialogFragment() {

    private var _binding: TutorialPopupBinding? = null
    /**
     * Reading binding before onCreateView sets it, or after onDestroyView clears it, throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.report_tutorial_popup_dialog, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_continue
        val continueButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_continue)
        if (continueButton != null) {
            // missingId moves ahead before each lookup, so the final throw names the first view
            // not found. If img_close is absent, the message names img_close.
            missingId = R.id.img_close
            val closeImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_close)
            if (closeImage != null) {
                missingId = R.id.tv_description
                // tv_description must exist but is not kept in the binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_description) != null) {
                    missingId = R.id.tv_title
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                    if (titleText != null) {
                        _binding = TutorialPopupBinding(view as FrameLayout, continueButton, closeImage, titleText)

                        if (dialog != null && dialog?.window != null) {
                            // Neither outside taps nor the back key dismiss the dialog, so only
                            // the two buttons close it.
                            dialog?.setCanceledOnTouchOutside(false)
                            dialog?.setCancelable(false)

                            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                            // requestFeature must run before the window's content is set, which
                            // DialogFragment does after onCreateView returns.
                            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                        }
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing patient_name argument passes null into the hello_name format.
        binding.titleText.text = getString(R.string.hello_name, arguments?.getString("patient_name"))
        binding.continueButton.setOnClickListener { dismiss() }
        binding.closeImage.setOnClickListener { dismiss() }
    }

    var onResult: (Int) -> Unit = {}
}
