/*
 * Replaces any earlier selection with the newly picked file, so only one file is held. It then
 * shows that file's title in the sixth field and refreshes the photo options fragment.
 */
package app.listeners2

import android.graphics.Bitmap
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity

class DocumentPickedHandler(private val activity: NotSureForTestActivity) :
    Function2<Bitmap?, UploadFileItem, Unit> {

    override fun invoke(bitmap: Bitmap?, uploadItem: UploadFileItem) {
        activity.selectedFiles.clear()
        activity.selectedFiles.add(uploadItem)
        activity.binding.sixthField.text = uploadItem.fileTitle
        val fragment = activity.photoOptionsLazy.value
        fragment.refreshOptions()
    }
}
