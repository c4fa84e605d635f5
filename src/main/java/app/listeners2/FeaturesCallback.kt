/*
 * Applies server feature flags to the home screen: the merge entry in the navigation header, plus
 * stored merge and delete permissions. getFeatureStatus yields a pair that is read as visible,
 * then enabled. Flags are written to secure preferences for other screens to read, so a later
 * duplicate entry overwrites an earlier one.
 */
package app.listeners2

import app.helpers.SecurePreferences.Companion.getDefault
import app.helpers.FeatureFlags.getFeatureStatus
import app.helpers.SecurePreferences.Companion.getLogin
import app.helpers.setEnabledAlpha
import app.helpers.setVisibleIf
import zalberen.com.zalberen.network.response.features.FeaturesItem
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class FeaturesCallback(private val activity: HomeScreenActivity) : (List<FeaturesItem?>?) -> Unit {
    override fun invoke(features: List<FeaturesItem?>?) {
        // Starts shown and enabled, so a list with no PATIENT_MERGE entry leaves the merge item
        // usable.
        activity.binding.navHeader.featureText.apply {
            setVisibleIf(true)
            setEnabledAlpha(true)
        }
        features?.forEach { feature ->
            if (feature == null) return@forEach
            when (feature.featureName) {
                "PATIENT_MERGE" -> {
                    val status = getFeatureStatus(feature, "PATIENT_MERGE")
                    val isVisible = status.first
                    val isEnabled = status.second
                    activity.binding.navHeader.featureText.apply {
                        setVisibleIf(isVisible)
                        setEnabledAlpha(isEnabled)
                    }
                    getLogin().putBoolean("mergeAccess", isEnabled)
                }

                "PATIENT_DELETE" -> {
                    val status = getFeatureStatus(feature, "PATIENT_DELETE")
                    getDefault().putBoolean("show_delete", status.first)
                    getDefault().putBoolean("enable_delete", status.second)
                }

                "LMS" -> {
                    getFeatureStatus(feature, "LMS")
                }
            }
        }

        // Without a PATIENT_DELETE entry, deleting stays shown and enabled
        if (features?.none { it?.featureName == "PATIENT_DELETE" } == true) {
            getDefault().putBoolean("show_delete", true)
            getDefault().putBoolean("enable_delete", true)
        }
    }
}
