/*
 * Holds one refund entry with an id and an amount, mapped from JSON by Gson and made Parcelable so
 * PaymentInfoItem can write a list of them into its own parcel.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefundTxns(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("amount")
    val amount: Float? = null
) : Parcelable {
  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<RefundTxns> = object : Parcelable.Creator<RefundTxns> {
      override fun createFromParcel(source: Parcel): RefundTxns = RefundTxns(
          source.readString() ,
          (if (source.readInt() == 0)
              null
          else
              source.readFloat())
      )

      override fun newArray(size: Int): Array<RefundTxns?> = arrayOfNulls(size)
    }
  }

  override fun toString(): String = "RefundTxns(id=$id, amount=$amount)"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    // A 0 or 1 flag comes before the amount so createFromParcel can return null without reading a
    // float.
    if (amount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(amount)
    }
  }
}
