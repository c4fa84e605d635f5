/*
 * Completes an upload for the patient form's current document step. It stops the loader, records
 * the file against that step, updates the title and the size warning, and shows the preview
 * shortly afterwards.
 */
package app.listeners2

import android.graphics.Bitmap
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.upload.ImageSelectionFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class UploadFileCallback(
    private val uploadHelper: ImageSelectionFragment,
    private val activity: AddUpdatePatientActivity,
    private val titleView: TextView?,
    private val warningView: TextView?,
    private val previewView: ImageView?,
    private val deleteButton: ImageButton
) : (Bitmap?, UploadFileItem) -> Unit {
    override fun invoke(bitmap: Bitmap?, uploadFile: UploadFileItem) {
        uploadHelper.dismissLoading()
        // If a file is already stored for the current step, it is updated in place with the new
        // file and title; otherwise the new item is tagged with the step and appended.
        val item = activity.uploadedFiles.firstOrNull { it.imageType == activity.currentStep }
        if (item != null) {
            item.file = uploadFile.file
            item.fileTitle = uploadFile.fileTitle
        } else {
            uploadFile.imageType = activity.currentStep
            activity.uploadedFiles.add(uploadFile)
        }
        activity.documentsPending = false
        titleView?.text = uploadFile.fileTitle
        // Files of 2048 KB or more get the limit warning, and smaller files leave the warning view
        // untouched.
        if (uploadFile.fileSizeInKb >= 2048L) {
            warningView?.isSelected = true
            warningView?.text = activity.getString(R.string.file_upload_limit_warning)
        }
        previewView?.postDelayed(ImageSettingsRunnable(deleteButton, previewView, bitmap), 200)
    }

}
