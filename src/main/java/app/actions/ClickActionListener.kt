/*
 * Routes a click to one of several behaviours picked by caseIndex, casting target to the type that
 * behaviour needs, so a mismatched target throws ClassCastException on click. Indices 0, 1 and 2
 * each select a case; any other index, negatives included, runs the OTP branch.
 */
package app.actions

import android.view.View
import android.widget.ImageButton
import app.booktest.DatePickerListener
import app.booktest.LabReportTrendsFragment
import app.helpers.DateTimeUtils
import app.helpers.hide
import app.helpers.showView
import app.ui.fragments.OtpFragment
import app.ui.listeners.DatePickerDialog2
import app.upload.MultiClickListener
import java.util.Calendar
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.TestDetailsActivity

class ClickActionListener(private val target: Any, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(caseIndex) {
            0-> (target as SuccessDialogFragment).run {
                dismiss()
                // The dialog is dismissed, then onResult gets true; ReportClickListener's case 0
                // does the same with false.
                onResult.invoke(true)
            }
            1-> (target as TestDetailsActivity).run {
                view?.let {
                    it.isSelected = !it.isSelected
                }
                // Selection flips on each click, so the first click turns the chevron to 180 and
                // shows the FAQ list, and the next turns it back to 0 and hides the list.
                if(view!!.isSelected) {
                    binding.lytFaqDetails.chevron.rotation = 180f
                    binding.lytFaqDetails.rvFaqs.showView()
                }
                else {
                    binding.lytFaqDetails.chevron.rotation = 0f
                    binding.lytFaqDetails.rvFaqs.hide()
                }
            }
            2-> (target as LabReportTrendsFragment).run {
                val datePicker = DatePickerDialog2().apply {
                    minYear = DateTimeUtils.getMinimumYear()
                    maxYear = Calendar.getInstance().get(Calendar.YEAR)
                    onDateSetListener = DatePickerListener(this@run,this@apply)
                }
                datePicker.show(requireActivity().supportFragmentManager, "")
            }
            else-> (target as OtpFragment).run {
                // A null binding throws here; a missing otpBar only skips rewiring the refresh
                // button to MultiClickListener case 3, and the fragment is dismissed either way.
                binding!!.otpBar?.let { otpBar ->
                    otpBar.findViewById<ImageButton>(R.id.btnOtpRefresh).setOnClickListener(
                        MultiClickListener(otpBar, 3)
                    )
                }
                dismiss()
            }
        }
    }
}
