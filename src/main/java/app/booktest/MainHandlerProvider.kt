/*
 * Supplies a new Handler bound to the main looper on each call.
 */
package app.booktest

import android.os.Handler
import android.os.Looper

private object MainHandlerProvider : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
