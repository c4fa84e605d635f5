/*
 * Handles touches on a wallet view by checking whether a press landed on the end drawable of
 * textSix. If it did and textThree is hidden, it launches hideToast in the fragment's lifecycle
 * scope and consumes the event.
 */
package app.booktest

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.fragments.WalletFragment

class WalletTouchListener(private val fragment: WalletFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                v!!.performClick()
                var drawableStart = 0
                fragment.binding!!.textSix.run {
                    // In compoundDrawablesRelative, index 2 is the end drawable, so its width is
                    // measured; this throws if textSix has no end drawable set.
                    drawableStart = compoundDrawablesRelative[2].bounds.width()
                }
                // Touch landed on the end drawable
                if (event.rawX + drawableStart >= (v!!.right - drawableStart)) {
                    if (fragment.binding!!.textThree.visibility == View.GONE) {
                        fragment.lifecycleScope.launch {
                            hideToast(fragment)
                        }
                    }
                    // Consumes the press only when it is in the drawable area; any other touch
                    // returns false, so the view still handles it.
                    return true
                }
            }
        }
        return false
    }
}
