/*
 * Builds the screen for linking lab reports by inflating its layout by hand, checking that each
 * required view exists, and wrapping the found views in a binding object before showing them.
 * onCreate must run first, because it assigns binding and viewModel, sets up the toolbar, wires
 * the button and sends a screen notification. API results arrive through handleApiResult. It shows
 * or dismisses progress, stores the reports from a successful LabReportResponse in the local
 * database, and opens the reports list with that response attached. Errors go to the base class
 * after progress is dismissed.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import databinding.ActivityLinkReportBinding
import app.databinding.ToolbarBinding2
import order.util.NotifyEvents
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.Result2 as Result
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import app.viewmodel.SimpleViewModel

class LinkReportActivity : BaseActivity() {

    /**
     * Assigned in onCreate after setContentView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel : SimpleViewModel
    /**
     * Holds only the views passed to its constructor; the other looked-up views are checked for
     * existence but not kept.
     */
    lateinit var binding: ActivityLinkReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_link_report, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnLinkReport = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnLinkReport)
            ?: throw missingView(R.id.btnLinkReport)
        // The result is discarded; the lookup only makes onCreate fail if the layout lacks this
        // view.
        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtCaptcha)
            ?: throw missingView(R.id.edtCaptcha)
        val edtLabVisitId = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtLabVisitId)
            ?: throw missingView(R.id.edtLabVisitId)
        val edtLastName = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtLastName)
            ?: throw missingView(R.id.edtLastName)
        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtTypeCaptcha)
            ?: throw missingView(R.id.edtTypeCaptcha)
        ViewBindings.findChildViewById<LplTextInputLayout>(view, R.id.tilCaptcha)
            ?: throw missingView(R.id.tilCaptcha)
        ViewBindings.findChildViewById<LplTextInputLayout>(view, R.id.tilLabVisitId)
            ?: throw missingView(R.id.tilLabVisitId)
        ViewBindings.findChildViewById<LplTextInputLayout>(view, R.id.tilPassword)
            ?: throw missingView(R.id.tilPassword)
        ViewBindings.findChildViewById<LplTextInputLayout>(view, R.id.tilTypeCaptcha)
            ?: throw missingView(R.id.tilTypeCaptcha)
        val toolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout)
            ?: throw missingView(R.id.toolbar_layout)
        // The toolbar is an included layout, so it gets its own binding built from the found child
        // view.
        val toolbarBinding = ToolbarBinding2.bind(toolbarLayout)
        val root = view as ConstraintLayout
        // Arguments are positional and must match the binding constructor's order.
        binding = ActivityLinkReportBinding(root, btnLinkReport, edtLabVisitId, edtLastName, toolbarBinding)
        setContentView(root)
        viewModel = ViewModelProvider(this).get(SimpleViewModel::class.java)
        setupActionBar(binding.toolbarLayout.toolBar as MaterialToolbar, true, true, getString(R.string.link_report))

        // The button opens the reports list with no extras and finishes this screen, so Back does
        // not return here.
        binding.btnLinkReport?.setOnClickListener {
            startActivityWithAnim(LabReportsActivity::class.java)
            finish()
        }

        // The payload has a single key, "screen", naming this activity.
        val data = JSONObject()
        data.put("screen", "LinkReportActivity")
        NotifyEvents.sendNotify(data)
    }

    override fun <T> handleApiResult(result: Result<T>) {
        when (result) {
            is Result.Loading -> {
                showLoadingMessage()
            }

            is Result.Success -> {
                // Both the success and error branches dismiss progress with the same delay of 250
                // before doing their own work.
                dismissProgressAfter(250)
                val responseData = result.responseData
                // Any other response type, or a LabReportResponse whose status is not 200, only
                // dismisses progress and stays on this screen.
                if (responseData is LabReportResponse) {
                    when (responseData.status) {
                        200 -> {
                            // Store the linked reports locally
                            lifecycleScope.launch {
                                withContext(NonCancellable) {
                                    // A null labReportData, a null list or a null entry is
                                    // skipped, so an empty result inserts nothing but still
                                    // navigates.
                                    responseData.labReportData?.reportData?.forEach {
                                        it?.let {
                                            // Inserts run in a non-cancellable context, so they
                                            // complete even if this activity is destroyed.
                                            PatientDatabase.getInstance(this@LinkReportActivity)
                                                .labReportDao().insert(it)
                                        }
                                    }
                                }
                            }
                            // Navigation runs right after the coroutine is launched and does not
                            // wait for the inserts to finish.
                            startActivityWithAnim(
                                LabReportsActivity::class.java,
                                Bundle().apply {
                                    putString("fromScreen", "linkReport")
                                    // The whole response travels in the bundle, which requires
                                    // LabReportResponse to implement Parcelable, or this cast
                                    // throws.
                                    putParcelable("reportData", responseData as Parcelable)
                                }
                            )
                            finish()
                        }
                    }
                }
            }

            is Result.Error -> {
                dismissProgressAfter(250)
                // The base class handles the error itself once progress is dismissed.
                super.handleApiResult(result)
            }
            else -> Unit
        }
    }
}
