/*
 * Bottom sheet that asks whether to continue with ASCVD and reports the answer through onResult:
 * true from the submit button, false from the close icon or cancel button. The binding is created
 * in onCreateView and read in onViewCreated, so the sheet's views must exist before listeners are
 * attached.
 */
package app.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.databinding.PopMessageBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R

class AscvdDialogFragment : BaseBottomSheetDialog() {

    companion object {
        const val ID = 0
    }

    private var binding: PopMessageBinding? = null

    /**
     * Defaults to a no-op, so the buttons still work when no caller sets a callback.
     */
    var onResult: (Boolean) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PopMessageBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding!!

        // Reuses a generic message layout: the title is hidden, and the message and button labels
        // are replaced with the ASCVD texts.
        CommonUtils.hide(b.tvTitle)
        b.tvMsg.text = getString(R.string.ascvd_available_msg)
        b.btnSubmit.text = getString(R.string.continue_)
        b.btnCancel.text = getString(R.string.cancel)
        b.ivMoneyAddedSuccess.setImageResource(2131230938)

        b.btnSubmit.setOnClickListener {
            // Each button dismisses the sheet first and then invokes the callback.
            dismiss()
            onResult(true)
        }

        b.ivClose.setOnClickListener {
            dismiss()
            onResult(false)
        }

        b.btnCancel.setOnClickListener {
            dismiss()
            onResult(false)
        }
    }
}
