/*
 * Gson model for an employee benefit record; each property binds to the JSON key in its
 * SerializedName and defaults to null.
 */
package zalberen.com.zalberen.models

import com.google.gson.annotations.SerializedName

data class EmployeeBenefits(
    @field:SerializedName("CAP") val cap: String? = null,
    @field:SerializedName("LEVEL1PERCENT") val level1Percent: String? = null,
    @field:SerializedName("LEVEL2PERCENT") val level2Percent: String? = null,
    @field:SerializedName("available_amount") val availableAmount: Float? = null) {

  /**
   * Returns 0f when available_amount is absent or null.
   */
  fun getAvailablePoints() = this.availableAmount ?: 0f
}
