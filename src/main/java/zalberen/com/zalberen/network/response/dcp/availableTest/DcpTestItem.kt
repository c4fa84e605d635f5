/*
 * Models one test entry in the response's data array, keeping dates as unparsed strings and
 * nesting its BalanceItem list.
 */
package zalberen.com.zalberen.network.response.dcp.availableTest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize writes the balance list by writing each BalanceItem. Every field defaults to null, so
 * a key missing from the JSON stays null instead of failing.
 */
@Parcelize
data class DcpTestItem(
  @field:SerializedName("created_date_time")
  val createdDateTime: String? = null,

  @field:SerializedName("balance")
  val balance: List<BalanceItem>? = null,

  @field:SerializedName("valid_to")
  val validTo: String? = null,

  @field:SerializedName("_id")
  val id: String? = null,

  @field:SerializedName("dcp_card_id")
  val dcpCardId: String? = null

) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }
}
