/*
 * Wraps an optional UpSellAttributes as the request's "attributes" JSON object. It carries that
 * object through a Parcel by writing a presence marker followed by the nested attributes' own
 * parcel layout. The creator reads it back with UpSellAttributes.CREATOR.
 */
package zalberen.com.zalberen.network.request.recommendations

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpsellRecommendationsRequest(
    @field:SerializedName("attributes") val upSellAttributes: UpSellAttributes? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ): Unit {
        // The nested object is written inline, so no class name is stored. The reader must call
        // UpSellAttributes.CREATOR directly.
        upSellAttributes?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<UpsellRecommendationsRequest> {
        override fun createFromParcel(parcel: Parcel): UpsellRecommendationsRequest =
            UpsellRecommendationsRequest(
                upSellAttributes= parcel.readInt().takeIf { it != 0 }?.let {
                    // Runs only when the marker is nonzero. A 0 marker leaves upSellAttributes
                    // null without reading further.
                    UpSellAttributes.CREATOR.createFromParcel(parcel)
                },
            )

        override fun newArray(size: kotlin.Int): Array<UpsellRecommendationsRequest?> = arrayOfNulls<UpsellRecommendationsRequest>(size)
    }

    companion object {
        @JvmField  val CREATOR: Parcelable.Creator<UpsellRecommendationsRequest> = Creator()
    }
}
