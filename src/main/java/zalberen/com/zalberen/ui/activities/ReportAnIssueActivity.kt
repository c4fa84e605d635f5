/*
 * Shows one form for either reporting an issue or giving feedback, picked by the isFromFeedback
 * intent extra, and reacts to the submit request's result: a BaseResponse message is shown in a
 * dialog and errors go to the base handler.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding.ReportAnIssueBinding
import base.BaseActivity
import app.listeners2.ReportIssueClickListener
import app.listeners2.ReportIssueTextWatcher
import app.network.Result2
import app.viewmodel.PatientSelectionViewModel
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse

class ReportAnIssueActivity :BaseActivity() {
    lateinit var binding: ReportAnIssueBinding
    lateinit var viewModel: PatientSelectionViewModel
    /**
     * Read from the launching intent on first use only. A missing extra gives issue-report mode,
     * and the toolbar title and the info label both switch on this one value.
     */
    private val isFromFeedback: Boolean by lazy { intent.getBooleanExtra("isFromFeedback", false) }

    /**
     * Loading shows the progress message. A success carrying a BaseResponse always shows its
     * message, empty if null, in a one-button dialog. An error dismisses progress and then defers
     * to the base handler.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> showLoadingMessage(this)
            is Result2.Success<*> -> {
                dismissProgressAfter(250L)
                if (result.responseData is BaseResponse) {
                    // For a 200 status the OK button of the message dialog closes this screen.
                    if (result.responseData.status?.equals(200) == true) {
                        showAlertDialog(this, result.responseData.message ?: "", getString(R.string.ok), "",
                            function = { finish() })
                    } else {
                        showAlertDialog(this, result.responseData.message ?: "", getString(R.string.ok), "",
                            function = { })
                    }
                }
            }
            is Result2.Error -> {
                dismissProgressAfter(250L)
                super.handleApiResult(result)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportAnIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(PatientSelectionViewModel::class.java)

        setupActionBar(
            binding.toolbarCont.toolBar, true, true,
            if (isFromFeedback) getString(R.string.give_feedback) else getString(R.string.report_an_issue)
        )
        binding.tvReportIssueLabel.text = if (isFromFeedback) getString(R.string.report_feedback_info) else getString(R.string.report_issue_info)
        // The family member parcel is kept on the view model for the submit flow. It stays null
        // when the extra is absent.
        viewModel.selectedPatient = intent.extras?.getParcelable("familyMember")
        // Both views are optional in the binding, so a layout without them silently skips the
        // listener.
        binding.btnSubmit?.setOnClickListener(ReportIssueClickListener(this, 0))
        binding.edtIssueDescription?.addTextChangedListener(ReportIssueTextWatcher(this@ReportAnIssueActivity))
        // A screen-view event naming this activity is sent on every creation.
        val json = JSONObject().apply { put("screen", "ReportAnIssueActivity") }
        NotifyEvents.sendNotify(json)
    }
}
