package zalberen.com.zalberen.network.response.addons

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.tests.AddOnsItem

data class TestAddOnsEligibilityData(
    @SerializedName("patient_id")
    val patientId: String,
    @SerializedName("addons_info")
    val addonsInfo: List<AddonInfo>
) {
    /**
     * Keeps input order and yields an empty list for empty addonsInfo. An eligible add-on maps to
     * eligibilityCheck 0, an ineligible one to 1.
     */
    fun convertToTestAddOnsItems(): List<AddOnsItem> = mutableListOf<AddOnsItem>().apply {
        addonsInfo.forEach {
            add(
                AddOnsItem(
                    addonItemId = it.addon,
                    eligibilityCheck = if (it.isEligible) 0 else 1
                )
            )
        }
    }
}
