/*
 * Holds a category that Gson fills from the JSON keys, and that Android can send in a Parcel.
 * writeToParcel and Creator.createFromParcel share one field order, so a field added, removed or
 * reordered in one must match in the other.
 */
package zalberen.com.zalberen.network.response.blog.bloglist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Category(
	@field:SerializedName("parent")
	val parent: Int? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("post_count")
	val postCount: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("slug")
	val slug: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // Each nullable int costs one flag read and then a value read only if the flag is
            // nonzero: id = 7 reads 1 then 7, and id = null reads 0 alone.
            return Category(
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Must stay a static field named CREATOR, since Android finds the creator by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(parent==null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeInt(parent) }
        parcel.writeString(description)
        // The id flag follows description, as the reader expects.
        if(id==null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeInt(id) }
        if(postCount==null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeInt(postCount) }
        parcel.writeString(title)
        parcel.writeString(slug)
    }
}
