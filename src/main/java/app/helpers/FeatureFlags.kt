package app.helpers

import zalberen.com.zalberen.network.response.features.FeaturesItem

object FeatureFlags {

    fun getLmsFeatureStatus(features: List<FeaturesItem?>?): Pair<Boolean, Boolean> {
        val lmsFeature = features?.find { it?.featureName == "LMS" }

        return when {
            lmsFeature?.isEnabled == true -> true to true
            lmsFeature?.isBeta == true -> {
                val showFeature = lmsFeature.betaDisabledStyle != "HIDDEN"
                val clickFeature = lmsFeature.betaDisabledStyle != "DISABLED"
                showFeature to clickFeature
            }
            lmsFeature == null -> true to true
            else -> false to false
        }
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
                val showFeature = feature?.betaDisabledStyle != "HIDDEN"
                val clickFeature = feature?.betaDisabledStyle != "DISABLED"
                showFeature to clickFeature
            }
            else -> false to false
        }
    }
}
