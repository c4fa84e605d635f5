/*
 * Shows the report summary list. onCreateView inflates the layout and binds its three required
 * child views by hand, failing at once if one is missing. onViewCreated then connects the list to
 * an adapter held by an activity-scoped view model and observes parameter responses. binding
 * exists only from onCreateView to onDestroyView.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.databinding.ImageAndTextBinding
import app.databinding.ReportSummaryBinding
import app.ui.ParametersAdapter
import app.viewmodel.RepositoryHolderViewModel
import app.viewmodel.ReportViewModel
import com.google.android.material.card.MaterialCardView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.R.id as ViewIds

class ReportSummaryFragment : BaseFragment() {
    var binding: ReportSummaryBinding? = null
    lateinit var viewModel: ReportViewModel
    lateinit var summaryViewModel: RepositoryHolderViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_report_summary_normal, container, false)
        // bind the child views by hand, reporting the first one that is missing
        var missingId = ViewIds.cv_rvReportSummary
        val reportCard = ViewBindings.findChildViewById<MaterialCardView>(view, ViewIds.cv_rvReportSummary)
        if (reportCard != null) {
            missingId = ViewIds.lytNoReports
            val noReportsView = ViewBindings.findChildViewById<View>(view, ViewIds.lytNoReports)
            if (noReportsView != null) {
                val noReports = ImageAndTextBinding.bind(noReportsView)
                val reportList = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.rvReportSummary)
                if (reportList != null) {
                    // The cast requires the layout root to be a ConstraintLayout; any other root
                    // type throws ClassCastException.
                    val root = view as ConstraintLayout
                    binding = ReportSummaryBinding(root, reportCard, noReports, reportList)
                    return root
                }
                missingId = ViewIds.rvReportSummary
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models come from the activity's provider, so they outlive this fragment's view
        // and are shared with any other fragment of that activity.
        summaryViewModel = ViewModelProvider(requireActivity())[RepositoryHolderViewModel::class.java]
        viewModel = ViewModelProvider(requireActivity())[ReportViewModel::class.java]

        binding!!.rvReportSummary.also {
            // The adapter is the view model's repository object itself, and its click listener is
            // reassigned to this fragment each time the view is created.
            it.adapter =
                summaryViewModel.repository.apply {
                    itemClickListener = ParameterSelectListener(this@ReportSummaryFragment)
                }
        }

        // Observing with viewLifecycleOwner stops delivery after onDestroyView, when binding is
        // null.
        viewModel.parameterResponse.observe(
            viewLifecycleOwner, ParameterResponseObserver(this@ReportSummaryFragment)
        )
    }
}
