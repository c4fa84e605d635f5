package onboarding

import zalberen.com.zalberen.R

/** Walkthrough page 1. */
class OnboardingStepOneFragment : OnboardingStepFragment(
    R.drawable.onboarding_step_1, R.string.onboarding_step_one_title, R.string.onboarding_step_one_text
)
