package zalberen.com.zalberen.network.response.dcp.availableTest

import app.meta.b_2

/**
 * Every field defaults to null, so callers must null-check data and status.
 */
data class DcpTestListResponse(
  @field:b_2("data")
  val data: List<DcpTestItem>? = null,

  @field:b_2("message")
  val message: String? = null,

  @field:b_2("status")
  val status: Int? = null
)
