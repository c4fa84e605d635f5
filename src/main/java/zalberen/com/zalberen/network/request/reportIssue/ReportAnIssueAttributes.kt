package zalberen.com.zalberen.network.request.reportIssue

import app.meta.JsonName

/**
 * This is a plain class, not a data class: equality is by identity, and it has no copy() or
 * field-listing toString().
 */
class ReportAnIssueAttributes(
    @JsonName("device_version")
    val deviceVersion: String? = null,
    @JsonName("issue")
    val issue: String? = null,
    @JsonName("app_version")
    val appVersion: String? = null,
    @JsonName("device_brand")
    val deviceBrand: String? = null,
    @JsonName("name")
    val name: String? = null,
    @JsonName("phone_number")
    val phoneNumber: String? = null,
    @JsonName("device_type")
    val deviceType: String? = null,
    @JsonName("email")
    val email: String? = null,
    @JsonName("more_device_details")
    val moreDeviceDetails: MoreDeviceDetails? = null
)
