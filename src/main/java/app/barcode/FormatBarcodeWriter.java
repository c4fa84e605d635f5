/*
 * Picks a concrete writer from the ordinal of the requested format and hands the unchanged
 * arguments to it. A new writer instance is built on every call and nothing is cached or shared
 * between calls. Formats with no matching case are rejected before any encoding starts.
 */
package app.barcode;

import com.google.zxing.WriterException;

import fe.d_2;
import fe.f_2;
import fe.h_2;
import fe.j_2;
import fe.k_2;
import fe.l_2;
import fe.n_2;
import fe.r_2;

import app.barcode.a_2;

public final class FormatBarcodeWriter implements BarcodeWriter {

    @Override
    public final ce.b_2 encode(String contents, a_2 format, int width, int height) throws WriterException {
        BarcodeWriter writer;
        // The writer is chosen by the position of the format constant
        switch (format.ordinal()) {
            case 0:
                writer = new ae.a_2();
                break;

            case 1:
                writer = new fe.b_2();
                break;

            case 2:
                writer = new f_2();
                break;

            case 3:
                writer = new h_2();
                break;

            case 4:
                writer = new d_2();
                break;

            case 5:
                writer = new be.b_2();
                break;

            case 6:
                writer = new k_2();
                break;

            case 7:
                writer = new j_2();
                break;

            case 8:
                writer = new l_2();
                break;

            case 10:
                writer = new ge.a_2();
                break;

            case 11:
                writer = new ie.a_2();
                break;

            case 14:
                writer = new n_2();
                break;

            case 15:
                writer = new r_2();
                break;

            // Unsupported formats fail here with an unchecked exception rather than a
            // WriterException, so callers catching only WriterException will not see it.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Any WriterException raised by the chosen writer propagates to the caller unchanged.
        return writer.encode(contents, format, width, height);
    }

}
