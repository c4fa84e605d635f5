package zalberen.com.zalberen.network.response.dcp.availableTest

import app.meta.JsonName

/**
 * Every field defaults to null, so callers must null-check data and status.
 */
data class DcpTestListResponse(
  @field:JsonName("data")
  val data: List<DcpTestItem>? = null,

  @field:JsonName("message")
  val message: String? = null,

  @field:JsonName("status")
  val status: Int? = null
)
