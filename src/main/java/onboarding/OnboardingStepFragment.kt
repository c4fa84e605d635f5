/*
 * Subclasses pass an image, title and text resource id to the constructor, and onCreateView fills
 * the shared step layout from them, so walkthrough pages differ only in those three ids.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentOnboardingStepBinding

/**
 * One page of the GetStartedActivity walkthrough: a picture, a title and a line of text.
 */
abstract class OnboardingStepFragment(
    private val imageRes: Int,
    private val titleRes: Int,
    private val textRes: Int
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentOnboardingStepBinding.inflate(inflater, container, false)
        binding.ivOnboarding.setImageResource(imageRes)
        binding.tvOnboardingTitle.setText(titleRes)
        binding.tvOnboardingDescription.setText(textRes)
        return binding.root
    }
}
