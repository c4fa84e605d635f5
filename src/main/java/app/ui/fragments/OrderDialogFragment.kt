package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseBottomSheetDialog
import app.base.FragmentDialogObserver
import app.databinding.DropDownBinding
import app.network.Result2
import app.viewmodel.fetchCancellationReasons
import app.viewmodel.ConfigViewModel3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity

/**
 * Bottom sheet that lists cancellation reasons. When the user picks a reason
 * its label is passed to [onReasonSelected]. Uses the same activity-scoped
 * [ConfigViewModel3] as [CancelReasonDialog].
 */
class OrderDialogFragment : BaseBottomSheetDialog() {
    /**
     * Valid only between onCreateView and onDestroyView; the binding!! uses rely on that window.
     */
    private var binding: DropDownBinding? = null

        // Invoked with the chosen reason label; set before showing the sheet.
        var onReasonSelected: (String) -> Unit = {}

        lateinit var viewModel: ConfigViewModel3

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return DropDownBinding.inflate(inflater, container).also {
                binding = it
            }.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Cleared so the destroyed view isn't held past the view's lifetime.
            binding?.itemsRecyclerView?.adapter = null
            viewModel.selectedConfig.onItemClick = { }
            binding = null
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Same activity-scoped instance that CancelReasonDialog gets in this activity.
            viewModel = ViewModelProvider(requireActivity())[ConfigViewModel3::class.java]

            // Set the static title.
            binding!!.titleView?.text = getString(R.string.cancellation_reason)

            // Load the reasons in a coroutine of the view model's scope.
            viewModel.fetchCancellationReasons()
            // Tied to the view's lifecycle, so observation stops in onDestroyView, when binding
            // becomes null.
            viewModel.configsState.observe(viewLifecycleOwner, FragmentDialogObserver(this))
            // selectedConfig is both this list's adapter and the holder of the item-click hook set
            // below.
            binding!!.itemsRecyclerView?.adapter = viewModel.selectedConfig
            // Item tap: close the sheet, pass the label to the caller
            // and hand it to the view model.
            viewModel.selectedConfig.onItemClick = { config ->
                dismiss()
                onReasonSelected(config.configLabel)

                viewModel.message.postValue(config.configLabel)
            }

            // close icon
            binding!!.closeIcon?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Loading shows the activity loader; Success and Error both hide it. Other states leave it
         * unchanged.
         */
        override fun <T> submitResult(result: Result2<T>) {
            when (result) {
                is Result2.Loading -> {
                    // Show the activity's loader.
                    baseActivity.showLoadingMessage()
                }

                is Result2.Success -> {
                    // Update the list when the reasons arrive.
                    baseActivity.dismissProgressQuick()
                    // Only list results with request code 4000 replace configs. Other successes
                    // just hide the loader.
                    if (result.responseData is List<*>
                        && result.requestCode == 4000
                    ) {
                        viewModel.configs = result.responseData as List<ConfigEntity>
                        viewModel.selectedConfig.notifyDataSetChanged()
                        viewModel.selectedConfig.submitList(viewModel.configs)
                    }

                }

                is Result2.Error -> {
                    // Hide progress indicator on error.
                    baseActivity.dismissProgressQuick()
                }

                else -> {}
            }
        }
}
