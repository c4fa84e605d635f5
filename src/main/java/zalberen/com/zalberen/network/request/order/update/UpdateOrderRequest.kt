/*
 * Update-order body nesting Attributes under "attributes"; Parcelize requires Attributes to be
 * parcelable too.
 */
package zalberen.com.zalberen.network.request.order.update

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class UpdateOrderRequest(

    @field:SerializedName("attributes")
    val attributes: Attributes? = null
) : Parcelable
