/*
 * Pairs an item name with an image resource id and an optional type.
 */
package zalberen.com.zalberen.data

data class WellnessItem(
        val itemName: String,
        val itemImageResId: Int,
        val type: String? = null) {
}
