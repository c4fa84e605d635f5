package zalberen.com.zalberen.ui.activities

/** The test info card's add-to-cart button does what the screen's own add-to-cart button does. */
class InfoRetryCallback(private val activity: TestDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.btnAddToCart.performClick()
    }
}
