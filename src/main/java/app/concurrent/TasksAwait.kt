/*
 * Suspends until a Play services task finishes and returns its result. An already complete task is
 * answered at once; otherwise a completion listener resumes the coroutine. Cancelling the
 * coroutine also cancels the given token source.
 */
package app.concurrent

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T?>.await(cancellationToken: CancellationTokenSource?): T? {
    if (this.isComplete) {
        val e = this.exception
        if (e == null) {
            return if (this.isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                this.result
            }
        } else {
            throw e
        }
    } else {
        return suspendCancellableCoroutine { continuation: CancellableContinuation<T?> ->
            this.addOnCompleteListener(DirectExecutor, ContinuationListener(continuation))
            if (cancellationToken != null) {
                continuation.invokeOnCancellation(CancelOnFailure(cancellationToken))
            }

        }
    }
}
