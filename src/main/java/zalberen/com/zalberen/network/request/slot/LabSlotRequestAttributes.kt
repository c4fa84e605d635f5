/*
 * Date, lab code and warehouse code for a lab slot request, mapped to snake_case JSON keys.
 */
package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller can set any subset.
 */
@Parcelize
data class LabSlotRequestAttributes(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("lab_code")
    val labCode: String? = null,
    @SerializedName("warehouse_code")
    val warehouseCode: String? = null
): Parcelable
