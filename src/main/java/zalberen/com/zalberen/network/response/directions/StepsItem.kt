/*
 * Models one step of a route leg as parsed by Gson, and parcels its nested duration, locations,
 * distance and polyline together with its plain strings. Nested objects are written as an int
 * presence flag followed by their own fields, while strings go straight through writeString, which
 * carries null itself. Creator.createFromParcel reads the same sequence in the same order. The two
 * must stay in step, since a mismatched flag leaves every later read misaligned.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StepsItem(

    @SerializedName("duration")
    val duration: Duration? = null,

    @SerializedName("start_location")
    val startLocation: StartLocation? = null,

    @SerializedName("distance")
    val distance: Distance? = null,

    @SerializedName("travel_mode")
    val travelMode: String? = null,

    @SerializedName("html_instructions")
    val htmlInstructions: String? = null,

    @SerializedName("end_location")
    val endLocation: EndLocation? = null,

    @SerializedName("polyline")
    val polyline: Polyline? = null,

    @SerializedName("maneuver")
    val maneuver: String? = null
) : Parcelable{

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
        // Strings need no flag, so the travel mode and instructions sit directly between the
        // distance and end location blocks.
        writeString(travelMode)
        writeString(htmlInstructions)
        if (endLocation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            endLocation.writeToParcel(this, flags)
        }
        if (polyline == null) {
            writeInt(0)
        } else {
            writeInt(1)
            polyline.writeToParcel(this, flags)
        }
        writeString(maneuver)
    }

    class Creator : Parcelable.Creator<StepsItem> {
        /**
         * Constructor arguments are evaluated in order, so each read lines up with its matching
         * write: flag-guarded duration, start location and distance, then two strings, then end
         * location and polyline, then maneuver.
         */
        override fun createFromParcel(source: Parcel): StepsItem = StepsItem(
            if (source.readInt() == 0) null else Duration.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else StartLocation.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Distance.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else EndLocation.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Polyline.CREATOR.createFromParcel(source),
            source.readString()
        )

        override fun newArray(size: Int): Array<StepsItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StepsItem> = Creator()
    }
}
