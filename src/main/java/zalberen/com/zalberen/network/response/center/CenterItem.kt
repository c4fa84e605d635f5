package zalberen.com.zalberen.network.response.center

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CenterItem(
 @JsonName("invoice_code") val invoiceCode: String? = null,
 @JsonName("near_by_landmark") val nearByLandmark: String? = null,
 @JsonName("pincode") val pincode: String? = null,
 @JsonName("center_name") val centerName: String? = null,
 @JsonName("center_city") val centerCity: String? = null,
 @JsonName("center_state") val centerState: String? = null,
 @JsonName("center_location") val centerLocation: String? = null,
 @JsonName("center_email") val centerEmail: String? = null,
 @JsonName("center_address") val centerAddress: String? = null,
 @JsonName("center_slug") val centerSlug: String? = null
) : Parcelable
