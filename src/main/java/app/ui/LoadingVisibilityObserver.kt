/*
 * Callable observer that hides the holder's progress bar on every call, ignoring whether isLoading
 * is true or false.
 */
package app.ui

import android.view.View
import app.helpers.hide
import zalberen.com.zalberen.R

class LoadingVisibilityObserver(
    private val holder: SubscriptionAdapter.SpecialProgramViewHolder
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        with(holder.itemView) {
            findViewById<View>(R.id.progressBar).hide()
        }
    }
}
