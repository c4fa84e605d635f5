package zalberen.com.zalberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Both the list and each entry in it may be null, so callers must check.
 */
@Parcelize
data class WelmeTixActionParams(
	@field:JsonName("WelmeTixActionParams")
	val welmeTixActionParams: List<WelmeTixActionParamsItem?>? = null
) : Parcelable
