package onboarding

import zalberen.com.zalberen.R

/** Walkthrough page 5. */
class OnboardingStepFiveFragment : OnboardingStepFragment(
    R.drawable.onboarding_step_5, R.string.onboarding_step_five_title, R.string.onboarding_step_five_text
)
