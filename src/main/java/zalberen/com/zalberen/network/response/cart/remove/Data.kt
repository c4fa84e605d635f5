/*
 * Keeps the remove response payload untyped; with no SerializedName, Gson matches it by its field
 * name.
 */
package zalberen.com.zalberen.network.response.cart.remove

data class Data(
    val any: Any? = null
)
