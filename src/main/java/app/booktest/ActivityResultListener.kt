package app.booktest

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityResultListener(private val owner: ReportTrendsFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(it: ActivityResult) {
        // Work starts only for OK results whose intent carries a data URI; a cancelled picker
        // closes and clears the kept document.
        if (it.resultCode == Activity.RESULT_OK) {
            val uri = it.data

            if (uri != null) {
                uri.data?.also {
                    // Launched in the fragment's lifecycle scope, so it is cancelled when the
                    // fragment is destroyed.
                    owner.lifecycleScope.launch { PdfSaveTask(owner, it).save() }
                }
            }
        } else {
            owner.pdfDocument?.close()
            owner.pdfDocument = null
        }
    }

}
