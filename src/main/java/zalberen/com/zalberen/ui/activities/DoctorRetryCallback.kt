package zalberen.com.zalberen.ui.activities

/** The doctor information card's add-to-cart does what the screen's own add-to-cart button does. */
class DoctorRetryCallback(private val activity: TestDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.btnAddToCart.performClick()
    }
}
