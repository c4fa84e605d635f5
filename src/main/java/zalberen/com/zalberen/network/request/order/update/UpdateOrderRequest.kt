package zalberen.com.zalberen.network.request.order.update

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

@Parcelize
data class UpdateOrderRequest(

    @field:JsonName("attributes")
    val attributes: Attributes? = null
) : Parcelable
