/*
 * Models one leg with a duration, start and end locations, a distance, two addresses and a list of
 * steps, all optional and mapped by Gson. writeToParcel and Creator mirror each other field by
 * field. Each nested object gets an int flag followed by its own writeToParcel output, strings go
 * through writeString, and the steps list is written as a flag, a size and then one flagged entry
 * per element. Moving a field on only one side shifts every later read.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegsItem(
  @field:SerializedName("duration")
  val duration: Duration? = null,
  @field:SerializedName("start_location")
  val startLocation: StartLocation? = null,
  @field:SerializedName("distance")
  val distance: Distance? = null,
  @field:SerializedName("start_address")
  val startAddress: String? = null,
  @field:SerializedName("end_location")
  val endLocation: EndLocation? = null,
  @field:SerializedName("end_address")
  val endAddress: String? = null,
  @field:SerializedName("steps")
  val steps: List<StepsItem?>? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LegsItem> = Creator()
  }

  class Creator : Parcelable.Creator<LegsItem> {
    /**
     * Each readInt() == 0 check consumes the presence flag written for that field. When the flag
     * is 1, the nested CREATOR consumes exactly what the nested writeToParcel wrote.
     */
    override fun createFromParcel(source: Parcel): LegsItem = LegsItem(
        if (source.readInt() == 0) null else Duration.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else StartLocation.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Distance.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0) null else EndLocation.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0) {
          null
        } else {
          // The size read here sets how many flagged entries follow. For example, size 2 with
          // entries null and a step is read as 0, then 1 followed by the step's data.
          val size = source.readInt()
          val steps = ArrayList<StepsItem?>(size)
          repeat(size) {
            steps.add(
                if (source.readInt() == 0) {
                  null
                } else {
                  StepsItem.CREATOR.createFromParcel(source)
                }
              )
          }
          steps
        }
      )

    override fun newArray(size: Int): Array<LegsItem?> = arrayOfNulls(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    if (duration == null) {
      writeInt(0)
    } else {
      writeInt(1)
      duration.writeToParcel(this, flags)
    }
    if (startLocation == null) {
      writeInt(0)
    } else {
      writeInt(1)
      startLocation.writeToParcel(this, flags)
    }
    if (distance == null) {
      writeInt(0)
    } else {
      writeInt(1)
      distance.writeToParcel(this, flags)
    }
    writeString(startAddress)
    if (endLocation == null) {
      writeInt(0)
    } else {
      writeInt(1)
      endLocation.writeToParcel(this, flags)
    }
    writeString(endAddress)
    if (steps == null) {
      writeInt(0)
    } else {
      // Null elements are written as 0 flags rather than skipped, so every list position survives
      // the round trip.
      val it = steps.iterator()
      writeInt(1)
      writeInt(steps.size)
      while (it.hasNext()) {
        // This local steps holds one element and shadows the list property only inside the loop
        // body.
        val steps = it.next()
        if (steps == null) {
          writeInt(0)
        } else {
          writeInt(1)
          steps.writeToParcel(this, flags)
        }
      }
    }
  }

  override fun toString(): String = "LegsItem(duration=$duration, startLocation=$startLocation, distance=$distance, " +
            "startAddress=$startAddress, endLocation=$endLocation, endAddress=$endAddress, steps=$steps)"

}
