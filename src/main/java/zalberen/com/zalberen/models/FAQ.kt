/*
 * Question and answer pair passed between components as a Parcelable, written and read back in the
 * same order, question first.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable

data class FAQ(val question: String, val answer: String) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    companion object CREATOR : Parcelable.Creator<FAQ> {
        override fun createFromParcel(parcel: Parcel): FAQ {
            // Each !! throws a NullPointerException if the parcel yields null at that position.
            return FAQ(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FAQ?> {
            return arrayOfNulls(size)
        }
    }
}
