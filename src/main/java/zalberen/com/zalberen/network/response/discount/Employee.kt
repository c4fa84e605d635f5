package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * amountAvailable is the only numeric field; the level and test fields stay nullable strings.
 */
data class Employee(
    @JsonName("amount_available")
    val amountAvailable : Float? = null,
    @JsonName("level1")
    val level1 : String? = null,
    @JsonName("level2")
    val level2 : String? = null,
    @JsonName("for_pathalogy_test")
    val forPathology : String? = null,
    @JsonName("for_radiology_test")
    val forRadiology : String? = null
)
