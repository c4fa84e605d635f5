package zalberen.com.zalberen.network.request.reportIssue

import app.meta.b_2

/**
 * This is a plain class, not a data class: equality is by identity, and it has no copy() or
 * field-listing toString().
 */
class ReportAnIssueAttributes(
    @b_2("device_version")
    val deviceVersion: String? = null,
    @b_2("issue")
    val issue: String? = null,
    @b_2("app_version")
    val appVersion: String? = null,
    @b_2("device_brand")
    val deviceBrand: String? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("phone_number")
    val phoneNumber: String? = null,
    @b_2("device_type")
    val deviceType: String? = null,
    @b_2("email")
    val email: String? = null,
    @b_2("more_device_details")
    val moreDeviceDetails: MoreDeviceDetails? = null
)
