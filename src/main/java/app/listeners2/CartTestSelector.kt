/*
 * Handles a tap on a package in the cart screen's list. It runs a chain of checks, and each check
 * runs only when the one before it gave an empty message. A non-empty message is shown and ends
 * the flow. If suggested tests exist, the handler opens a comparison screen instead of adding the
 * package. Otherwise it checks radiology and then adds the package to the cart. A single flag
 * records whether any branch stopped the flow.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

class CartTestSelector(private val activity: CartActivity) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        // The index arrives untyped, so any value that is not a Number throws here instead of
        // being ignored.
        val idx = (index as Number).toInt()
        // Nothing happens when the list is null or when the entry at the index is null.
        activity.binding.prView.testPackagesList?.let {
            it[idx]?.let { testPackage ->
                activity.cartViewModel.let { viewModel ->
                    var continueToNextScreen: Boolean = true
                    // Each validation step stops the flow as soon as it returns a message
                    val baseMessage =
                        viewModel.validatePhleboWithDefault(testItem = testPackage)
                    if (baseMessage.isEmpty()) {
                        val genderMessage =
                            viewModel.getGenderValidationMessage(
                                testPackage
                            )
                        if (genderMessage.isEmpty()) {
                            val ageMessage =
                                viewModel.getAgeValidationMessage(
                                    testPackage
                                )
                            if (ageMessage.isEmpty()) {
                                val testMessage =
                                    viewModel.getDuplicateTestMessage(
                                        testPackage
                                    )
                                if (testMessage.isEmpty()) {
                                    val packageMessage =
                                        viewModel.getSuperPanelMessage(
                                            testPackage
                                        )
                                    // Unlike the earlier checks, which use snackbars, the
                                    // super-panel message goes through showOkMessage.
                                    if (packageMessage.isNotEmpty()) {
                                        activity.showOkMessage(
                                            packageMessage
                                        )
                                        continueToNextScreen = false
                                    } else {
                                        // This runs only after all four earlier messages came back
                                        // empty, and suggestedTests is read right after it.
                                        viewModel.updateSupplementaryTests(
                                            testPackage
                                        )
                                        if (viewModel.suggestedTests.isNotEmpty()) {
                                            // If the intent carries no extras, no keys are put and
                                            // a null bundle is passed on to the comparison screen.
                                            val bundle = activity.intent?.extras
                                            bundle?.let { b ->
                                                b.putParcelable(
                                                    "selectedTestData",
                                                    testPackage
                                                )
                                                b.putParcelableArrayList(
                                                    "matchedPackages",
                                                    viewModel.suggestedTests
                                                )
                                                b.putParcelableArrayList(
                                                    "testInCart",
                                                    viewModel.selectedTests
                                                )
                                                b.putBoolean("isCreditCustomer", viewModel.creditCustomer)
                                                b.putParcelableArrayList(
                                                    "cartTestItem",
                                                    viewModel.cartTests4.value
                                                )
                                                b.putString("compareFromScreen", "bookTest")
                                            }
                                            activity.startActivityWithAnim(
                                                TestPackagesCompareActivity::class.java,
                                                bundle,
                                                requestCode = 38
                                            )
                                            // The package is not added on this path, so the add
                                            // step below is skipped.
                                            continueToNextScreen = false
                                        }
                                    }
                                } else {
                                    activity.showSnackbar(testMessage)
                                    continueToNextScreen = false
                                }
                            } else {
                                activity.showSnackbar(ageMessage)
                                continueToNextScreen = false
                            }
                        } else {
                            activity.showSnackbar(genderMessage)
                            continueToNextScreen = false
                        }
                    } else {
                        activity.showSnackbar(baseMessage)
                        continueToNextScreen = false
                    }
                    if (continueToNextScreen) {
                        // A failed radiology check ends the handler without adding anything to the
                        // cart.
                        if (!activity.checkRadiologyAllowed(
                                testPackage,
                                viewModel.wellnessSelected
                            )
                        ) return
                        testPackage.let {
                            // A wellness item whose itemId matches a cart test code gets
                            // addTestToCart with true, then again with false below. Every other
                            // package gets only the call with false.
                            if (it.wellnessItemId != null) {
                                var hasTestInCart =
                                    false
                                viewModel.cartTests.let {
                                    // cartTests must not be null here, or the !! throws. The
                                    // search stops at the first cart test whose testCode equals
                                    // the package's itemId.
                                    it!!.any { cartTest ->
                                        testPackage.itemId == cartTest?.testCode
                                    }.also { result ->
                                        hasTestInCart = result
                                    }
                                }
                                if (hasTestInCart) {
                                    activity.addTestToCart(testPackage, true)
                                }
                            }
                            activity.addTestToCart(testPackage, false)
                        }
                    }
                }
            }

        }
    }
}
