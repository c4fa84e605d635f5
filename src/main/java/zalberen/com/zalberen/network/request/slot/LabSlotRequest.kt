/*
 * Parcelable request body that nests date, lab and warehouse attributes under "attributes",
 * defaulting to null.
 */
package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class LabSlotRequest(
    @SerializedName("attributes")
    val attributes: LabSlotRequestAttributes? = null
): Parcelable
