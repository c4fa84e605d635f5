/*
 * Holds the fields of one order rating, with ratingValue and ratingScore kept as separate nullable
 * integers under their own JSON keys.
 */
package zalberen.com.zalberen.network.request.survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingAttributes(

	@SerializedName("process")
	val process: String? = null,

	@SerializedName("rating_value")
	val ratingValue: Int? = null,

	@SerializedName("order_id")
	val orderId: String? = null,

	@SerializedName("rating_score")
	val ratingScore: Int? = null
):Parcelable
