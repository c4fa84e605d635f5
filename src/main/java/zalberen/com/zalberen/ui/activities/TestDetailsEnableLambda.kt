/*
 * Marks bookNow true first, then hands off to addToCartOrCheckout.
 */
package zalberen.com.zalberen.ui.activities

class TestDetailsEnableLambda constructor(private val activity: TestDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.bookNow = true
        activity.addToCartOrCheckout()
    }
}
