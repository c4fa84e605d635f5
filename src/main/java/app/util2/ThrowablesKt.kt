/*
 * Adds a suppressed exception but skips self-suppression, which Throwable.addSuppressed rejects.
 */
package app.util2

fun Throwable.addSuppressedException(exception: Throwable) {
    if (this === exception) return
    this.addSuppressed(exception)
}
