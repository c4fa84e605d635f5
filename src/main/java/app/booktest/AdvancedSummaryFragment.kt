/*
 * Shows the advanced report summary as a scrolling list fed from the ReportViewModel shared across
 * the activity. The adapter is built once in onCreate, so it outlives view recreation, while the
 * view binding exists only between onCreateView and onDestroyView. onViewCreated connects the list
 * to the adapter, gives the adapter handler objects for parameter selection and panel clicks, and
 * observes parameterResponse with viewLifecycleOwner so updates stop when the view is destroyed.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding.ReportBinding
import app.ui.ReportAdvancedAdapter
import app.viewmodel.ReportViewModel
import zalberen.com.zalberen.R

class AdvancedSummaryFragment : BaseFragment() {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    val viewModel: ReportViewModel by activityViewModels()
    lateinit var advancedAdapter: ReportAdvancedAdapter

    private var _binding: ReportBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        advancedAdapter = ReportAdvancedAdapter()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_report_summary_adavanced, container, false)
        _binding = ReportBinding.bind(view)
        return binding.root
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding get() = _binding!!
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.rvSummaryAdvanced) {
            layoutManager = LinearLayoutManager(context)
            adapter = advancedAdapter
            isNestedScrollingEnabled = true
        }
        advancedAdapter.onParameterSelected = ReportParameterSelectHandler(this)

        advancedAdapter.onPanelClick = ReportAdvancedToggleHandler(this)

        viewModel.parameterResponse.observe(viewLifecycleOwner, ReportParametersHandler(this)::invoke)
    }
}
