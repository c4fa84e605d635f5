/*
 * Cancels the given token source whenever it is invoked; the cause is ignored, so any cancellation
 * of the coroutine triggers it.
 */
package app.concurrent

import com.google.android.gms.tasks.CancellationTokenSource

class CancelOnFailure(private val cancellable: CancellationTokenSource) :
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        cancellable.cancel()
    }
}
