/*
 * Dispatches clicks for three screens by branch. Branch 0 is the comparison screen's action,
 * branch 1 closes the family profiles sheet and signals a cart change, and any other value applies
 * the order filter. The comparison path checks the cart state and package flags of the selected
 * and the other test. It may remove the other test from the cart, with the outcome observed
 * through ViewModelObserverForwarder, instead of moving on at once.
 */
package app.listeners2

import android.view.View
import app.helpers.TestCartRepository
import app.databinding.PaymentOptionsBinding
import app.orders.OrdersFilterDialog
import app.ui.fragments.FamilyProfilesFoundFragment
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

class MultiClickListener4(private val target: Any, private val branch: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> (target as TestPackagesCompareActivity).run {
                            // Set before any path runs, whichever one is taken below.
                            isActionClicked = true
                            // A selected test already in the cart skips every check and moves on.
                            if (viewModel.getSelectedTest()?.isAddedInCart == true) {
                                advanceCompare()
                            } else {
                                viewModel.getSelectedTest()?.let {
                                    // Nothing happens when there is no selected test or
                                    // tryCompareTest returns false.
                                    if (tryCompareTest(it)) {
                                        // The cart logic applies only to the screen's initial test
                                        // while selectedAddedToCart is set; any other test is
                                        // handled as an ordinary tap.
                                        if (it.itemId == viewModel.initialTest?.itemId && selectedAddedToCart) {
                                            // Example: selected xIsPackage 1 passes whatever the
                                            // other test is; selected 0 with other 0 passes;
                                            // selected 0 with other 1 goes straight to
                                            // advanceCompare.
                                            if (viewModel.getSelectedTest()?.xIsPackage == 1 || viewModel.getOtherTest()?.xIsPackage == 0) {
                                                // An other test in the cart is removed for the
                                                // current patient, whose id may be sent as null;
                                                // otherwise the comparison advances right away.
                                                if (viewModel.getOtherTest()?.isAddedInCart == true) {
                                                    viewModel.getOtherTest()?.let { othTest ->
                                                        viewModel.removeTestFromCart(
                                                            RemoveTestRequest(
                                                                Attributes(
                                                                    viewModel.patient?.id,
                                                                    othTest.itemId
                                                                )
                                                            )
                                                        ).observe(
                                                            this@run, ViewModelObserverForwarder(this@run)
                                                        )
                                                    }
                                                } else {
                                                    advanceCompare()
                                                }
                                            } else {
                                                advanceCompare()
                                            }
                                        } else {
                                            onTestClicked(it)
                                        }
                                    }
                                }
                            }

            }
            1 -> (target as FamilyProfilesFoundFragment).run {
                        dismiss()
                        // onCartChanged may be null, and then nothing is signalled after the
                        // dismiss.
                        TestCartRepository.onCartChanged?.invoke()

            }
            else -> (target as OrdersFilterDialog).run {
                        // The dialog's binding must be a PaymentOptionsBinding, or this cast
                        // throws.
                        val binding = _binding as PaymentOptionsBinding
                        // Radios are checked in the order three, two, one, and the first checked
                        // wins; with none checked the filter is all.
                        val option = when {
                            binding.optionThreeRadio.isChecked -> "open"
                            binding.optionTwoRadio.isChecked -> "previous"
                            binding.optionOneRadio.isChecked -> "cancelled"
                            else -> "all"
                        }
                        // orderType is stored before the callback so it already holds the new
                        // value then; the dialog closes last.
                        orderType = option
                        onFilterSelected(option, false)
                        dismiss()

            }
        }
    }
}
