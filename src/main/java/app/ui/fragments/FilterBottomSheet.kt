/*
 * Bottom sheet titled with the select-bank string that shows the list adapter held by the
 * activity-scoped PaymentMethodViewModel2. Because that adapter lives in the view model, any
 * screen in the same activity sees the same list. The close icon gets a ViewClickListener4 with
 * code 1.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetDialog
import app.databinding.DropDownBinding
import app.listeners2.ViewClickListener4
import app.viewmodel.PaymentMethodViewModel2
import zalberen.com.zalberen.R

class FilterBottomSheet : BaseBottomSheetDialog() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private var binding: DropDownBinding? = null
    private lateinit var viewModel: PaymentMethodViewModel2

    /** Receives the bank tapped in the list. */
    var onSelection: (zalberen.com.zalberen.network.response.payment.PaymentMethod) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DropDownBinding.inflate(inflater, container).also { binding = it }.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, not the sheet, so it survives the sheet being
        // dismissed and shown again.
        viewModel = requireActivity().let {
            ViewModelProvider(it).get(PaymentMethodViewModel2::class.java)
        }
        binding!!.titleView?.text = getString(R.string.select_bank)
        binding!!.itemsRecyclerView?.adapter = viewModel.paymentMethodEvent
        binding!!.closeIcon?.setOnClickListener(ViewClickListener4(this, 1))
    }
}
