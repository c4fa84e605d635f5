/*
 * Shows the cart count badge in the home header only when the count is above zero, and hides it
 * otherwise.
 */
package app.booktest

import android.view.View

class CartBadgeObserver(private val fragment: HomeFragment) : Function1<Int,Unit>{
    override fun invoke(cartCount: Int) {
        fragment.binding!!.homeHeaderLayout.itemCart.bgCartCount.visibility = when{
            cartCount > 0 -> View.VISIBLE
            else -> View.GONE
        }
    }
}
