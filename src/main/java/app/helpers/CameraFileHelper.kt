/*
 * Turns an image picked through an Intent into a file in the app's external "lpl_temp" folder.
 * resolveImageFile reads the picked content as a bitmap and writes it as JPEG through
 * saveBitmapToFile. When no bitmap comes back, it copies the raw bytes instead. A failure shows a
 * toast and yields null. Each file name carries the current time in milliseconds, so repeated
 * calls write separate files.
 */
package app.helpers

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream

object CameraFileHelper {

    /**
     * Process-wide mutable state held by the singleton; nothing in this object reads or writes
     * these two fields.
     */
    var pendingImageUri: Uri? = null
    var filePath: String? = null

    object CameraFileResolver {
        fun resolveImageFile(
            context: Context,
            data: Intent?
        ): File? {

            // Source of the picked image: "file" or "camera"
            val source = "file"
            // Stays null unless a file is written, and that null is what the caller receives.
            var file: File? = null
            if (source == "file") {
                try {
                    var fileBmp = MediaStore.Images.Media.getBitmap(
                        context.applicationContext?.contentResolver, data?.data
                    )
                    // Fallback when the resolver returns no bitmap: the Intent's "data" string
                    // extra is parsed as a Uri, and its bytes are copied unchanged.
                    if (fileBmp == null) {
                        var uri = Uri.parse(data?.getStringExtra("data"))
                        // The extension comes from the content's MIME type, so "image/png" gives
                        // "png"; an unknown or missing type gives "jpg".
                        val ext = context.contentResolver.getType(uri)
                            ?.let {
                                MimeTypeMap.getSingleton().getExtensionFromMimeType(it)
                            }
                            ?: "jpg"
                        val name =
                            "cam_file_" + System.currentTimeMillis() + "." + ext
                        var inputstream = context.contentResolver.openInputStream(uri)
                        try {
                            val dir =
                                context.getExternalFilesDir("lpl_temp")
                            val file1 = File(dir, name)
                            var fos = FileOutputStream(file1)
                            try {
                                val bufferSize = 1024
                                val buffer = ByteArray(bufferSize)
                                var len = 0
                                // Copies in 1024-byte chunks until read returns -1 at end of
                                // stream. A null stream reads as 0, which ends the loop at once
                                // and leaves an empty file.
                                while ((inputstream?.read(buffer) ?: 0).also {
                                        len = it
                                    } > 0) {
                                    fos.write(buffer, 0, len)
                                }
                            } finally {
                                fos.close()
                            }
                            // The file is set only after its stream has been closed, so a failed
                            // copy never hands back a partly written file.
                            file = file1;
                        } finally {
                            // Closes the input stream even when the copy throws, before the outer
                            // catch shows the toast.
                            inputstream?.close()
                        }
                    } else {
                        val name =
                            "cam_file_" + System.currentTimeMillis() + ".jpg"
                        val file1 = saveBitmapToFile(context, name, fileBmp)
                        file= file1
                    }

                } catch (ex: Exception) {
                    Toast.makeText(
                        context, "Please select a valid file.", Toast.LENGTH_LONG
                    ).show()
                    ex.printStackTrace()
                }
            } else if (source == "camera") {

                var fileBmp =data?.getParcelableExtra<Bitmap>("data")
                fileBmp =  if (fileBmp == null){
                    val bitmapArray = data?.getByteArrayExtra("data")
                    BitmapFactory.decodeByteArray(bitmapArray!!, 0, bitmapArray.size)
                }else{
                    data?.getParcelableExtra<Bitmap>("data")
                }
                val name =
                    "cam_file_" + System.currentTimeMillis() + ".jpg"
                 file = saveBitmapToFile(context, name, fileBmp)
            }
            return file
        }

        fun saveBitmapToFile(
            context: Context,
            fileName: String,
            bitmap: Bitmap?
        ): File {
            // Writes the bitmap as JPEG at quality 50, replacing any file of the same name. A null
            // bitmap leaves an empty file, which is still returned.
            val dir = context.getExternalFilesDir("lpl_temp")
            val file = File(dir, fileName)
            val fos = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, fos)
            fos.flush()
            fos.close()
            return file
        }
    }
}
