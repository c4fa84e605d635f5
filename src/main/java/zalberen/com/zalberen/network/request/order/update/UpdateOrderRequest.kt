package zalberen.com.zalberen.network.request.order.update

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.b_2

@Parcelize
data class UpdateOrderRequest(

    @field:b_2("attributes")
    val attributes: Attributes? = null
) : Parcelable
