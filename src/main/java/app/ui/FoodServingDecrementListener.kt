/*
 * Lowers a food item's serving count by one on click but never below 1, keeps the request quantity
 * in step, refreshes the serving label and tells the FoodAdapter the cart changed.
 */
package app.ui

import android.view.View
import java.util.Locale
import app.databinding.FoodItemBinding
import zalberen.com.zalberen.network.request.wellness.ItemsItem
import zalberen.com.zalberen.network.response.wellness.FoodItem

class FoodServingDecrementListener(
    private val foodItem: Any?, private val quantityItem: ItemsItem?, private val binding: FoodItemBinding, private val owner: FoodAdapter<*>) : View.OnClickListener {
    override fun onClick(view: View) {
        (foodItem as FoodItem).also {
            if (it.servingCount > 1) {
                it.servingCount--
                quantityItem?.apply {
                    // A null quantity becomes 1 instead of staying null.
                    quantity = quantity?.minus(1) ?: 1
                }
                binding.servingText?.text = String.format(
                    Locale.getDefault(), "%d %s", it.servingCount, it.serving ?: "Plate")
                owner.onCartChanged()
            }
        }
    }
}
