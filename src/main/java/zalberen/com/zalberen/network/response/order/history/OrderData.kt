/*
 * Holds one page of order history: the result items plus the size, count and page numbers. Items
 * are parceled through OrderItem's own writeToParcel and CREATOR, and each nullable number is
 * preceded by a 0 or 1 flag.
 */
package zalberen.com.zalberen.network.response.order.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderData(
  @SerializedName("result")
  val result: List<OrderItem>? = null,
  @SerializedName("size")
  val size: Int? = null,
  @SerializedName("count")
  val count: Int? = null,
  @SerializedName("page")
  val page: Int? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (result == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(result.size)
      // Unlike EtrInfo, no per-item flag is written, because the list type does not allow null
      // elements.
      for (item in result) {
        item.writeToParcel(parcel, flags)
      }
    }
    // size, count and page each use the flag pattern, so page 3 is written as 1, 3.
    size?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: kotlin.run {
      parcel.writeInt(0)
    }
    count?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: kotlin.run {
      parcel.writeInt(0)
    }
    page?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: kotlin.run {
      parcel.writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<OrderData> {
    override fun createFromParcel(parcel: Parcel): OrderData {
      return OrderData(
        if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          List(size) {
            OrderItem.CREATOR.createFromParcel(parcel)
          }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<OrderData?> {
      return arrayOfNulls(size)
    }
  }

}
