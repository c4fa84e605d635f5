/*
 * Carries one blog category (parent, id, title, slug) that Gson reads from JSON, and lets it pass
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order. Each nullable Int travels behind a leading int marker,
 * where 0 means null.
 */
package zalberen.com.zalberen.network.response.blog

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelIntegerWriter
import com.google.gson.annotations.SerializedName

data class BlogPrefsCategoriesItem(
        @SerializedName("parent")
        val parent: Int? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("slug")
        val slug: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator reads the fields back in exactly this order, so reordering either side shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (parent == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.write(parcel, 1, parent)
        }

        if (id == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.write(parcel, 1, id)
        }
        writeString(title)
        writeString(slug)
    }

    class Creator : Parcelable.Creator<BlogPrefsCategoriesItem> {
        override fun createFromParcel(parcel: Parcel): BlogPrefsCategoriesItem {
            // Each nullable Int is preceded by a presence flag (0 = null)
            return BlogPrefsCategoriesItem(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BlogPrefsCategoriesItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlogPrefsCategoriesItem> = Creator()
    }
}
