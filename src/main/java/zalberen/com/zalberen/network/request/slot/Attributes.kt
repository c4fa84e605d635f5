package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.b_2

@Parcelize
data class Attributes(
    @b_2("date")
    val date: String? = null,
    @b_2("lab_code")
    val labCode: String? = null,
    @b_2("slots_info")
    val slotsInfo: SlotsInfo? = null,
    @b_2("warehouse_code")
    val warehouseCode: String? = null,
    @b_2("order_id")
    val orderId: String? = null
) : Parcelable
