/*
 * Carries the reporter's contact data, the issue text and device facts, with the device extras
 * nested as a MoreDeviceDetails object under more_device_details.
 */
package zalberen.com.zalberen.network.request.reportIssue

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so instances compare by reference and have no copy().
 */
class ReportAnIssueAttributes(
    @SerializedName("device_version")
    val deviceVersion: String? = null,
    @SerializedName("issue")
    val issue: String? = null,
    @SerializedName("app_version")
    val appVersion: String? = null,
    @SerializedName("device_brand")
    val deviceBrand: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("more_device_details")
    val moreDeviceDetails: MoreDeviceDetails? = null
)
