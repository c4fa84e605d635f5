/*
 * Holds one balance entry of a DCP test as Gson maps it from JSON, and is Parcelable so it can be
 * written to a Parcel.
 */
package zalberen.com.zalberen.network.response.dcp.availableTest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcel code from the constructor properties; openTestsCount alone is
 * var, so it can change after parsing.
 */
@Parcelize
data class BalanceItem(
  @field:SerializedName("open_tests_count")
  var openTestsCount: Int? = null,

  @field:SerializedName("item_id")
  val itemId: String? = null,

  @field:SerializedName("item_name")
  val itemName: String? = null,

  @field:SerializedName("dcp_card_id")
  val dcpCardId: String? = null

) : Parcelable {
  /**
   * 0 means no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0
  }
}
