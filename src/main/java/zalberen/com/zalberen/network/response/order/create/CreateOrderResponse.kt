/*
 * Wraps a create-order reply of nested data, message and status, and parcels them in that fixed
 * order.
 */
package zalberen.com.zalberen.network.response.order.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateOrderResponse(
  @SerializedName("data")
  val `data`: Data? = null,
  @SerializedName("message")
  val message: String? = null,
  @SerializedName("status")
  val status: Int? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A leading 0 or 1 marks whether the nested Data follows, so the reader knows whether to hand
    // the parcel to Data.CREATOR.
    if(data == null){
      parcel.writeInt(0)
    }else{
      parcel.writeInt(1)
      data.writeToParcel(parcel, flags)
    }
    parcel.writeString(message)
    status?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    }?: kotlin.run {
      parcel.writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<CreateOrderResponse> {
    override fun createFromParcel(parcel: Parcel): CreateOrderResponse {
      return CreateOrderResponse(
          if(parcel.readInt() == 0)   null else Data.CREATOR.createFromParcel(parcel),
          parcel.readString(),
          if(parcel.readInt() == 0) null else  parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<CreateOrderResponse?> {
      return arrayOfNulls(size)
    }
  }


}
