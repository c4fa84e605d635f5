package zalberen.com.zalberen.models

import app.meta.b_2

data class EmployeeBenefits(
    @field:b_2("CAP") val cap: String? = null,
    @field:b_2("LEVEL1PERCENT") val level1Percent: String? = null,
    @field:b_2("LEVEL2PERCENT") val level2Percent: String? = null,
    @field:b_2("available_amount") val availableAmount: Float? = null) {

  /**
   * A missing amount counts as 0 points, so callers always get a number.
   */
  fun getAvailablePoints() = this.availableAmount ?: 0f
}
