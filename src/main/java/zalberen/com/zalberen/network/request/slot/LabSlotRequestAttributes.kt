package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * All fields are optional and default to null, so a partly filled object is allowed; date is a
 * plain String with no format checked here.
 */
@Parcelize
data class LabSlotRequestAttributes(
    @JsonName("date")
    val date: String? = null,
    @JsonName("lab_code")
    val labCode: String? = null,
    @JsonName("warehouse_code")
    val warehouseCode: String? = null
): Parcelable
