/*
 * Turns a remove tap at an adapter position into a confirmation dialog, and the removal itself is
 * left to that dialog's action listener.
 */
package app.listeners2

import app.ui.CartTestAdapter
import app.ui.fragments.DeleteConfirmFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.CartActivity

class CartRemoveLambda(
    private val activity: CartActivity,
    private val adapter: CartTestAdapter
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        DeleteConfirmFragment().apply {
            iconRes = R.drawable.ic_cancel_order
            message = this@CartRemoveLambda.activity.getString(R.string.msg_test_remove)
            // The position is fixed when the dialog is built, so the listener acts on that
            // position even if the list changes while the dialog is open.
            onActionListener = CartItemSelectedLambda(this@CartRemoveLambda.activity, adapter, position)
        }.show(
            activity.supportFragmentManager,
            DeleteConfirmFragment::class.java.simpleName
        )
    }
}
