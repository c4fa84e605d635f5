package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.b_2

/**
 * Every property has a default, so LabSlotRequest() is valid and leaves attributes null.
 */
@Parcelize
data class LabSlotRequest(
    @b_2("attributes")
    val attributes: LabSlotRequestAttributes? = null
): Parcelable
