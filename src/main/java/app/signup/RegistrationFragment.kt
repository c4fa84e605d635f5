/*
 * Shows a bottom-sheet dialog whose body is a frame container, and places into its second frame
 * each fragment that the activity-scoped NavigationViewModel publishes. onCreateDialog sets the
 * style, onCreateView inflates and binds the layout, onViewCreated starts observing, and
 * onDestroyView drops the binding.
 */
package app.signup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetDialog
import app.databinding.FrameContainerBinding
import app.viewmodel.NavigationViewModel
import zalberen.com.zalberen.R

class RegistrationFragment : BaseBottomSheetDialog() {

    private var binding: FrameContainerBinding? = null

    /**
     * setStyle runs before super.onCreateDialog so the keyboard dialog theme applies when the
     * dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.KeyBoardDialogStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        attachDismissListener()

        val layout = inflater.inflate(
            R.layout.layout_boarding_registration_fragment,
            container,
            false
        )

        binding = FrameContainerBinding.bind(layout)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        // Scoped to the activity, so every fragment of that activity shares this view model.
        val viewModel = ViewModelProvider(activity)[NavigationViewModel::class.java]

        viewModel.fragment.observe(viewLifecycleOwner) {
            // Skips a fragment that is already attached, so the last value that LiveData delivers
            // again after the view is recreated does not replace that fragment with itself.
            if (!it.isAdded) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(binding!!.secondFrame.id, it, null)
                transaction.commit()
            }
        }
    }
}
