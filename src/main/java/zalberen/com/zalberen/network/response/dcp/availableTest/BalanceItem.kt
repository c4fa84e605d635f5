package zalberen.com.zalberen.network.response.dcp.availableTest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.b_2

/**
 * Every property defaults to null, so a BalanceItem can be built with no arguments.
 */
@Parcelize
data class BalanceItem(
  @field:b_2("open_tests_count")
  var openTestsCount: Int? = null,

  @field:b_2("item_id")
  val itemId: String? = null,

  @field:b_2("item_name")
  val itemName: String? = null,

  @field:b_2("dcp_card_id")
  val dcpCardId: String? = null

) : Parcelable {
  /**
   * Zero means the parcel holds no file descriptors, since every field is a nullable string or
   * int.
   */
  override fun describeContents(): Int {
    return 0
  }
}
