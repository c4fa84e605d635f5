/*
 * Raises a food item's serving count by one on click with no upper bound, keeps the request
 * quantity in step and notifies the FoodAdapter; a count of 2 with a null serving shows "3 Plate".
 */
package app.ui

import android.view.View
import java.util.Locale
import app.databinding.FoodItemBinding
import zalberen.com.zalberen.network.request.wellness.ItemsItem
import zalberen.com.zalberen.network.response.wellness.FoodItem

class FoodServingIncrementListener(
    private val foodItem: Any?, private val quantityItem: ItemsItem?,
    private val binding: FoodItemBinding, private val owner: FoodAdapter<*>) : View.OnClickListener {
    override fun onClick(view: View) {
        (foodItem as FoodItem).also {
            it.servingCount++
            quantityItem?.apply {
                // A null quantity starts at 1.
                quantity = quantity?.plus(1) ?: 1
            }
            binding.servingText?.text = String.format(
                Locale.getDefault(), "%d %s", it.servingCount, it.serving ?: "Plate")
            owner.onCartChanged()
        }
    }
}
