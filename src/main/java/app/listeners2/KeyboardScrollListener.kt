/*
 * On each layout pass, compares the window's visible height with the height from the previous
 * pass. When the height drops by more than 150 pixels, it scrolls the login content to the target
 * view's coordinates.
 */
package app.listeners2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import zalberen.com.zalberen.ui.activities.LoginWithPassword

class KeyboardScrollListener(private val contentView: View, private val activity: LoginWithPassword, private val targetView: TextView?) : ViewTreeObserver.OnGlobalLayoutListener {
    private val visibleFrame = Rect()
    /**
     * Stays 0 until the first pass, so the first callback only records a height and never scrolls.
     */
    private var lastHeight = 0

    override fun onGlobalLayout() {
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        val currentHeight = visibleFrame.height()

        // Visible area shrank noticeably, so the keyboard opened: bring the target view into sight
        if (lastHeight != 0 && lastHeight > currentHeight + 150) {
            val binding = activity.binding
            // Example: a height going from 1800 to 1000 scrolls, but 1800 to 1700 does not; a null
            // target scrolls to 0,0.
            binding.scrollContent.scrollTo(targetView?.x?.toInt() ?: 0, targetView?.y?.toInt() ?: 0)
        }
        lastHeight = currentHeight
    }
}
