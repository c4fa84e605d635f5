/*
 * Carries one blog post as parsed by Gson, with its nested author, category list and thumbnail
 * images, and copies it through an Android Parcel. writeToParcel writes fields in declaration
 * order and hands nested objects to their own writeToParcel. Creator rebuilds them in that same
 * order through each nested CREATOR. bookmarkId and isBookmarked have no annotation, so Gson
 * matches them by field name; both are mutable and are written last.
 */
package zalberen.com.zalberen.network.response.blog.bloglist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Blog(
    @field:SerializedName("date") val date: String?=null,
    @field:SerializedName("thumbnail") val thumbnail: String?=null,
    @field:SerializedName("author") val author: Author?=null,
    @field:SerializedName("title") val title: String?=null,
    @field:SerializedName("url") val url: String?=null,
    @field:SerializedName("title_plain") val titlePlain: String?=null,
    @field:SerializedName("modified") val modified: String?=null,
    @field:SerializedName("post_views_count") val postViewsCount: Int?=null,
    @field:SerializedName("id") val id: Int?=null,
    @field:SerializedName("categories") val categories: List<CategoriesItem?>?=null,
    @field:SerializedName("excerpt") val excerpt: String?=null,
    @field:SerializedName("thumbnail_images") val thumbnailImages: ThumbnailImages?=null,
    @field:SerializedName("status") val status: String?=null,
    @field:SerializedName("thumbnail_size") val thumbnailSize: String?=null,
    var bookmarkId: String?=null,
    var isBookmarked: Boolean =false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(thumbnail)
        // The author's fields are written inline right after its 1 flag, so the reader must call
        // Author.CREATOR at exactly this point.
        author?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(titlePlain)
        dest.writeString(modified)
        postViewsCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // The layout is the list flag, then the size, then a flag for each item followed by that
        // item's fields; for example, a list of one item and one null writes 1, 2, 1, the item's
        // fields, 0.
        categories?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                it?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: dest.writeInt(0)
            }
        } ?: dest.writeInt(0)
        dest.writeString(excerpt)
        thumbnailImages?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(status)
        dest.writeString(thumbnailSize)
        dest.writeString(bookmarkId)
        // Stored as 1 or 0; on reading, any nonzero value means true.
        dest.writeInt(if (isBookmarked) 1 else 0)
    }

    class Creator : Parcelable.Creator<Blog> {
        /**
         * Every read mirrors writeToParcel in order, and one missed or extra read shifts all later
         * fields onto the wrong values.
         */
        override fun createFromParcel(parcel: Parcel): Blog {
            return Blog(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Author.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // With size 0 the range 0..-1 is empty, so an empty list comes back empty
                    // rather than null.
                    val size: Int = parcel.readInt()
                    val arrayList = ArrayList<CategoriesItem?>(size)
                    for (i in 0..(size - 1)) {

                        arrayList.add(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                CategoriesItem.CREATOR.createFromParcel(parcel);
                            }
                        )
                    }
                    arrayList
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ThumbnailImages.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
                )
        }

        override fun newArray(size: Int): Array<Blog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Blog> = Creator()
    }
}
