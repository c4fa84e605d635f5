package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.b_2

/**
 * All fields are optional and default to null, so a partly filled object is allowed; date is a
 * plain String with no format checked here.
 */
@Parcelize
data class LabSlotRequestAttributes(
    @b_2("date")
    val date: String? = null,
    @b_2("lab_code")
    val labCode: String? = null,
    @b_2("warehouse_code")
    val warehouseCode: String? = null
): Parcelable
