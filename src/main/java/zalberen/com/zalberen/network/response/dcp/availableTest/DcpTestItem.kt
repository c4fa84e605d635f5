package zalberen.com.zalberen.network.response.dcp.availableTest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Parceling includes the balance list, so BalanceItem must stay Parcelable too.
 */
@Parcelize
data class DcpTestItem(
  @field:JsonName("created_date_time")
  val createdDateTime: String? = null,

  @field:JsonName("balance")
  val balance: List<BalanceItem>? = null,

  @field:JsonName("valid_to")
  val validTo: String? = null,

  @field:JsonName("_id")
  val id: String? = null,

  @field:JsonName("dcp_card_id")
  val dcpCardId: String? = null

) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }
}
