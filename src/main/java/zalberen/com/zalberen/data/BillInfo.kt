/*
 * Carries a bill's amounts as mutable values that all default to zero, so a bill can be passed
 * between Android components as a Parcelable. These are charges, discounts, payments, refunds and
 * wallet or employee points, with an integer patientType. writeToParcel and
 * Creator.createFromParcel must agree on order and type: thirteen floats, with one int at the
 * eleventh position. Any mismatch shifts every later field.
 */
package zalberen.com.zalberen.data

import android.os.Parcel
import android.os.Parcelable

data class BillInfo(
    var amount: Float = 0F,
    var patientTypeDiscount: Float = 0F,
    var homeCollectionCharge: Float = 0F,
    var couponDiscount: Float = 0F,
    var totalAmountAfterDiscount: Float = 0F,
    var totalPayableAmountAfterDiscount: Float = 0F,
    var totalPaidAmount: Float = 0F,
    var refundAmount: Float = 0F,
    var dcpAmount: Float = 0F,
    var walletEarnPoints: Float = 0F,
    var patientType: Int = 0,
    var employeePoints: Float = 0F,
    var employeeDiscountPoints: Float = 0F,
    var appliedWalletPoints: Float = 0F
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
        parcel.writeFloat(patientTypeDiscount)
        parcel.writeFloat(homeCollectionCharge)
        parcel.writeFloat(couponDiscount)
        parcel.writeFloat(totalAmountAfterDiscount)
        parcel.writeFloat(totalPayableAmountAfterDiscount)
        parcel.writeFloat(totalPaidAmount)
        parcel.writeFloat(refundAmount)
        parcel.writeFloat(dcpAmount)
        parcel.writeFloat(walletEarnPoints)
        // patientType is the only int in the sequence, so the reader must call readInt at this
        // same position.
        parcel.writeInt(patientType)
        parcel.writeFloat(employeePoints)
        parcel.writeFloat(employeeDiscountPoints)
        parcel.writeFloat(appliedWalletPoints)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BillInfo> {
        override fun createFromParcel(parcel: Parcel): BillInfo {
            // Arguments are positional, so each read fills the constructor parameter in the same
            // slot. For example, the eleventh read, readInt, lands in patientType.
            return BillInfo(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<BillInfo?> {
            // Returns an all-null array of the requested size for the platform to fill.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillInfo> = Creator()
    }
}
