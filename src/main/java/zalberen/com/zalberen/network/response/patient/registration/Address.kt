package zalberen.com.zalberen.network.response.patient.registration

import app.meta.JsonName

/**
 * The field defaults to null, so Address() builds without a tagging value.
 */
data class Address(
    @JsonName("tagging")
    val tagging: String?=null
)
