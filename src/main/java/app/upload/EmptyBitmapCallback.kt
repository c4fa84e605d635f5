/*
 * A shared callback that takes a bitmap and an upload item and ignores both.
 */
package app.upload

import android.graphics.Bitmap
import zalberen.com.zalberen.data.UploadFileItem

object EmptyBitmapCallback : Function2<Bitmap?, UploadFileItem, Unit> {

    override operator fun invoke(p1: Bitmap?, p2: UploadFileItem) {}
}
