/*
 * Draws the current order's unique id as a CODE_128 barcode into the tracking screen's barcode
 * image view, sized to match that view. As a Runnable, it reads the view's width and height and
 * the tracking data only when it runs, so it sees the values current at that moment. Any encoder
 * or bitmap error is caught and printed.
 */
package app.listeners2

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity

class BarcodeRenderTask(private val activity: MyOrderTrackingActivity) : Runnable {
    override fun run() {
        val barcodeImageView = activity.binding.ivBarcode
        // Missing tracking data or a missing id gives an empty string, which is still passed to
        // the encoder.
        val orderUniqueId: String =
            activity.orderTrackingViewModel.trackData?.orderUniqueId ?: ""

        if (barcodeImageView.width >= 0 && barcodeImageView.height >= 0) {
            val writer = MultiFormatWriter()
            try {
                // The matrix is requested at the view's exact pixel size, so each matrix cell maps
                // to one bitmap pixel in the loops below.
                val bitMatrix: BitMatrix = writer.encode(
                    orderUniqueId,
                    BarcodeFormat.CODE_128,
                    barcodeImageView.width,
                    barcodeImageView.height
                )
                val bitmap: Bitmap = Bitmap.createBitmap(
                    barcodeImageView.width, barcodeImageView.height,
                    Bitmap.Config.RGB_565
                )
                // Copies the matrix column by column: set cells become black and clear cells
                // white.
                var x = 0
                while (x < barcodeImageView.width) {
                    var y = 0
                    while (y < barcodeImageView.height) {
                        bitmap.setPixel(
                            x,
                            y,
                            if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        )
                        y++
                    }
                    x++
                }
                barcodeImageView.setImageBitmap(bitmap)
            } catch (e: Exception) {
                // On any failure the view keeps whatever image it already had.
                e.printStackTrace()
            }
        }
    }
}
