/*
 * Hosts a two-tab report summary: a ViewPager2 whose pages are ReportSummaryFragment and
 * AdvancedSummaryFragment, tied to a TabLayout by TabLayoutMediator. The binding lives from
 * onCreateView to onDestroyView and must only be read in between. Pages are created through
 * childFragmentManager and this fragment's lifecycle, so they are nested under it.
 * AdvancedSummaryFragment reads the same ReportViewModel, scoped to the activity, as this
 * fragment.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import app.databinding.ReportSummaryBinding
import app.listeners2.WebViewTabListener
import app.viewmodel.ReportViewModel
import app.viewmodel.RepositoryHolderViewModel
import com.google.android.material.tabs.TabLayoutMediator
import zalberen.com.zalberen.R

class ReportSummaryFragment2 : BaseFragment() {
    companion object {
        const val DEFAULT_TYPE: Int = 0
    }

    private val viewModel: ReportViewModel by activityViewModels()
    private var _binding: ReportSummaryBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_report_summary, container, false)
        _binding = ReportSummaryBinding.bind(view)

        return binding.root
    }

    private val binding get() = _binding!!


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val repositoryHolder: RepositoryHolderViewModel =
            ViewModelProvider(requireActivity())[RepositoryHolderViewModel::class.java]
        // childFragmentManager is used rather than the activity's manager, so the page fragments
        // belong to this fragment and go away with it.
        val adapter = SummaryPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter

        // attach needs the pager's adapter already set, which is why it comes after the assignment
        // above; the mediator then builds one tab per page and keeps tab and page selection in
        // step.
        TabLayoutMediator(
            binding.tabSummary, binding.viewPager,
            WebViewTabListener(
                this,
                1
            )
        ).attach()
    }

    /**
     * Fixed at two pages; createFragment maps position 0 to ReportSummaryFragment and every other
     * position to AdvancedSummaryFragment.
     */
    class SummaryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {

            return if (position == 0) {
                ReportSummaryFragment()
            } else {
                AdvancedSummaryFragment()
            }
        }

    }
}
