/*
 * Runs its action at most once per intervalMillis; clicks that arrive sooner after the last run
 * are dropped.
 */
package app.helpers

import android.os.SystemClock
import android.view.View

internal class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: () -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {

        val now = SystemClock.elapsedRealtime()

        if (now - lastClickTime < intervalMillis) return

        action.invoke()

        // Measured after the action returns, so a slow action lengthens the quiet window.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
