/*
 * Describes one center as Gson reads it from a search reply. Each JSON snake_case key maps to a
 * camelCase property, and every value stays a nullable String, pincode included, so absent keys
 * become null rather than failing.
 */
package zalberen.com.zalberen.network.response.center

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a center can be passed through an Intent or Bundle
 * unchanged.
 */
@Parcelize
data class CenterItem(
 @SerializedName("invoice_code") val invoiceCode: String? = null,
 @SerializedName("near_by_landmark") val nearByLandmark: String? = null,
 @SerializedName("pincode") val pincode: String? = null,
 @SerializedName("center_name") val centerName: String? = null,
 @SerializedName("center_city") val centerCity: String? = null,
 @SerializedName("center_state") val centerState: String? = null,
 @SerializedName("center_location") val centerLocation: String? = null,
 @SerializedName("center_email") val centerEmail: String? = null,
 @SerializedName("center_address") val centerAddress: String? = null,
 @SerializedName("center_slug") val centerSlug: String? = null
) : Parcelable
