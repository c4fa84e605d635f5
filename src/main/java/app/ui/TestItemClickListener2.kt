/*
 * Adds the tapped recommended test to the cart. It reads the holder's position at click time,
 * skips NO_POSITION and passes the test from owner.tests to onAddToCartClick.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TestItemClickListener2(
    private val holder: RecommendedTestsAdapter.RecommendedTestHolder,
    private val owner: RecommendedTestsAdapter,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val position = holder.bindingAdapterPosition
            val testItem = owner.tests?.get(position)
            testItem?.let { owner.onAddToCartClick(it) }
        }
    }
}
