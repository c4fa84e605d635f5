/*
 * Shows a bottom sheet that lists a test's documents along with a delay message whose text before
 * the first colon is colored and bold. documents is read once when the view is created and handed
 * to MixedItemAdapter, so it must be set before then. OK only dismisses the sheet, while close
 * runs onDismiss first and then dismisses.
 */
package app.ui.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import app.databinding.TestDocumentsAlertBinding
import app.ui.MixedItemAdapter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.DocumentsItem

class TestDocumentsAlertFragment : BaseBottomSheetDialog() {
    private var binding: TestDocumentsAlertBinding? = null

    companion object {
        const val ZERO = 0
    }

    var documents: List<DocumentsItem>? = null
    var onDismiss: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        attachDismissListener()
        val binding =
            TestDocumentsAlertBinding.inflate(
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

        binding!!.okButton.setOnClickListener {
            dismiss()
        }

        binding!!.closeButton?.setOnClickListener {
            onDismiss()
            dismiss()
        }

        binding!!.docList?.apply {
            this.adapter = MixedItemAdapter<DocumentsItem>().apply {
                submitList(documents)
            }
        }
        //For bold text
        val str = getString(R.string.report_generate_alert)
        val ss = SpannableString(str)
        // The spans cover index 0 up to, but not including, the first colon; for "Note: text" that
        // is "Note" (0 to 4). The message needs a colon, because otherwise indexOf returns -1 and
        // setSpan rejects that range.
        ss.setSpan(ForegroundColorSpan(
            ContextCompat.getColor(requireContext(),R.color.colorMineShaftDark)),
            ZERO,
            str.indexOf(":"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD),
            ZERO,
            str.indexOf(":"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The SpannableString itself is assigned so the color and bold spans are kept.
        binding!!.reportDelayMsg?.text = ss

    }
}
