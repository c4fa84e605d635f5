/*
 * Shows a bottom sheet with take-photo, choose-photo, cancel and close buttons for picking an
 * image to upload. The camera and gallery buttons hand the work to imageSelectionHelper, and
 * permission results reach it as well. Each button gets a listener object built with kind 0, which
 * is the branch each listener class keeps for this fragment.
 */
package app.upload

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.hide
import app.base.BaseBottomSheetDialog
import app.databinding.ProfilePickerSheetBinding
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem

class ImageSelectionFragment : BaseBottomSheetDialog() {
    /**
     * lateinit, so it must be assigned before any button is tapped or a permission result arrives;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imageSelectionHelper: ImagePicker
    /**
     * Set in onCreateView; the !! reads in onViewCreated depend on onCreateView running first.
     */
    var binding:ProfilePickerSheetBinding? = null
    /** Receives the chosen image and the file to upload for it. */
    var onSelected: (Bitmap, UploadFileItem) -> Unit = { _, _ -> }
    companion object {
        const val requestCode = 0

        /** A sheet for one required document of an order. */
        fun newInstance(document: DocumentsItem?) = ImageSelectionFragment().apply { arguments = bundleOf("document" to document) }
    }

    /** Takes down the progress shown while the chosen image was prepared. */
    fun dismissLoading() = baseActivity.dismissProgressAfter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfilePickerSheetBinding.inflate(inflater, container)
        // Keeps the sheet's root view from taking system-window insets as padding.
        binding!!.rootView.fitsSystemWindows = false
        return binding!!.rootView
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the helper can continue the camera or gallery flow whose
        // permission it asked for.
        imageSelectionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delete button is always hidden in this sheet; only the take, choose, cancel and
        // close buttons get listeners.
        binding!!.deletePhotoButton?.hide()
        binding!!.takePhotoButton?.setOnClickListener(MultiClickListener(this, 0))
        binding!!.choosePhotoButton?.setOnClickListener(SecondaryClickListener(this, 0))
        binding!!.cancelButton?.setOnClickListener(OrderClickListener(this, 0))
        binding!!.closeIcon?.setOnClickListener(RelationClickListener(this, 0))
    }
}
