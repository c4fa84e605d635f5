/*
 * Posted work whose kind chooses the branch: kind 0 asks the text input layout's edit text for a
 * new layout, and any other kind clears the home screen's tabSwitchPending flag. The target is
 * typed as KeyEvent.Callback, which both views and activities implement.
 */
package ui.listeners

import android.view.KeyEvent
import com.google.android.material.textfield.TextInputLayout
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class LayoutOrFlagRunnable(
    private val target: KeyEvent.Callback,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val layout = target as TextInputLayout
                layout.editText?.requestLayout()
            }
            else -> {
                val activity = target as HomeScreenActivity
                activity.tabSwitchPending = false
            }
        }
    }
}
