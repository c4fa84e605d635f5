package app.booktest

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityResultListener(private val owner: ReportTrendsFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(it: ActivityResult) {
        // Work starts only for OK results whose intent carries a data URI; all others are ignored.
        if (it.resultCode == Activity.RESULT_OK) {
            val uri = it.data

            if (uri != null) {
                uri.data?.also {
                    // Launched in the fragment's lifecycle scope, so it is cancelled when the
                    // fragment is destroyed.
                    owner.lifecycleScope.launch { PdfSaveTask(owner, it).save() }
                }
            }
        }
    }

}
