/*
 * Dispatches a click by caseIndex, casting target to each branch's type, so a mismatched target
 * throws ClassCastException. Indices 0 to 4 pick a branch, and any other index selects option
 * three in the orders filter dialog. The manual report branch validates its two fields before
 * fetching anything.
 */
package app.actions

import android.view.View
import app.booktest.FromDateSetListener
import app.booktest.LabReportTrendsFragment
import app.helpers.DateTimeUtils
import app.ui.TrackOrderAdapter
import app.ui.fragments.FamilyConsentSuccessFragment
import app.ui.listeners.DatePickerDialog2
import app.orders.OrdersFilterDialog
import app.databinding.PaymentOptionsBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.ManualReportActivity

class ReportClickListener(private val target: Any, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(caseIndex) {
            0-> (target as SuccessDialogFragment).run {
                dismiss()
                onResult.invoke(false)
            }
            1-> (target as ManualReportActivity).run {
                var shouldSubmit = true
                val firstInput: String? = binding.firstInput.text?.toString()?.trim()
                // The lab number is checked first: empty asks for it, exactly 9 trimmed characters
                // then requires a password, and any other length, such as 5, asks for 9 digits;
                // nothing checks that the characters are digits.
                if (firstInput.isNullOrEmpty()) {
                    showToast(getString(R.string.enter_lab_number))
                    shouldSubmit = false
                }
                else if (firstInput.length == 9) {
                    val secondInput: String? = binding.secondInput.text?.toString()?.trim()
                    if (secondInput.isNullOrEmpty()) {
                        showToast(getString(R.string.enter_report_password))
                        shouldSubmit = false
                    }
                }
                else {
                    showToast(getString(R.string.enter_9_digit_number))
                    shouldSubmit = false
                }
                // Focus leaves both fields before fetchReports is called with code 1005 and the
                // texts trimmed again.
                if(shouldSubmit) {
                    binding.firstInput.clearFocus()
                    binding.secondInput.clearFocus()
                    fetchReports(
                        1005,
                        binding.firstInput.text.toString().trim(),
                        binding.secondInput.text.toString().trim()
                    )
                }
            }
            2-> (target as TrackOrderAdapter).run {
                onClickAction()
            }
            3-> (target as LabReportTrendsFragment).run {
                val datePicker = DatePickerDialog2().apply {
                    // With filterType 2020 the picker spans 2020 to 2022; with null, both bounds
                    // fall back to the same minimum year.
                    minYear = filterType ?: DateTimeUtils.getMinimumYear()
                    maxYear = filterType?.plus(other = 2) ?: DateTimeUtils.getMinimumYear()
                    onDateSetListener = FromDateSetListener(this@run,this@apply)
                }
                datePicker.show(requireActivity().supportFragmentManager, "")
            }
            4-> (target as FamilyConsentSuccessFragment).run {
                // The fragment's onDismiss runs before the fragment is dismissed.
                onDismiss()
                dismiss()
            }
            else-> (target as OrdersFilterDialog).run {
                // _binding must be a non-null PaymentOptionsBinding; option three alone ends up
                // checked and submit is enabled.
                val binding = _binding!! as PaymentOptionsBinding
                binding.optionTwoRadio.isChecked = false
                binding.optionOneRadio.isChecked = false
                binding.optionThreeRadio.isChecked = true
                binding.submitButton.isEnabled = true
            }
        }
    }
}
