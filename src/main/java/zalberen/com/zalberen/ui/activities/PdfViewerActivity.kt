/*
 * Displays a lab report PDF from a file Uri passed in the intent and lets the user share it.
 * onCreate titles the toolbar with the report name and shows a green snackbar when the intent says
 * the file was just downloaded. It then loads the file into the PDF view if the file exists on
 * disk. The menu's share item later reuses the same stored Uri through a FileProvider.
 */
package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar

import databinding.ActivityPdfViewerBinding
import app.helpers.CommonUtils
import base.BaseActivity

import zalberen.com.zalberen.R

import java.io.File

class PdfViewerActivity : BaseActivity() {

    private lateinit var binding: ActivityPdfViewerBinding
    /**
     * Set in onCreate from the labReportUri extra and read again when sharing. Its path is always
     * treated as a local file path.
     */
    private var labReportUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isBackEnabled = false
        val labReportName = intent?.extras?.getString("labReportName") ?: getString(R.string.report)
        setupActionBar(binding.toolbarCont.toolBar as MaterialToolbar, true, true, labReportName)
        if (intent?.getBooleanExtra("isFileDownloaded", false) == true) {

            val msg = getString(R.string.success_file_downloaded)

            val snackBar = Snackbar.make(
                binding.container, msg,
                Snackbar.LENGTH_LONG
            )

            // The snackbar's own text view is looked up so its text can be made white against the
            // green background set below.
            val tv =
                snackBar.view.findViewById(R.id.snackbar_text) as TextView
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            val view: View = snackBar.view
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAlgaeGreen))
            snackBar.show()

        }
        labReportUri = intent.extras?.getParcelable("labReportUri")
        val shareViaRecommendation = intent.extras?.getBoolean("share")

        // When there is no Uri, or it has no path, nothing is loaded and no message appears. The
        // progress indicator is shown only inside this branch, and both inner branches dismiss it.
        if (labReportUri?.path != null) {
            BaseActivity.Companion.showLoadingMessage(this)

            val lrFile: File? = File(labReportUri?.path!!)

            if (lrFile?.exists() == true) {
                // A failure to open the PDF is logged and reported to the user; the progress is
                // still dismissed after 500 ms.
                try {
                    labReportUri?.let {
                        binding.pdfView.initWithUri(it)
                    }
                } catch (e: Exception) {
                    Log.e("error", e.message.toString())
                    CommonUtils.showLongToast(this, "Unable to open file !")
                }
                dismissProgressAfter(500)
            } else {
                CommonUtils.showLongToast(this, "File not Found !")
                dismissProgressAfter(500)

            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.pdf_screen, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_report) {

            // When the Uri is missing or the file is gone, sharing does nothing, yet the item is
            // still reported as handled.
            if (labReportUri != null && labReportUri?.path != null) {
                val docuFile = File(labReportUri?.path!!)
                if (docuFile.exists()) {
                    // A content Uri for this authority is sent instead of the raw path. The
                    // read-grant flag lets the receiving app open it. The authority has to match
                    // the FileProvider declared for the app, or this call throws.
                    val sharingUri = FileProvider.getUriForFile(
                        this, "zalberen.com.zalberen.provider", docuFile
                    )
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "application/pdf"
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, sharingUri)
                    startActivity(shareIntent)
                }
            }
            return true
        }
        // Other items, such as the toolbar's home button, are left to the base class.
        return super.onOptionsItemSelected(item)
    }
}
