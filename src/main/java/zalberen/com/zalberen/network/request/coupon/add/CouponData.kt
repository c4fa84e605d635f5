/*
 * Holds whether a coupon is applied and its code, and lets the pair be written to and rebuilt from
 * an Android Parcel.
 */
package zalberen.com.zalberen.network.request.coupon.add

import android.os.Parcel
import android.os.Parcelable

data class CouponData(var isCouponApplied : Boolean = false, var couponCode : String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes in as an int, 1 or 0, before the code; createFromParcel reads them back in
        // that order, treating any nonzero int as true.
        parcel.writeInt(if (isCouponApplied)1 else 0)
        parcel.writeString(couponCode)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CouponData(isCouponApplied=$isCouponApplied, couponCode=$couponCode)"
    }

    companion object CREATOR : Parcelable.Creator<CouponData> {
        override fun createFromParcel(parcel: Parcel): CouponData {
            return CouponData(parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<CouponData?> {
            return arrayOfNulls(size)
        }
    }


}
