/*
 * Callback that takes a picked bitmap and its file record: files under the size limit join the
 * patient form's upload list and its adapter, while larger ones only raise a toast.
 */
package app.listeners2

import android.graphics.Bitmap
import app.helpers.showLongToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class AttachmentAddedAction(private val activity: AddUpdatePatientActivity) : (Bitmap?, UploadFileItem) -> Unit {

    override fun invoke(bitmap: Bitmap?, item: UploadFileItem) {
        // The limit is strict and in kilobytes, so a 2047 KB file is attached but a 2048 KB file
        // only raises the toast and is never added.
        if (item.fileSizeInKb < 2048) {
            item.bitmap = bitmap
            activity.uploadedFiles.add(item)
            // The setter stores the list and refreshes the whole adapter
            activity.uploadFileAdapter.items = activity.uploadedFiles
            // The new item was appended, so its position is the list's last index.
            activity.uploadFileAdapter.notifyItemInserted(activity.uploadedFiles.size - 1)
            AddUpdatePatientActivity.refreshCghsNote(activity)
        } else {
            activity.showLongToast(activity.getString(R.string.alert_file_size_exceed))
        }
    }
}
