package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

@Parcelize
data class Attributes(
    @JsonName("date")
    val date: String? = null,
    @JsonName("lab_code")
    val labCode: String? = null,
    @JsonName("slots_info")
    val slotsInfo: SlotsInfo? = null,
    @JsonName("warehouse_code")
    val warehouseCode: String? = null,
    @JsonName("order_id")
    val orderId: String? = null
) : Parcelable
