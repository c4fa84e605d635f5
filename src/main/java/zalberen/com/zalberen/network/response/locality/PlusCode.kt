package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

/**
 * Either code may be absent; a missing key leaves null.
 */
data class PlusCode(
    @JsonName("compound_code")
    val compoundCode: String? = null,
    @JsonName("global_code")
    val globalCode: String? = null
)
