/*
 * Wraps the coupon Attributes under the JSON key attributes, and parcels it by handing the read
 * and the write straight to Attributes itself.
 */
package zalberen.com.zalberen.network.request.coupon

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CouponListRequest(
    @SerializedName("attributes")
    val attributes: Attributes
) : Parcelable {
    /**
     * No presence flag comes before attributes because it is never null, so both this read and
     * writeToParcel start directly at the Attributes fields.
     */
    constructor(parcel: Parcel) : this(
        Attributes.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            attributes.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CouponListRequest> {
        override fun createFromParcel(parcel: Parcel): CouponListRequest {
            return CouponListRequest(parcel)
        }

        override fun newArray(size: Int): Array<CouponListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
