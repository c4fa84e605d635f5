/*
 * Wraps a FamilyMemberData payload together with a message and a status code, and copies all three
 * to and from a Parcel. The nested data object is written inline after a presence flag, so its
 * whole layout sits between that flag and the message string.
 */
package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FamilyMembersResponse(
    @SerializedName("data")
    val data: FamilyMemberData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null) : Parcelable {
  override fun toString(): String = """FamilyMembersResponse(data=$data, message=$message, status=$status)"""

  /**
   * Order is data, message, status, and createFromParcel reads the same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (data == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      data.writeToParcel(dest, flags)
    }
    // writeString stores null itself, so no presence flag is written for message.
    dest.writeString(message)
    if (status == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(status)
    }
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<FamilyMembersResponse> {
    override fun createFromParcel(source: Parcel): FamilyMembersResponse {
      // On flag 1, FamilyMemberData.CREATOR consumes the whole nested block before message is
      // read.
      val _data: FamilyMemberData? = if (source.readInt() == 0)
          null
      else
          FamilyMemberData.CREATOR.createFromParcel(source)
      val _message: String? = source.readString()
      val _status: Int? = if (source.readInt() == 0)
          null
      else
          source.readInt()
      return FamilyMembersResponse(_data, _message, _status)
    }

    override fun newArray(size: Int): Array<FamilyMembersResponse?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<FamilyMembersResponse> = Creator()
  }
}
