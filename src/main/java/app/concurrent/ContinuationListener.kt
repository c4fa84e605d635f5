/*
 * Resumes a suspended coroutine when a Play services task finishes. A failure resumes it with the
 * task's exception, a cancelled task cancels the continuation, and a success resumes it with the
 * result, which may be null.
 */
package app.concurrent

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ContinuationListener<TResult>(private val continuation: CancellableContinuation<TResult?>) :
    OnCompleteListener<TResult?> {
    override fun onComplete(task: Task<TResult?>) {
        val t = task.exception
        if (t == null) {
            if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(t)
        }
    }
}
