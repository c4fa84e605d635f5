/*
 * Holds the fields of a phlebo rating request: a comment, a numeric rating, a token and an order
 * id. Gson maps each field to the snake_case key in its annotation, and Parcelable lets the object
 * pass between Android components. writeToParcel and Creator.createFromParcel must use the same
 * field order: string, flag and int, string, string.
 */
package zalberen.com.zalberen.network.request.phleborating

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Attributes(@field:SerializedName("phlebo_rating_comment")
                      val phleboRatingComment: String? = null,
                      @field:SerializedName("phlebo_rating")
                      val phleboRating: Int? = null,
                      @field:SerializedName("token")
                      val token: String? = null,
                      @field:SerializedName("order_id")
                      val orderId: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.phleboRatingComment)
        // A presence flag precedes the nullable rating
        if (this.phleboRating == null) {
            dest.writeInt(0)
        } else {
            run {
                dest.writeInt(1)
                dest.writeInt(this.phleboRating!!)
            }
        }
        dest.writeString(this.token)
        dest.writeString(this.orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Attributes> {
        /**
         * Arguments are read in constructor order. A flag of 0 gives a null rating; otherwise the
         * next int is the rating, so the ints 1 then 4 give rating 4.
         */
        override fun createFromParcel(source: Parcel): Attributes = Attributes(source.readString(), if (source.readInt() == 0) null else source.readInt(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = Creator()
    }
}
