package zalberen.com.zalberen.network.response.patient.registration

import app.meta.b_2

/**
 * The field defaults to null, so Address() builds without a tagging value.
 */
data class Address(
    @b_2("tagging")
    val tagging: String?=null
)
