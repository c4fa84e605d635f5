/*
 * Bottom sheet showing the money-added-success layout. The close icon dismisses the sheet itself,
 * while the submit button only calls onDismissCallback, leaving any dismissal to whoever sets that
 * callback. The binding exists only between onCreateView and onDestroyView.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.base.BaseBottomSheetDialog
import app.databinding.MoneyAddedSuccessBottomFragmentBinding

class BookingDetailsFragment : BaseBottomSheetDialog() {

    private var _binding: MoneyAddedSuccessBottomFragmentBinding? = null
    private val binding get() = _binding!!
    var onDismissCallback: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MoneyAddedSuccessBottomFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeImage.setOnClickListener { dismiss() }
        binding.submitButton.setOnClickListener { onDismissCallback() }
    }
}
