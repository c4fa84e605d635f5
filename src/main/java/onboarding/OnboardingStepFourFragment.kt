package onboarding

import zalberen.com.zalberen.R

/** Walkthrough page 4. */
class OnboardingStepFourFragment : OnboardingStepFragment(
    R.drawable.onboarding_step_4, R.string.onboarding_step_four_title, R.string.onboarding_step_four_text
)
