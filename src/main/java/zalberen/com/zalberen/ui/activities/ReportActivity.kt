/*
 * Displays a report table filled from parcelable parameters in the launching intent, and exports
 * that table as a PDF which the user saves through the system document picker. onCreate sets the
 * header column weights and starts one lifecycle-scoped coroutine per parameter to load its row.
 * requestStoragePermission gates export on a stored consent flag (Android Q and later) or a
 * runtime write permission, then generatePdf renders the table view. The generated document waits
 * in pdfDocument between starting the picker with request code 37 and onActivityResult, which
 * writes it on the IO dispatcher and then closes and clears it.
 */
package zalberen.com.zalberen.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.widget.TableRow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.helpers.CommonUtils
import app.helpers.ConfirmChoice
import app.helpers.PermissionUtils
import app.helpers.SecurePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BaseActivity
import app.listeners2.ReportClickHandler
import app.listeners2.ReportRowLoader
import app.measurement.ExportCallback
import zalberen.com.zalberen.R
import zalberen.com.zalberen.databinding.ActivityReportBinding
import zalberen.com.zalberen.network.response.report.ParametersItem
import app.pdf.PdfExporter
import app.viewmodel.ReportViewModel

class ReportActivity : BaseActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: ActivityReportBinding
    private lateinit var viewModel: ReportViewModel
    /** This screen's report view model, for the row loaders. */
    val patientReportsViewModel: ReportViewModel get() = viewModel
    /**
     * Copied into the exporter's saveToFile on each generatePdf call, so it must be set before
     * export starts.
     */
    var showHeader: Boolean = true
    /**
     * Non-null only between onPdfGenerated and the picker result for request 37.
     */
    private var pdfDocument: PdfDocument? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun requestStoragePermission() {
        // Handle storage permissions based on the Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later no runtime permission is requested; the preference flag records
            // consent, so the dialog appears only until the user first answers YES.
            val hasAccess =
                SecurePreferences.getDefault().getBoolean("storageAccess", false)
            if (hasAccess.not()) {
                CommonUtils.showConfirmDialog(
                    this,
                    getString(R.string.storage_permission_prompt_title),
                    getString(R.string.camera_storage_permission_prompt_msg),
                    getString(R.string.camera_storage_permission_prompt_desc),
                    resources.getStringArray(R.array.camera_storage_permission)
                ) { choice ->
                    when (choice) {
                        // Only YES stores the flag and exports; any other choice leaves the flag
                        // false, so the dialog returns next time.
                        ConfirmChoice.YES -> {
                            SecurePreferences.getDefault().putBoolean("storageAccess", true)
                            generatePdf()
                        }

                        else -> {}
                    }
                }
            } else {
                generatePdf()
            }
        } else {
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val deniedMessage = getString(R.string.pdf_write_permission_denied)
            // A true return exports at once; otherwise export can only resume from
            // onRequestPermissionsResult with request code 101 and a grant.
            if (PermissionUtils.requestPermission(this, permission, 101, deniedMessage)) {
                generatePdf()
            }
        }
    }


// Function to handle PDF generation
    private fun generatePdf() {
        val pdfExporter = PdfExporter()
        pdfExporter.context = this

        pdfExporter.findViews(this, R.id.tableView)

        // Set properties for pdfExporter
        val width = binding.tableView.root.measuredWidth
        // The page matches the table's last measured size, so the table must already be laid out;
        // before layout both values are 0.
        val height = binding.tableView.root.measuredHeight
        pdfExporter.pageWidth = width
        pdfExporter.pageHeight = height
        // A millisecond count contains only digits, so the replace leaves it unchanged.
        pdfExporter.reportName = System.currentTimeMillis().toString()

            .replace(Regex("[-+^/,.%]"), "_")

        pdfExporter.folderName = "Reports"
        pdfExporter.saveToFile = showHeader

        pdfExporter.exportPdf(object : ExportCallback {
            override fun onPdfGenerated(document: PdfDocument) {
                document.also {
                    // The picker's suggested title comes from a separate clock read, so it may
                    // differ from reportName by a few milliseconds.
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_TITLE, System.currentTimeMillis().toString())
                    }
                    // Request code 37 must match the checks in onActivityResult.
                    startActivityForResult(intent, 37)
                    // The picker result arrives in a later callback, so the document is stored
                    // before onActivityResult reads it.
                    pdfDocument = it
                }
            }

            override fun onGenerationStarted() {
            }

            override fun onGenerationFinished() {
            }

            override fun onGenerationFailed() {
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 37 && resultCode == Activity.RESULT_OK) {
            data?.data?.also { uri ->
                lifecycleScope.launch {
                    // Writing to the content URI runs off the main thread; each toast switches
                    // back to Main.
                    withContext(Dispatchers.IO) {
                        try {
                            // use closes the output stream after writeTo; any exception here leads
                            // to the failure toast.
                            pdfDocument?.let { doc -> contentResolver.openOutputStream(uri).use { doc.writeTo(it) } }
                            withContext(Dispatchers.Main) {
                                showToast("File saved successfully")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            withContext(Dispatchers.Main) {
                                showToast("File could not be saved")
                            }
                        } finally {
                            // Closed and cleared even when writing fails, so a document is written
                            // at most once.
                            pdfDocument?.close()
                            pdfDocument = null
                        }
                    }
                }
            }
        } else if (requestCode == 37) {
            // A cancelled picker closes and clears pdfDocument.
            pdfDocument?.close()
            pdfDocument = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar(binding.toolbarCont.toolBar, true, true, getString(R.string.report))

        // Initialize ViewModel
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]

        // TableRow weights split spare row width: 1.5, 0.8, 1.0 and 0.7 sum to 4.0, so the
        // parameter column gets 1.5/4 = 37.5%. The cast throws if a column is absent.
        val parameterParams = binding.tableView.reportTableHeader.parameterColumn?.layoutParams as TableRow.LayoutParams
        parameterParams.weight = 1.5f

        val resultParams = binding.tableView.reportTableHeader.resultColumn?.layoutParams as TableRow.LayoutParams
        resultParams.weight = 0.8f

        val unitParams = binding.tableView.reportTableHeader.unitColumn?.layoutParams as TableRow.LayoutParams
        unitParams.weight = 1.0f

        val rangeParams = binding.tableView.reportTableHeader.rangeColumn?.layoutParams as TableRow.LayoutParams
        rangeParams.weight = 0.7f

        val extras = intent.extras
        if (extras != null) {
            // A missing key yields null, and the table then gets no rows.
            val parametersItem: ArrayList<ParametersItem>? =
                extras.getParcelableArrayList("reportParameters")

            parametersItem?.let {
                for (parameter in it) {
                    // Each parameter gets its own coroutine on lifecycleScope, so all of them are
                    // cancelled when the activity is destroyed.
                    lifecycleScope.launch {
                        ReportRowLoader(this@ReportActivity, parameter).run { load() }
                    }
                }
            }
        }

        binding.include.contentView?.isEnabled = true
        binding.include.contentView?.isClickable = true
        binding.include.contentView?.alpha = 1.0f

        // The content view is forced enabled, clickable and fully opaque before it gets its click
        // handler.
        binding.include.contentView?.setOnClickListener(ReportClickHandler(this, 0))

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 101) {
            // Only the first result is checked; on a grant the whole permission check runs again
            // rather than calling generatePdf directly.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            }
        }
    }
}
