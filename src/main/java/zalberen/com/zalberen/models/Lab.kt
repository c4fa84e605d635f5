/*
 * Carries a lab's display fields and an optional list of LabDetails across Android parcels.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: five
 * strings, then the list block.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Lab(
    val name: String? = null,
    val address: String? = null,
    val distance: String? = null,
    val status: String? = null,
    val timings: String? = null,
    val LabDetails: ArrayList<LabDetails>? = null) : Parcelable {

    /**
     * Returning 0 declares that no file descriptors are in the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(address)
            writeString(distance)
            writeString(status)
            writeString(timings)
            // Presence flag, then the size and every item
            val list = LabDetails
            if (list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(list.size)
                for (details in list) {
                    // Each LabDetails writes its fields with no marker of its own, so the reader
                    // must decode exactly size items through LabDetails.CREATOR.
                    details.writeToParcel(this, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<Lab> {
        override fun createFromParcel(source: Parcel): Lab {
            val name = source.readString()
            val address = source.readString()
            val distance = source.readString()
            val status = source.readString()
            val timings = source.readString()
            val list: ArrayList<LabDetails>?
            if (source.readInt() == 0) {
                list = null
            } else {
                val size = source.readInt()
                list = ArrayList(size)
                var index = 0
                // A size of 0 yields an empty list rather than null, which keeps the
                // null-versus-empty distinction made by the writer.
                while (index != size) {
                    list.add(LabDetails.CREATOR.createFromParcel(source))
                    index++
                }
            }
            return Lab(name, address, distance, status, timings, list)
        }

        override fun newArray(size: Int): Array<Lab?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lab> = Creator()
    }
}
