/*
 * Top-level Gson envelope wrapping the DcpTestItem list with message and status.
 */
package zalberen.com.zalberen.network.response.dcp.availableTest

import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable, so only its items can go into a Parcel.
 */
data class DcpTestListResponse(
  @field:SerializedName("data")
  val data: List<DcpTestItem>? = null,

  @field:SerializedName("message")
  val message: String? = null,

  @field:SerializedName("status")
  val status: Int? = null
)
