/*
 * Opens the test-details screen for the cart package at a given index. It adds the chosen test,
 * the patient and both cart test lists to the current intent's extras, then starts the screen with
 * request code 12.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.TestDetailsActivity

class CartTestDetailsOpener(private val activity: CartActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // A null package list yields a null testDetails entry, while an index outside the list
        // throws.
        val testsPackage: TestItem? = activity.binding.prView.testPackagesList?.get(index)

        // A null intent or null extras skips every put, and the screen opens with null extras.
        val extras = activity.intent
            ?.extras
            ?.apply {
                putParcelable("familyMember", activity.cartViewModel.patient)
                putParcelable("testDetails", testsPackage)
                putParcelableArrayList(
                    "cartTests",
                    activity.cartViewModel.cartTests4.value
                )
                putParcelableArrayList(
                    "testInCart",
                    activity.cartViewModel.selectedTests
                )
            }

        activity.startActivityWithAnim(
            TestDetailsActivity::class.java,
            extras,
            requestCode = 12
        )
    }
}
