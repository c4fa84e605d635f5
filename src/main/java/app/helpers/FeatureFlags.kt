/*
 * Maps a server feature entry to a (shown, clickable) pair. An absent or enabled feature is both.
 * A beta feature is hidden or disabled according to its betaDisabledStyle. Anything else is
 * neither.
 */
package app.helpers

import zalberen.com.zalberen.network.response.features.FeaturesItem

object FeatureFlags {

    fun getLmsFeatureStatus(features: List<FeaturesItem?>?): Pair<Boolean, Boolean> {
        val lmsFeature = features?.find { it?.featureName == "LMS" }

        return getFeatureStatus(lmsFeature, "LMS")
    }

    fun getFeatureStatus(
        feature: FeaturesItem?,
        featureName: String
    ): Pair<Boolean, Boolean> {
        if (feature?.featureName != featureName) {
            return true to true
        }
        return when {
            feature?.isEnabled == true -> true to true
            feature?.isBeta == true -> {
                // A style of "HIDDEN" gives false to true, "DISABLED" gives true to false, and any
                // other value gives true to true.
                val showFeature = feature?.betaDisabledStyle != "HIDDEN"
                val clickFeature = feature?.betaDisabledStyle != "DISABLED"
                showFeature to clickFeature
            }
            else -> false to false
        }
    }
}
