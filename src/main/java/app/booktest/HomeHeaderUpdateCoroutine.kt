/*
 * Suspending header update that sets the title-cased name, then shows either an initials card or a
 * rounded profile image, depending on whether an image source is present.
 */
package app.booktest

import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.helpers.CommonUtils

class HomeHeaderUpdateCoroutine(
    private val fragment: HomeFragment,
    private val details: Triple<String, String, String?>
) {
    suspend operator fun invoke() {
        // The block runs each time the fragment reaches RESUMED and is cancelled when it drops
        // below that state, so this call stays suspended until the lifecycle ends.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.binding!!.homeHeaderLayout.tvName.text = CommonUtils.toTitleCase(details.first)
            // A null or empty third element selects the initials card; otherwise the card is
            // hidden and the image is loaded from that value.
            if (details.third.isNullOrEmpty()) {
                CommonUtils.showView(fragment.binding!!.homeHeaderLayout.cvProfile)
                fragment.binding!!.homeHeaderLayout.cvProfile.setCardBackgroundColor(
                    fragment.homeViewModel.selectedCityId ?: Color.WHITE
                )
                fragment.binding!!.homeHeaderLayout.tvInitials.text = details.second
            } else {
                CommonUtils.hide(fragment.binding!!.homeHeaderLayout.cvProfile)
                CommonUtils.loadRoundedImage(fragment.binding!!.homeHeaderLayout.imgProfile, details.third)
            }
        }
    }
}
