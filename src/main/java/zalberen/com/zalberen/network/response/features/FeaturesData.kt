/*
 * Holds the list of FeaturesItem from the JSON key "features" and copies it to and from a Parcel.
 * The list is written as a presence flag and then a count, and each element gets its own null
 * flag. Non-null elements are written by FeaturesItem.writeToParcel and read back through
 * FeaturesItem.CREATOR, so this class and FeaturesItem must agree on the element layout.
 */
package zalberen.com.zalberen.network.response.features

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeaturesData(

    @SerializedName("features")
    val features: List<FeaturesItem?>? = null) : Parcelable {
  override fun toString(): String = """FeaturesData(features=$features)"""

  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (features == null) {
      dest.writeInt(0)
    } else {
      // presence flag, then element count, then each element with its own null flag
      dest.writeInt(1)
      dest.writeInt(features.size)
      val _iter = features.iterator()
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
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<FeaturesData> {
    /**
     * Reads the same sequence writeToParcel produced: a list flag, then a count, then a flag and a
     * body for each element.
     */
    override fun createFromParcel(source: Parcel): FeaturesData {
      val _features_size: Int
      val _features: ArrayList<FeaturesItem?>?
      if (source.readInt() == 0) {
        _features = null
      } else {
        _features_size = source.readInt()
        // An empty list stays empty rather than null, because the outer flag was 1 and the count
        // was 0.
        _features = ArrayList<FeaturesItem?>(_features_size)
        for (_i in 0 until _features_size) {
          val _features_item: FeaturesItem?
          if (source.readInt() == 0) {
            _features_item = null
          } else {
            _features_item = FeaturesItem.CREATOR.createFromParcel(source)
          }
          _features.add(_features_item)
        }
     }
      // Null elements stay in their positions, so the rebuilt list has the same size and order as
      // the one that was written.
      return FeaturesData(_features)
    }

    override fun newArray(size: Int): Array<FeaturesData?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FeaturesData> = Creator()
  }
}
