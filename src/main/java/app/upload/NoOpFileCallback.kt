/*
 * A file callback that does nothing with the file it receives.
 */
package app.upload

import java.io.File

class NoOpFileCallback : Function1<File,Unit> {
    companion object {
        const val INDEX = 0
    }
    override fun invoke(p1: File) {}
}
