package zalberen.com.zalberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.b_2

/**
 * All four fields default to null, so readers must handle any of them absent.
 */
@Parcelize
data class WelmeTixActionParamsItem(

	@field:b_2("d")
	val d: String? = null,

	@field:b_2("v")
	val value: String? = null,

	@field:b_2("k")
	val key: String? = null,

	@field:b_2("ap")
	val ap: String? = null
) : Parcelable
