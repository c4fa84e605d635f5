/*
 * Holds a family-member payload and copies it to and from an Android Parcel: two lists of
 * FamilyMember taken from the JSON keys "result" and "results", plus the integers size, count and
 * page. writeToParcel stores the fields in a fixed order, and Creator.createFromParcel reads them
 * back in that same order. Each nullable value is preceded by an int flag, so a null can be told
 * apart from an empty or zero value. Each non-null FamilyMember is written by its own
 * writeToParcel and read back through FamilyMember.CREATOR.
 */
package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing JSON key or a null-flagged Parcel
 * entry both end up as null; "result" and "results" fill two separate lists and are never merged
 * here.
 */
data class FamilyMemberData(

    @SerializedName("result")
    val familyMembers: List<FamilyMember?>? = null,

    @SerializedName("results")
    val mergedFamilyMembers: List<FamilyMember?>? = null,

    @SerializedName("size")
    val size: Int? = null,

    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("page")
    val page: Int? = null) : Parcelable {
  override fun toString(): String {
    return """FamilyMemberData(familyMembers=$familyMembers, mergedFamilyMembers=$mergedFamilyMembers, size=$size, count=$count, page=$page)"""
  }

  /**
   * The write order is familyMembers, mergedFamilyMembers, size, count, page, and
   * Creator.createFromParcel reads in exactly this order; moving or adding a write without the
   * matching read shifts every later field.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (familyMembers == null) {
      dest.writeInt(0)
    } else {
      // presence flag, then element count, then each element with its own null flag
      dest.writeInt(1)
      dest.writeInt(familyMembers.size)
      val _iter = familyMembers.iterator()
      while (_iter.hasNext()) {
        val _item = _iter.next()
        if (_item == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(1)
          _item.writeToParcel(dest, flags)
        }
      }
    }
    // Uses the same layout as the first list, so an empty list writes 1 and then 0, while a null
    // list writes only 0.
    if (mergedFamilyMembers == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(mergedFamilyMembers.size)
      val _iter = mergedFamilyMembers.iterator()
      while (_iter.hasNext()) {
        val _item = _iter.next()
        if (_item == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(1)
          _item.writeToParcel(dest, flags)
        }
      }
    }
    // A nullable Int takes one int when null and two otherwise; for example, page = 3 writes 1 and
    // then 3, while a null page writes only 0.
    if (size == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(size)
    }
    if (count == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(count)
    }
    if (page == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(page)
    }
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<FamilyMemberData> {
    override fun createFromParcel(source: Parcel): FamilyMemberData {
      val _familyMembers_size: Int
      val _familyMembers: ArrayList<FamilyMember?>?
      if (source.readInt() == 0) {
        _familyMembers = null
      } else {
        _familyMembers_size = source.readInt()
        // The capacity comes from the stored element count; a count of 0 gives an empty list,
        // which is kept apart from the null case above.
        _familyMembers = ArrayList<FamilyMember?>(_familyMembers_size)
        for (_i in 0 until _familyMembers_size) {
          val _familyMembers_item: FamilyMember?
          if (source.readInt() == 0) {
            _familyMembers_item = null
          } else {
            // This must read exactly what FamilyMember.writeToParcel wrote, because the next
            // element's flag starts right after it.
            _familyMembers_item = FamilyMember.CREATOR.createFromParcel(source)
          }
          _familyMembers.add(_familyMembers_item)
        }
     }
      val _mergedFamilyMembers_size: Int
      val _mergedFamilyMembers: ArrayList<FamilyMember?>?
      if (source.readInt() == 0) {
        _mergedFamilyMembers = null
      } else {
        _mergedFamilyMembers_size = source.readInt()
        _mergedFamilyMembers = ArrayList<FamilyMember?>(_mergedFamilyMembers_size)
        for (_i in 0 until _mergedFamilyMembers_size) {
          val _mergedFamilyMembers_item: FamilyMember?
          if (source.readInt() == 0) {
            _mergedFamilyMembers_item = null
          } else {
            _mergedFamilyMembers_item = FamilyMember.CREATOR.createFromParcel(source)
          }
          _mergedFamilyMembers.add(_mergedFamilyMembers_item)
        }
     }
      // The flag is read first; the value int is read only when the flag is non-zero, which
      // mirrors the writer.
      val _size: Int? = if (source.readInt() == 0)
          null
      else
          source.readInt()
      val _count: Int? = if (source.readInt() == 0)
          null
      else
          source.readInt()
      val _page: Int? = if (source.readInt() == 0)
          null
      else
          source.readInt()
      return FamilyMemberData(_familyMembers, _mergedFamilyMembers, _size, _count, _page)
    }

    override fun newArray(size: Int): Array<FamilyMemberData?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FamilyMemberData> = Creator()
  }
}
