/*
 * Wraps the list that Gson reads from the JSON key "WelmeTixActionParams", Parcelable for passing
 * between components.
 */
package zalberen.com.zalberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Both the list and each entry may be null.
 */
@Parcelize
data class WelmeTixActionParams(
	@field:SerializedName("WelmeTixActionParams")
	val welmeTixActionParams: List<WelmeTixActionParamsItem?>? = null
) : Parcelable
