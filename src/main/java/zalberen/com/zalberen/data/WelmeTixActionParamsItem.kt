/*
 * Holds one list entry of four nullable strings that Gson maps from one-letter JSON keys, such as
 * "v" into value and "k" into key.
 */
package zalberen.com.zalberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its property null.
 */
@Parcelize
data class WelmeTixActionParamsItem(

	@field:SerializedName("d")
	val d: String? = null,

	@field:SerializedName("v")
	val value: String? = null,

	@field:SerializedName("k")
	val key: String? = null,

	@field:SerializedName("ap")
	val ap: String? = null
) : Parcelable
