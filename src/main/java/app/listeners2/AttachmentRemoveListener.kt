package app.listeners2

import android.view.View
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * Removes the first attachment (the file of imageType [imageType]) and resets its views, as
 * ViewClickDispatcher does for the second one.
 */
class AttachmentRemoveListener(private val activity: AddUpdatePatientActivity, private val imageType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val i = activity.uploadedFiles.indexOfFirst { it.imageType == imageType }
        if (i != -1) activity.uploadedFiles.removeAt(i)
        activity.delete1Button?.let { CommonUtils.hide(it) }
        activity.attachmentSize1TextView?.isSelected = false
        activity.attachmentSize1TextView?.text = activity.getString(R.string.file_upload_limit)
        activity.attachment1TextView?.text = activity.getString(R.string.choose_file)
        activity.attachment1ImageView?.setImageResource(R.drawable.ic_attach_docs)
    }
}
