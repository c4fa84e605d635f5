/*
 * Handles a picked document image for the patient form. Files under 2048 KB go into the pending
 * uploads and into the document slot at index, a spare empty slot is kept, and one of the two
 * document adapters is refreshed. The activity's delayed update is scheduled in every case.
 */
package app.listeners2

import android.graphics.Bitmap
import androidx.core.view.isVisible
import app.upload.ImageSelectionFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class UploadResultCallback(
    private val imageHelper: ImageSelectionFragment,
    private val activity: AddUpdatePatientActivity,
    private val index: Int,
) : (Bitmap?, UploadFileItem) -> Unit {
    override fun invoke(bitmap: Bitmap?, uploadFile: UploadFileItem) {
        imageHelper.dismiss()
        // The limit is strict: a 2047 KB file is taken, while a 2048 KB file shows the size
        // warning.
        if (uploadFile.fileSizeInKb < 2048L) {
            uploadFile.bitmap = bitmap
            activity.pendingUploads.add(uploadFile)
            activity.documentItems[index].apply {
                this.bitmap = bitmap
                name = uploadFile.fileTitle
            }
            val documents = activity.documentItems.filter { it.imageType == activity.maxFileCount }
            // A new empty document is appended only while at most one item has imageType equal to
            // maxFileCount.
            if (documents.size <= 1) {
                activity.documentItems.add(
                    AddUpdatePatientActivity.createEmptyDocument()
                )
            }
            val corporateContainer = activity.corporateContainer
            if (corporateContainer?.isVisible == true)
                activity.otherVerifyDocumentAdapter.setDocuments(activity.documentItems)
            else
                activity.otherCorpVerifyDocumentAdapter.setDocuments(activity.documentItems)
        } else
            activity.showToast(activity.getString(R.string.file_upload_limit_warning))
        // Runs after both the accepted and the rejected branch.
        AddUpdatePatientActivity.startDelayedUpdate(activity)
    }
}
