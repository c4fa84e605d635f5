/*
 * Dispatches a click by caseIndex to one of five targets, casting target to the type each branch
 * needs; indices 0 to 3 pick a branch and any other index goes to the orders filter dialog.
 */
package app.actions

import android.view.View
import app.databinding.PaymentOptionsBinding
import app.orders.OrdersFilterDialog
import app.ui.fragments.FamilyPopupFragment
import zalberen.com.zalberen.ui.activities.MyCouponsActivity
import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

class CouponClickListener(private val target: Any, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(caseIndex) {
            0-> (target as SuccessDialogFragment).run {
                dismiss()
            }
            1-> (target as MyCouponsActivity).run {
                val couponText = binding.searchInput.text.toString().trim()
                // The search field's text, trimmed, is applied as the coupon code through the
                // activity's couponHelper.
                applyCouponCode(couponText, couponHelper)
            }
            2-> (target as TestPackagesCompareActivity).run {
                viewModel.setSelectedPosition(0)
            }
            3-> (target as FamilyPopupFragment).run {
                dismiss()
            }
            else-> (target as OrdersFilterDialog).run {
                val binding = _binding!! as PaymentOptionsBinding
                // Only option two ends up checked, and submit is enabled once an option is picked.
                binding.optionTwoRadio.isChecked = true
                binding.optionOneRadio.isChecked = false
                binding.optionThreeRadio.isChecked = false
                binding.submitButton.isEnabled = true
            }
        }
    }
}
