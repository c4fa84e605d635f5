/*
 * Carries one payment record of an order summary, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order, so both must change together. Nullable numbers, the refund list and the nested
 * DortarixPaymentDetails each get a leading 0/1 flag, while strings rely on writeString and
 * readString carrying null. Refund entries and nested details are written inline by their own
 * Parcelable code.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentInfoItem(
    @SerializedName("transaction_id")
    val transactionId: String? = null,
    @SerializedName("created_date_time")
    val createdDateTime: String? = null,
    @SerializedName("amount")
    val amount: Float? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("payment_status")
    val paymentStatus: Int? = null,
    @SerializedName("__v")
    val V: Int? = null,
    @SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("created_by")
    val createdBy: String? = null,
    @SerializedName("payment_method")
    val paymentMethod: Int? = null,
    @SerializedName("refund_amount")
    val refundAmount: List<RefundTxns>? = null,
    @SerializedName("dortarix_payment_details")
    val dortarixPaymentDetails: DortarixPaymentDetails? = null
) : Parcelable {
  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<PaymentInfoItem> = object : Parcelable.Creator<PaymentInfoItem> {
      // Reads strictly by position. A flag of 0 yields null and nothing more is read for that
      // field, so with a null amount the next read is patientId.
      override fun createFromParcel(source: Parcel): PaymentInfoItem = PaymentInfoItem(
          source.readString() ,
          source.readString() ,
          (if (source.readInt() == 0)
              null
          else
              source.readFloat()) ,
          source.readString() ,
          (if (source.readInt() == 0)
              null
          else
              source.readInt()) ,
          (if (source.readInt() == 0)
              null
          else
              source.readInt()) ,
          source.readString() ,
          source.readString() ,
          source.readString() ,
          source.readString() ,
          source.readString() ,
          (if (source.readInt() == 0)
              null
          else
              source.readInt()) ,
          (if (source.readInt() == 0)
              null
          else {
              // The stored count sizes the list and drives the loop: two refunds arrive as flag 1,
              // size 2, then two RefundTxns records.
              val size = source.readInt()
              ArrayList<RefundTxns>(size).apply {
                repeat(size) { add(RefundTxns.CREATOR.createFromParcel(source)) }
              }
          }) ,
          (if (source.readInt() == 0)
              null
          else
              DortarixPaymentDetails.CREATOR.createFromParcel(source))
      )

      override fun newArray(size: Int): Array<PaymentInfoItem?> = arrayOfNulls(size)
    }
  }

  override fun toString(): String = "PaymentInfoItem(transactionId=$transactionId, createdDateTime=$createdDateTime, amount=$amount, patientId=$patientId, paymentStatus=$paymentStatus, V=$V, modifiedDateTime=$modifiedDateTime, currency=$currency, id=$id, orderId=$orderId, createdBy=$createdBy, paymentMethod=$paymentMethod, refundAmount=$refundAmount, dortarixPaymentDetails=$dortarixPaymentDetails)"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(transactionId)
    dest.writeString(createdDateTime)
    // Null writes only 0, while an amount of 12.5 writes 1 then 12.5, matching the flag check in
    // createFromParcel.
    if (amount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(amount)
    }
    dest.writeString(patientId)
    if (paymentStatus == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(paymentStatus)
    }
    if (V == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(V)
    }
    dest.writeString(modifiedDateTime)
    dest.writeString(currency)
    dest.writeString(id)
    dest.writeString(orderId)
    dest.writeString(createdBy)
    if (paymentMethod == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(paymentMethod)
    }
    if (refundAmount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // An empty list writes 1 then 0 and reads back as an empty list, while null writes just 0
      // and reads back as null.
      dest.writeInt(refundAmount.size)
      for (item in refundAmount) {
        item.writeToParcel(dest, flags)
      }
    }
    if (dortarixPaymentDetails == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // Written inline after the flag, so its own write and read order must also agree.
      dortarixPaymentDetails.writeToParcel(dest, flags)
    }
  }
}
