/*
 * Holds five time strings under the SerializedName keys, mapped from JSON by Gson and made
 * Parcelable. writeToParcel writes the strings in constructor order and createFromParcel reads
 * them back by position, so the two sequences must stay aligned.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusTimeTracker(
    @SerializedName("completed_time")
    val completedTime: String? = null,
    @SerializedName("started_time")
    val startedTime: String? = null,
    @SerializedName("collected_time")
    val collectedTime: String? = null,
    @SerializedName("reached_time")
    val reachedTime: String? = null,
    @SerializedName("dropped_time")
    val droppedTime: String? = null
) : Parcelable {
  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<StatusTimeTracker> = object : Parcelable.Creator<StatusTimeTracker> {
      // No presence flags are needed because readString returns null for a string written as null.
      // Swapping two writes or reads would silently swap values, for example the started and
      // completed times.
      override fun createFromParcel(source: Parcel): StatusTimeTracker = StatusTimeTracker(
          source.readString() ,
          source.readString() ,
          source.readString() ,
          source.readString() ,
          source.readString()
      )

      override fun newArray(size: Int): Array<StatusTimeTracker?> = arrayOfNulls(size)
    }
  }

  override fun toString(): String = "StatusTimeTracker(completedTime=$completedTime, startedTime=$startedTime, collectedTime=$collectedTime, reachedTime=$reachedTime, droppedTime=$droppedTime)"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(completedTime)
    dest.writeString(startedTime)
    dest.writeString(collectedTime)
    dest.writeString(reachedTime)
    dest.writeString(droppedTime)
  }
}
