/*
 * A bottom sheet listing the family records whose patient type is 2. onViewCreated sets the title,
 * wires the close icon, the list and the adapter, then loads family members on the IO dispatcher.
 * Choosing a record publishes it on SharedState.flowEvent and dismisses the sheet. Any result
 * other than success goes to submitResult.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiRepository
import app.base.BaseBottomSheetDialog
import app.databinding.DropDownBinding
import app.network.Result2
import app.ui.FamilyMemberAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.SharedState
import zalberen.com.zalberen.R

/**
 * Sheet listing the signed-in user's corporate patient records (patient type 2) from the family
 * list. Tapping one publishes it on SharedState.flowEvent and closes the sheet; a failed load goes
 * to the host's error handling.
 */
class CorporateMrListDialogFragment : BaseBottomSheetDialog() {
    private var binding: DropDownBinding? = null
    private val adapter = FamilyMemberAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DropDownBinding.inflate(inflater, container).also { binding = it }.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.titleView.text = getString(R.string.corporatecustomers)
        binding!!.closeIcon.setOnClickListener { dismiss() }
        binding!!.itemsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.itemsRecyclerView.adapter = adapter
        // Reads the patient at the adapter's selectedPosition, so that position must already be
        // set when the callback fires. A deselection or a null patient leaves the sheet open.
        adapter.onSelectionChanged = { selected ->
            val patient = adapter.getPatientAt(adapter.selectedPosition)
            if (selected && patient != null) {
                SharedState.flowEvent.tryEmit(patient)
                dismiss()
            }
        }
        // Runs in the view lifecycle scope, so the load is cancelled if the view is destroyed
        // before the call returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { ApiRepository.getFamilyMembers() }
            if (result is Result2.Success) {
                // Null entries and null consentPatientId values are dropped before the type
                // filter. A null anywhere along the response chain leaves patients null.
                adapter.patients = result.responseData?.data?.familyMembers
                    ?.mapNotNull { it?.consentPatientId }?.filter { it.patientType == 2 }
                adapter.notifyDataSetChanged()
            } else submitResult(result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
