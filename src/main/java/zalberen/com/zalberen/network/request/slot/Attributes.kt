/*
 * Slot query fields for a date, lab, warehouse and order; @Parcelize makes the class Parcelable,
 * so it can be passed in Android bundles.
 */
package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * SlotsInfo must be a type that Parcelize can write.
 */
@Parcelize
data class Attributes(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("lab_code")
    val labCode: String? = null,
    @SerializedName("slots_info")
    val slotsInfo: SlotsInfo? = null,
    @SerializedName("warehouse_code")
    val warehouseCode: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null
) : Parcelable
