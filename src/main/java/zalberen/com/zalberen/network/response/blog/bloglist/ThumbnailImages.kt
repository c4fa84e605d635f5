/*
 * Holds up to twelve optional image sizes as Thumbnail values, filled by Gson from the JSON keys
 * in the SerializedName annotations, and lets the whole set travel through an Android Parcel.
 * writeToParcel writes the fields in declaration order, each as an int flag followed by that
 * Thumbnail's own data when present. Creator.createFromParcel reads them back in the same order
 * and passes them positionally to the constructor. The Parcel carries no keys, so the write order,
 * the read order and the constructor's parameter order must stay in step; one misaligned entry
 * shifts every read after it.
 */
package zalberen.com.zalberen.network.response.blog.bloglist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a JSON object that lacks a key leaves only that size null
 * rather than failing.
 */
data class ThumbnailImages(
    @field:SerializedName("thumbnail-blog-featured")
    val thumbnailBlogFeatured: Thumbnail? = null,
    @field:SerializedName("thumbnail-blog-masonry")
    val thumbnailBlogMasonry: Thumbnail? = null,
    @field:SerializedName("thumbnail")
    val thumbnail: Thumbnail? = null,
    @field:SerializedName("thumbnail-gallery-single")
    val thumbnailGallerySingle: Thumbnail? = null,
    @field:SerializedName("thumbnail-widget")
    val thumbnailWidget: Thumbnail? = null,
    @field:SerializedName("thumbnail-widget-small")
    val thumbnailWidgetSmall: Thumbnail? = null,
    @field:SerializedName("kickcube_wp_thumbnail-widget-small")
    val kickcubeWpThumbnailWidgetSmall: Thumbnail? = null,
    @field:SerializedName("medium")
    val medium: Thumbnail? = null,
    @field:SerializedName("thumbnail-single-image")
    val thumbnailSingleImage: Thumbnail? = null,
    @field:SerializedName("medium_large")
    val mediumLarge: Thumbnail? = null,
    @field:SerializedName("full")
    val full: Thumbnail? = null,
    @field:SerializedName("large")
    val large: Thumbnail? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbnailImages> = Creator()
    }

    class Creator : Parcelable.Creator<ThumbnailImages> {
        // Each thumbnail is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): ThumbnailImages {
            // Kotlin evaluates arguments left to right, so each read lines up with the constructor
            // parameter in the same position. Example: if only full was present, the Parcel holds
            // ten 0 ints, then 1 with full's data, then a final 0; the reader yields ten nulls,
            // full's Thumbnail, then null.
            return ThumbnailImages(
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Thumbnail.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that
         * unpacks arrays of this type.
         */
        override fun newArray(size: Int): Array<ThumbnailImages?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Flag value 1 marks a present Thumbnail and 0 marks null; the reader treats any nonzero flag
     * as present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (thumbnailBlogFeatured == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Flags are passed unchanged so the nested Thumbnail writes itself under the same
            // options as this object.
            thumbnailBlogFeatured.writeToParcel(parcel, flags)
        }

        if (thumbnailBlogMasonry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailBlogMasonry.writeToParcel(parcel, flags)
        }

        if (thumbnail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnail.writeToParcel(parcel, flags)
        }

        if (thumbnailGallerySingle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailGallerySingle.writeToParcel(parcel, flags)
        }

        if (thumbnailWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailWidget.writeToParcel(parcel, flags)
        }

        if (thumbnailWidgetSmall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailWidgetSmall.writeToParcel(parcel, flags)
        }

        if (kickcubeWpThumbnailWidgetSmall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            kickcubeWpThumbnailWidgetSmall.writeToParcel(parcel, flags)
        }

        if (medium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            medium.writeToParcel(parcel, flags)
        }

        if (thumbnailSingleImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailSingleImage.writeToParcel(parcel, flags)
        }

        if (mediumLarge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mediumLarge.writeToParcel(parcel, flags)
        }

        if (full == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            full.writeToParcel(parcel, flags)
        }

        // Last entry written, matching the reader's final argument, which tests the flag with !=
        // 0; that is the same condition as the other eleven.
        if (large == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            large.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 reports no special objects, such as file descriptors, in this object's flattened
     * form.
     */
    override fun describeContents(): Int {
        return 0
    }
}
