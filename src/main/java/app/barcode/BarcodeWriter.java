/*
 * Declares one encode operation that turns contents, a format value and a target width and height
 * into a result.
 */
package app.barcode;

import com.google.zxing.WriterException;

import app.barcode.a_2;

public interface BarcodeWriter {
    ce.b_2 encode(String contents, a_2 format, int width, int height) throws WriterException;
}
