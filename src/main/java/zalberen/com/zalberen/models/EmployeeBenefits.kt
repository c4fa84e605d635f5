package zalberen.com.zalberen.models

import app.meta.JsonName

data class EmployeeBenefits(
    @field:JsonName("CAP") val cap: String? = null,
    @field:JsonName("LEVEL1PERCENT") val level1Percent: String? = null,
    @field:JsonName("LEVEL2PERCENT") val level2Percent: String? = null,
    @field:JsonName("available_amount") val availableAmount: Float? = null) {

  /**
   * A missing amount counts as 0 points, so callers always get a number.
   */
  fun getAvailablePoints() = this.availableAmount ?: 0f
}
