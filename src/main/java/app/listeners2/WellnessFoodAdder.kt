/*
 * Turns a chosen food into a request item, adds it to the wellness screen's selection and then
 * recalculates the totals.
 */
package app.listeners2

import zalberen.com.zalberen.network.request.wellness.ItemsItem
import zalberen.com.zalberen.network.response.wellness.FoodItem
import zalberen.com.zalberen.ui.activities.WellnessDetailsActivity

class WellnessFoodAdder(private val activity: WellnessDetailsActivity) : (FoodItem) -> Unit {

    override fun invoke(foodItem: FoodItem) {
        // Adding the same food twice adds two separate entries.
        activity.selectedItems.add(
            ItemsItem(
                unit = foodItem.unit?.let { "$it${foodItem.unitType}" },
                fiber = foodItem.fiber,
                quantity = foodItem.servingCount,
                wellnessFoodItemId = foodItem.id?.toString(),
                fats = foodItem.fats,
                carbs = foodItem.carbs,
                proteins = foodItem.proteins,
                name = foodItem.name,
                calories = foodItem.calories
            )
        )
        // Runs after the add, so the totals include the new item.
        activity.calculateTotals()
    }
}
