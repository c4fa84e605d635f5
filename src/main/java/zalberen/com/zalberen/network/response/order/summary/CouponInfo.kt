/*
 * Models the coupon part of an order summary: a code, a discounted amount, a campaign id and a
 * free flag, parsed by Gson and moved between components as a Parcelable. The parcel layout
 * alternates strings, which carry their own null, with flagged Float and Boolean values.
 * createFromParcel reads back exactly that sequence.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import textformat.BooleanStringAppender
import parcel.ParcelValueWriter
import parcel.ParcelFloatWriter
import com.google.gson.annotations.SerializedName
import textformat.StringBuilderFactory

data class CouponInfo(

        @SerializedName("code")
        val code: String? = null,

        @SerializedName("discounted_amount")
        val discountedAmount: Float? = null,

        @SerializedName("campaign_id")
        val campaignId: String? = null,

        @SerializedName("is_free_hcc")
        val isFreeHcc: Boolean? = null
) : Parcelable {

    override fun toString(): String = BooleanStringAppender.appendAndBuild(StringBuilderFactory.create("CouponInfo(code=").append(code).append(", discountedAmount=").append(discountedAmount).append(", campaignId=").append(campaignId).append(", isFreeHcc="), isFreeHcc, ')')

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.code)
        // A null amount is a single 0; a present one must appear to the reader as a nonzero flag
        // followed by a float.
        if (this.discountedAmount == null) {
            parcel.writeInt(0)
        } else {
            ParcelFloatWriter.write(parcel, 1, this.discountedAmount)
        }
        parcel.writeString(this.campaignId)
        // The Boolean travels as ints. Null is a lone 0; otherwise the flag is followed by a value
        // that the reader turns into true when it is nonzero, so false comes back as false rather
        // than null.
        if (this.isFreeHcc == null) {
            parcel.writeInt(0)
        } else {
            ParcelValueWriter.write(parcel, 1, this.isFreeHcc)
        }
    }

    class Creator : Parcelable.Creator<CouponInfo> {
        override fun createFromParcel(parcel: Parcel): CouponInfo {
            // Each flagged field takes two reads: the first is the presence flag, and the second,
            // made only when the flag is nonzero, is the value.
            return CouponInfo(parcel.readString(), if (parcel.readInt() == 0) null else java.lang.Float.valueOf(parcel.readFloat()), parcel.readString(), if (parcel.readInt() == 0) null else java.lang.Boolean.valueOf(parcel.readInt() != 0))
        }

        override fun newArray(i: Int): Array<CouponInfo?> {
            return arrayOfNulls<CouponInfo>(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponInfo> = Creator()
    }
}
