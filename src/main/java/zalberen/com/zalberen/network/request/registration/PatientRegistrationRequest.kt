package zalberen.com.zalberen.network.request.registration

import app.meta.JsonName

/**
 * Wraps Attributes under the "attributes" key. It defaults to null, so a request can be built
 * before its attributes exist.
 */
data class PatientRegistrationRequest(
    @field:JsonName("attributes") var attributes: Attributes? = null
)
