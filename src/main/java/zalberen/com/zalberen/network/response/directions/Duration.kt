/*
 * Carries a text and an optional integer from the "text" and "value" JSON keys, parcelled as the
 * string, a presence flag and then the integer; Creator must read them back in that same order.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Duration(
  @field:SerializedName("text")
  val text: String? = null,
  @field:SerializedName("value")
  val value: Int? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Duration> = Creator()
  }

  class Creator : Parcelable.Creator<Duration> {
    override fun createFromParcel(source: Parcel): Duration = Duration(
        source.readString(),
        if (source.readInt() == 0) null else source.readInt()
      )

    override fun newArray(size: Int): Array<Duration?> = arrayOfNulls(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(text)
    // A null value writes only the 0 flag, so createFromParcel reads no second int.
    if (value == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(value)
    }
  }

  override fun toString(): String = "Duration(text=$text, value=$value)"

}
