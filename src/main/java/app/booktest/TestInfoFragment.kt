/*
 * Lists the details of the selected test. The view model is scoped to the activity, so its state
 * and its adapter are shared with other screens there. The test list is filtered, then the adapter
 * is configured from the view model's fetching and selection flags before it is attached. Callers
 * can set retryCallback, which runs on any item click.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.ui.TestInfoAdapter
import app.viewmodel.TestsViewModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.databinding.FragmentPatientInformationBinding

class TestInfoFragment : BaseFragment() {

    private var binding: FragmentPatientInformationBinding? = null
    /**
     * Defaults to a no-op, so an unset callback needs no null check.
     */
    var retryCallback: () -> Unit = NO_OP_ACTION
    var setNextCallback: () -> Unit = NO_OP_ACTION

    private lateinit var testDetailsViewModel: TestsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.fragment_patient_information, container, false
        )
        binding = FragmentPatientInformationBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        testDetailsViewModel = ViewModelProvider(
            requireActivity()
        ).get(TestsViewModel::class.java)
        val recycler = binding!!.rvTestInfoParams
        val adapter: TestInfoAdapter = testDetailsViewModel.testsList
        val testInfos = testDetailsViewModel.testInfos
        // Only the first matching entry is removed, and the list is edited in place, so the view
        // model's list loses it too.
        val infoItem = testInfos?.firstOrNull {
            // Drop the entry that repeats the selected test's price.
            it.testInfoValue == testDetailsViewModel.selectedTest?.price
        }
        if (testInfos != null)
            infoItem?.let { testInfos.remove(it) }
        adapter.testInfoList = testInfos
        adapter.onItemClick = { retryCallback() }
        // Buttons are enabled only while no fetch is running; prices are hidden when isSelected is
        // true.
        adapter.buttonEnabled = !testDetailsViewModel.isFetching
        adapter.priceHidden = testDetailsViewModel.isSelected
        recycler.adapter = adapter
    }

    private object NO_OP_ACTION: () -> Unit {
        override fun invoke() {}
    }
}
