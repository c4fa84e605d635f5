/*
 * Helpers for reading a Parcelable into a list and for reading a boolean out of packed flag bits.
 */
package util.parcel

import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

object ParcelUtils {

    fun <T> addFromParcel(
        creator: Parcelable.Creator<T>,
        parcel: Parcel,
        list: ArrayList<in T>,
        flags: Int,
        startIndex: Int
    ): Int {
        val item = creator.createFromParcel(parcel)
        list.add(item)
        // For example, startIndex 4 with flags 1 returns 5. The item has already been appended to
        // the list.
        return startIndex + flags
    }

    fun getBooleanFlag(
        flagHolder: Flags.BooleanFlagField,
        packedFlags: Int,
        expression: String
    ): Boolean {
        return flagHolder.get(packedFlags)
    }
}
