/*
 * Data holds one wellness record that Gson fills from the JSON keys named in each SerializedName,
 * and lets that record be passed through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel share one byte layout: fields in constructor order, with every nullable
 * Int and the items list preceded by a 0/1 presence flag. Each element of items is written and
 * read by ItemsItem's own writeToParcel and CREATOR, so that layout is nested inside this one.
 * toString prints every field for logging.
 */
package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.request.wellness.ItemsItem

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent, or a null read
 * back from a parcel, leaves the field null instead of failing.
 */
data class Data(@SerializedName("date")
                       val date: String? = null,
                @SerializedName("created_date_time")
                       val createdDateTime: String? = null,
                @SerializedName("patient_id")
                       val patientId: String? = null,
                @SerializedName("__v")
                       val V: Int? = null,
                @SerializedName("modified_date_time")
                       val modifiedDateTime: String? = null,
                @SerializedName("_id")
                       val id: String? = null,
                @SerializedName("type")
                       val type: String? = null,
                @SerializedName("created_by")
                       val createdBy: String? = null,
                @SerializedName("items")
                       val items: List<ItemsItem?>? = null,
                @SerializedName("status")
                       val status: Int? = null) : Parcelable {
       override fun toString(): String {
              return buildString {
                     append("Data(date=")
                     append(date)
                     append(", createdDateTime=")
                     append(createdDateTime)
                     append(", patientId=")
                     append(patientId)
                     append(", V=")
                     append(V)
                     append(", modifiedDateTime=")
                     append(modifiedDateTime)
                     append(", id=")
                     append(id)
                     append(", type=")
                     append(type)
                     append(", createdBy=")
                     append(createdBy)
                     append(", items=")
                     append(items)
                     append(", status=")
                     append(status)
                     append(')')
              }
       }

       /**
        * Returning 0 declares that the parcel holds no special objects such as file descriptors.
        */
       override fun describeContents(): Int {
              return 0
       }

       /**
        * The write order here must match the read order in createFromParcel exactly, because a
        * Parcel has no field names and is read strictly in sequence.
        */
       override fun writeToParcel(dest: Parcel, flags: Int) {
              dest.writeString(date)
              dest.writeString(createdDateTime)
              dest.writeString(patientId)
              // A null Int is written as a single 0, and a present one as 1 followed by its value;
              // for example, V = 3 writes 1, 3.
              if (V == null) {
                     dest.writeInt(0)
              } else {
                     dest.writeInt(1)
                     dest.writeInt(V)
              }
              dest.writeString(modifiedDateTime)
              dest.writeString(id)
              dest.writeString(type)
              dest.writeString(createdBy)
              // The list is written as a flag, then its size, then a flag per element followed by
              // that element's data; for example, [a, null] writes 1, 2, 1, the fields of a, 0.
              if (items == null) {
                     dest.writeInt(0)
              } else {
                     dest.writeInt(1)
                     dest.writeInt(items.size)
                     for (v in items) {
                            if (v == null) {
                                   dest.writeInt(0)
                            } else {
                                   dest.writeInt(1)
                                   v.writeToParcel(dest, flags)
                            }
                     }
              }
              if (status == null) {
                     dest.writeInt(0)
              } else {
                     dest.writeInt(1)
                     dest.writeInt(status)
              }
       }

       companion object CREATOR : Parcelable.Creator<Data> {
              /**
               * Each flag is read and tested before its value, so a 0 flag consumes only one Int
               * and the next field starts directly after it.
               */
              override fun createFromParcel(parcel: Parcel): Data {
                     return Data(
                         parcel.readString(),
                         parcel.readString(),
                         parcel.readString(),
                         if (parcel.readInt() == 0) null else parcel.readInt(),
                         parcel.readString(),
                         parcel.readString(),
                         parcel.readString(),
                         parcel.readString(),
                         if (parcel.readInt() == 0) {
                                null
                         } else {
                                // The size read here sets how many element flags follow, and the
                                // list is pre-sized to it.
                                val size = parcel.readInt()
                                val list = ArrayList<ItemsItem?>(size)
                                for (i in 0 until size) {
                                       // A 0 flag puts null back at the same position, so the
                                       // element order and any nulls survive the round trip.
                                       list.add(
                                           if (parcel.readInt() == 0) null else ItemsItem.CREATOR.createFromParcel(
                                               parcel
                                           )
                                       )
                                }
                                list
                         },
                         if (parcel.readInt() == 0) null else parcel.readInt()
                     )
              }

              /**
               * newArray supplies the empty typed array that Parcel needs when reading an array of
               * Data.
               */
              override fun newArray(size: Int): Array<Data?> {
                     return arrayOfNulls(size)
              }
       }
}
