/*
 * Writes the fragment's PDF document to the given Uri on the IO dispatcher and reports success
 * with a toast on the main thread. Afterwards the document is closed and cleared from the
 * fragment.
 */
package app.booktest

import android.net.Uri
import app.helpers.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class PdfSaveTask(private val fragment: ReportTrendsFragment, private val uri: Uri) {
    suspend fun save() {
        // A failure while opening or writing is reported with a toast; a cancelled save is not.
        runCatching {
            withContext(Dispatchers.IO) {
                fragment.pdfDocument?.let { doc ->
                    fragment.requireActivity().contentResolver.openOutputStream(
                        uri
                    ).use { doc.writeTo(it) }
                }
            }
        }.onSuccess {
            withContext(Dispatchers.Main) {
                CommonUtils.showShortToast(fragment, "File saved successfully")
            }
        }.onFailure {
            if (it !is CancellationException) CommonUtils.showShortToast(fragment, "File could not be saved")
        }
        // runCatching also catches cancellation, so the document is closed and cleared on every
        // path; a later save needs a new pdfDocument.
        fragment.pdfDocument?.close()
        fragment.pdfDocument = null
    }
}
