/*
 * A Boolean callback that hides the banner row's progress bar, whatever value it receives.
 */
package app.ui

import app.helpers.hide

class ProgressBarObserver(private val holder: BannerAdapter.BannerViewHolder) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        holder.binding.progressBar.hide()
    }

}
