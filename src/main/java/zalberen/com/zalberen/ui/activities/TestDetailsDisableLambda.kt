/*
 * Sets bookNow to false first, so addToCart(345) runs with it cleared.
 */
package zalberen.com.zalberen.ui.activities

class TestDetailsDisableLambda constructor(private val activity: TestDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.bookNow = false
        activity.addToCart(345)
    }
}
