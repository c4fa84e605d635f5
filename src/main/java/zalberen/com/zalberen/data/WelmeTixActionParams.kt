package zalberen.com.zalberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.b_2

/**
 * Both the list and each entry in it may be null, so callers must check.
 */
@Parcelize
data class WelmeTixActionParams(
	@field:b_2("WelmeTixActionParams")
	val welmeTixActionParams: List<WelmeTixActionParamsItem?>? = null
) : Parcelable
