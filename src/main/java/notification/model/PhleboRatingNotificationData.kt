/*
 * Holds a notification's title, message, order id, an optional image URL and two ids as a
 * Parcelable value. equals and hashCode use the same six fields, so equal objects hash alike.
 * writeToParcel and ParcelCreator share one field order for round trips.
 */
package notification.model

import android.os.Parcel
import android.os.Parcelable

class PhleboRatingNotificationData(var notificationId: Int, val title: String, val message: String,val orderId:String,val phleboImgUrl:String?,var notiId:String?): Parcelable {
    override fun hashCode(): Int {
        // Starts from title and folds in each field as hash*31+fieldHash, and null fields add 0.
        // For example, if every other hash is 0, notificationId is 5 and notiId is null, the
        // result is 5*31+0=155.
        var hash = title.hashCode()
        hash = hash * 31 + message.hashCode()
        hash = hash * 31 + orderId.hashCode()
        hash = hash * 31 + (phleboImgUrl?.hashCode() ?: 0)
        hash = hash * 31 + notificationId.hashCode()
        hash = hash * 31 + (notiId?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "PhleboRatingNotificationData(title=$title, message=$message, orderId=$orderId, phleboImgUrl=$phleboImgUrl, notificationId=$notificationId, notiId=$notiId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhleboRatingNotificationData) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (orderId != other.orderId) return false
        if (phleboImgUrl != other.phleboImgUrl) return false
        if (notificationId != other.notificationId) return false
        if (notiId != other.notiId) return false
        return true
    }

    /**
     * This order is the wire format: title, message, orderId, phleboImgUrl, notificationId,
     * notiId. It differs from the constructor order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(message)
            writeString(orderId)
            writeString(phleboImgUrl)
            writeInt(notificationId)
            writeString(notiId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhleboRatingNotificationData> = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<PhleboRatingNotificationData> {
        /**
         * Named arguments are evaluated in the order written, so the reads follow the write order.
         * The !! reads throw if a non-null string field comes back null.
         */
        override fun createFromParcel(parcel: Parcel): PhleboRatingNotificationData {
            // Read in the same order as writeToParcel
            return PhleboRatingNotificationData(title = parcel.readString()!!, message = parcel.readString()!!, orderId = parcel.readString()!!, phleboImgUrl = parcel.readString(), notificationId = parcel.readInt(), notiId = parcel.readString())
        }
        override fun newArray(size: Int): Array<PhleboRatingNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
