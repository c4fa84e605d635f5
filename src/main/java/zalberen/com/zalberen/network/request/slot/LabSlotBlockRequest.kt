/*
 * Parcelable request body holding one optional attributes object, serialized under "attributes"
 * and null unless set.
 */
package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class LabSlotBlockRequest(
    @SerializedName("attributes")
    val attributes: Attributes? = null
): Parcelable
