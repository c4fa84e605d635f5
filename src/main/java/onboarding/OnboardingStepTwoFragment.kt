package onboarding

import zalberen.com.zalberen.R

/** Walkthrough page 2. */
class OnboardingStepTwoFragment : OnboardingStepFragment(
    R.drawable.onboarding_step_2, R.string.onboarding_step_two_title, R.string.onboarding_step_two_text
)
