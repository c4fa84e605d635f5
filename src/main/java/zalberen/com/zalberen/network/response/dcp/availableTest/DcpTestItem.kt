package zalberen.com.zalberen.network.response.dcp.availableTest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.b_2

/**
 * Parceling includes the balance list, so BalanceItem must stay Parcelable too.
 */
@Parcelize
data class DcpTestItem(
  @field:b_2("created_date_time")
  val createdDateTime: String? = null,

  @field:b_2("balance")
  val balance: List<BalanceItem>? = null,

  @field:b_2("valid_to")
  val validTo: String? = null,

  @field:b_2("_id")
  val id: String? = null,

  @field:b_2("dcp_card_id")
  val dcpCardId: String? = null

) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }
}
