package onboarding

import zalberen.com.zalberen.R

/** Walkthrough page 3. */
class OnboardingStepThreeFragment : OnboardingStepFragment(
    R.drawable.onboarding_step_3, R.string.onboarding_step_three_title, R.string.onboarding_step_three_text
)
