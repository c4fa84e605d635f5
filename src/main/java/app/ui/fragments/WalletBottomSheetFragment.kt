/*
 * Bottom sheet confirming money added to the wallet, showing the amount passed in the amountAdded
 * argument. onCreateView keeps the inflated binding. onViewCreated then attaches the
 * activity-scoped PatientHomeViewModel and wires the view-details, repeat and close taps to
 * listeners with codes 5, 3 and 3.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetDialog
import app.databinding.MoneyAddedSuccessBottomFragmentBinding
import app.questions.ActionClickListener2
import app.questions.ButtonClickListener
import app.questions.MultiClickListener
import app.viewmodel.PatientHomeViewModel
import zalberen.com.zalberen.R

class WalletBottomSheetFragment : BaseBottomSheetDialog() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private var binding: MoneyAddedSuccessBottomFragmentBinding? = null
    /**
     * Public and nullable, and stays null until onViewCreated runs.
     */
    var viewModel: PatientHomeViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MoneyAddedSuccessBottomFragmentBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = requireActivity().let {
            ViewModelProvider(it).get(PatientHomeViewModel::class.java)
        }
        binding!!.viewDetailsText.setOnClickListener(MultiClickListener(this, 5))
        binding!!.repeatText.setOnClickListener(ActionClickListener2(this, 3))
        binding!!.closeImage.setOnClickListener(ButtonClickListener(this, 3))
        // With no arguments bundle the format receives null, and a bundle lacking the key yields
        // 0.0.
        binding!!.amountText?.text = getString(R.string.amount, arguments?.getFloat("amountAdded"))
    }
}
