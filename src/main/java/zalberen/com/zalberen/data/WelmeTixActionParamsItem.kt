package zalberen.com.zalberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * All four fields default to null, so readers must handle any of them absent.
 */
@Parcelize
data class WelmeTixActionParamsItem(

	@field:JsonName("d")
	val d: String? = null,

	@field:JsonName("v")
	val value: String? = null,

	@field:JsonName("k")
	val key: String? = null,

	@field:JsonName("ap")
	val ap: String? = null
) : Parcelable
