package parcel

import android.os.Parcel
import android.os.Parcelable

/*
 * Shared steps of the models' hand-written Parcelable code. A nullable value is written as a
 * presence marker (1) followed by the value; the caller writes 0 alone for null.
 */

object ParcelIntegerWriter {
    fun write(parcel: Parcel, marker: Int, value: Int) {
        parcel.writeInt(marker)
        parcel.writeInt(value)
    }

    fun writeParcelableInteger(parcel: Parcel, marker: Int, value: Int) = write(parcel, marker, value)
}

object ParcelValueWriter {
    fun write(parcel: Parcel, marker: Int, value: Boolean) {
        parcel.writeInt(marker)
        parcel.writeInt(if (value) 1 else 0)
    }

    fun writeMarkedBoolean(parcel: Parcel, marker: Int, value: Boolean) = write(parcel, marker, value)
}

object ParcelFloatWriter {
    fun write(parcel: Parcel, marker: Int, value: Float) {
        parcel.writeInt(marker)
        parcel.writeFloat(value)
    }
}

object ParcelListWriter {
    /** Writes the marker and the size; the caller then writes each item the iterator returns. */
    fun writeList(parcel: Parcel, marker: Int, list: Collection<*>): Iterator<*> {
        parcel.writeInt(marker)
        parcel.writeInt(list.size)
        return list.iterator()
    }

    fun writeListHeader(parcel: Parcel, marker: Int, list: Collection<*>): Iterator<*> = writeList(parcel, marker, list)
}

object ParcelListReader {
    /** Reads one item into the list and returns the index of the next one. */
    fun <T> readItem(creator: Parcelable.Creator<T>, parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }
}
