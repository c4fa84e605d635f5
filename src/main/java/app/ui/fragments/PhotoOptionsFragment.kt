/*
 * Shows a bottom sheet with take, choose and delete photo actions. Every click goes through the
 * single onClick, which maps view ids either to dismiss or to one of three caller-supplied
 * callbacks. An argument flag hides the delete button. The callbacks do not close the sheet, so
 * refreshOptions is how the caller closes it after a photo is picked.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.databinding.ProfilePickerSheetBinding
import app.helpers.hide
import zalberen.com.zalberen.R

class PhotoOptionsFragment : BaseBottomSheetDialog(), View.OnClickListener {
    /**
     * Set by the caller before the user taps; the default callbacks do nothing.
     */
    var onTakePhotoListener: () -> Unit = { }
    var onChoosePhotoListener: () -> Unit = { }
    var onDeletePhotoListener: () -> Unit = { }

    private lateinit var binding: ProfilePickerSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ProfilePickerSheetBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments or the key are absent, the delete button stays shown, since getBoolean
        // returns false for a missing key.
        arguments?.getBoolean("isNotSureForTestFlow")?.let { isNotSureForTestFlow ->
            if (isNotSureForTestFlow) {
                binding.deletePhotoButton?.let {
                    it.hide()
                }
            }
        }
        // All five views share this fragment as their listener, so onClick tells them apart by id.
        binding.closeIcon?.setOnClickListener(this)
        binding.cancelButton?.setOnClickListener(this)
        binding.choosePhotoButton?.setOnClickListener(this)
        binding.takePhotoButton?.setOnClickListener(this)
        binding.deletePhotoButton?.setOnClickListener(this)
    }

    /** Once a photo has been picked its options are used up, so a sheet still showing is closed. */
    fun refreshOptions() {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onClick(view: View?) {
        // Matching is done on the layout ids; a null view, or any other id, falls through with no
        // action.
        when (view?.id) {
            // Close and cancel only dismiss the sheet, and no callback runs.
            R.id.icClose, R.id.btnCancel -> dismiss()
            R.id.btnTakePhoto -> {
                onTakePhotoListener.invoke()
            }
            R.id.btnChoosePhoto -> {
                onChoosePhotoListener.invoke()
            }
            R.id.btnDeletePhoto -> {
                onDeletePhotoListener.invoke()
            }
        }
    }
}
