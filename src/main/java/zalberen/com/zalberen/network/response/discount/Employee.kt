/*
 * Gson model of employee benefit fields, where amount_available parses to a nullable Float and the
 * rest stay strings.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null.
 */
data class Employee(
    @SerializedName("amount_available")
    val amountAvailable : Float? = null,
    @SerializedName("level1")
    val level1 : String? = null,
    @SerializedName("level2")
    val level2 : String? = null,
    @SerializedName("for_pathalogy_test")
    val forPathology : String? = null,
    @SerializedName("for_radiology_test")
    val forRadiology : String? = null
)
