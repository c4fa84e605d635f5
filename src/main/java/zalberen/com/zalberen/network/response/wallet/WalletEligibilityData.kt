/*
 * Holds wallet reward eligibility details that Gson fills from the JSON keys named in the
 * annotations, and lets the object cross Android Parcel boundaries. writeToParcel and
 * Creator.createFromParcel work as a pair: they must handle the thirteen fields in the same order,
 * because a Parcel carries no field names. Every field is nullable.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletEligibilityData(
    @SerializedName("wallet_reward_value")
    val walletRewardValue: String? = null,
    @SerializedName("total_order_amount")
    val totalOrderAmount: String? = null,
    @SerializedName("is_prepaid")
    val isPrepaid: Boolean? = null,
    @SerializedName("relation_type")
    val relationType: String? = null,
    @SerializedName("patient_type")
    val patientType: String? = null,
    @SerializedName("referee_mobile_number")
    val refereeMobileNumber: String? = null,
    @SerializedName("cust_group")
    val custGroup: String? = null,
    @SerializedName("platform_name")
    val platformName: String? = null,
    @SerializedName("event_name")
    val eventName: String? = null,
    @SerializedName("mobile_number")
    val mobileNumber: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("lab_number")
    val labNumber: String? = null,
    @SerializedName("status")
    val status: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.walletRewardValue)
        out.writeString(this.totalOrderAmount)
        // The nullable Boolean gets a presence flag first: null writes a single 0, true writes 1
        // then 1, and false writes 1 then 0, which createFromParcel decodes in the same order.
        if (this.isPrepaid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isPrepaid) 1 else 0)
        }
        out.writeString(this.relationType)
        out.writeString(this.patientType)
        out.writeString(this.refereeMobileNumber)
        out.writeString(this.custGroup)
        out.writeString(this.platformName)
        out.writeString(this.eventName)
        out.writeString(this.mobileNumber)
        out.writeString(this.orderId)
        out.writeString(this.labNumber)
        out.writeString(this.status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletEligibilityData> = Creator()
    }

    class Creator : Parcelable.Creator<WalletEligibilityData> {
        override fun createFromParcel(parcel: Parcel): WalletEligibilityData {
            return WalletEligibilityData(
                walletRewardValue = parcel.readString(),
                totalOrderAmount = parcel.readString(),
                isPrepaid = when (parcel.readInt()) {
                    // A leading 0 means null and nothing more is read for this field; any other
                    // flag means a second int follows, where nonzero reads as true.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                relationType = parcel.readString(),
                patientType = parcel.readString(),
                refereeMobileNumber = parcel.readString(),
                custGroup = parcel.readString(),
                platformName = parcel.readString(),
                eventName = parcel.readString(),
                mobileNumber = parcel.readString(),
                orderId = parcel.readString(),
                labNumber = parcel.readString(),
                status = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletEligibilityData?> {
            // Used when Android unparcels an array of this type; the slots start null and are
            // filled one by one through createFromParcel.
            return arrayOfNulls(size)
        }
    }
}
