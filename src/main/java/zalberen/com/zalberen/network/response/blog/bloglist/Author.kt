/*
 * Carries one blog author as parsed by Gson from the JSON keys named in each annotation, and
 * copies it through an Android Parcel. writeToParcel writes the eight fields in declaration order,
 * and Creator reads them back in that same order, so the two sequences must change together. id is
 * preceded by a presence flag so that a null id survives the round trip.
 */
package zalberen.com.zalberen.network.response.blog.bloglist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Author(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("nickname") val nickname: String? = null,
    @field:SerializedName("last_name") val lastName: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("first_name") val firstName: String? = null,
    @field:SerializedName("slug") val slug: String? = null,
    @field:SerializedName("url") val url: String? = null
):Parcelable{
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(nickname)
        dest.writeString(lastName)
        dest.writeString(description)
        // Presence flag followed by the value, or a single 0 when absent
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(firstName)
        dest.writeString(slug)
        dest.writeString(url)
    }

    class Creator : Parcelable.Creator<Author> {
        /**
         * Reads must match writeToParcel exactly: with a null id the parcel holds a single 0 at
         * that point, so the flag read returns 0 and the next read is firstName.
         */
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = Creator()
    }
}
