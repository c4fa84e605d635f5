/*
 * Holds coupon details, read by Gson from the keys shown into mutable fields, and writes them to a
 * Parcel in declaration order. The Boolean and Float fields each get a presence flag, while the
 * strings do not. The companion object itself serves as CREATOR, and its createFromParcel reads
 * the same sequence back: code, the free flag and its value, the amount flag and its value,
 * campaign id, start, end.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponInfo(
	@SerializedName("code")
	var code: String ?= null,

	@SerializedName("is_free_hcc")
	var isFreeHcc: Boolean ?= null,
	@SerializedName("discounted_amount")		var discountedAmount: Float ?= null,
	@SerializedName("campaign_id")		var campaignId: String ?= null,
	@SerializedName("start_date_time")		var startDateTime: String ?= null,
	@SerializedName("end_date_time")		var endDateTime: String ?= null

) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // Copied to a local because a var property cannot be smart-cast to non-null after the
        // check.
        val isFreeHcc = this.isFreeHcc
        if (isFreeHcc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, true as 1 and false as 0; for example, false is
            // written as 1, 0.
            parcel.writeInt(if (isFreeHcc) 1 else 0)
        }
        val discountedAmount = this.discountedAmount
        if (discountedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(discountedAmount)
        }
        parcel.writeString(campaignId)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Java code sees a static CREATOR field that holds
     * this object.
     */
    companion object CREATOR : Parcelable.Creator<CouponInfo> {
        override fun createFromParcel(parcel: Parcel): CouponInfo {
            // The free flag is decoded as readInt() != 0, so any non-zero value gives true. A null
            // amount uses only its single flag int, which leaves the next read on campaignId.
            return CouponInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CouponInfo?> {
            return arrayOfNulls(size)
        }
    }




}
