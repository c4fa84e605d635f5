/*
 * Converts images to and from upper-case hexadecimal text. Both fetchers download and decode an
 * image from a URL and pass it to bitmapToHex, which PNG-encodes it and hex-encodes the bytes;
 * hexToBitmap reverses the hex step and decodes the bytes back into a Bitmap.
 */
package app.push2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;


import org.json.JSONObject;

import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.text.MessageBuilder;

public abstract class BitmapHexCodec {
    /**
     * Indexed by a 4-bit value 0..15, so encoded output only ever contains digits and upper-case
     * A-F.
     */
    public static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Throws IllegalArgumentException for any character outside 0-9 and A-F after upper-casing;
     * otherwise returns what BitmapFactory.decodeByteArray gives, which is null for bytes that are
     * not a decodable image.
     */
    public static Bitmap hexToBitmap(String val) {
        int len = val.length();
        // Odd-length input is padded with a leading zero.
        if ((len & 1) != 0) {
            val = "0" + val;
            len++;
        }
        char[] hexChar = val.toUpperCase().toCharArray();
        // Two characters make one byte: "F" is padded to "0F" and yields a single byte of value
        // 15.
        byte[] bytes = new byte[(len >> 1)];
        int index = 0;
        while (index < len) {
            int digit;
            int high = hexChar[index];
            int low = hexChar[index + 1];
            // 48..57 are ASCII '0'..'9' and 65..70 are 'A'..'F'; for example 'C' (67) gives 67 -
            // 65 + 10 = 12.
            if (high < 48 || high > 57) {
                if (high < 65 || high > 70) {
                    throw new IllegalArgumentException();
                }
                digit = (high - 65) + 10;
            } else {
                digit = high - 48;
            }
            high = digit << 4;
            if (low < 48 || low > 57) {
                if (low < 65 || low > 70) {
                    throw new IllegalArgumentException();
                }
                digit = (low - 65) + 10;
            } else {
                digit = low - 48;
            }
            // For "A3", high is 10 << 4 = 160 and low is 3, so the byte is 163, stored as (byte)
            // -93.
            bytes[index >> 1] = (byte) (high | digit);
            index += 2;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String fetchBitmapHex(String url) {
        String ret = null;
        try {
            InputStream is = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            ret = bitmap != null ? bitmapToHex(bitmap) : null;
            is.close();
            return ret;
        } catch (Exception e) {
            ErrorLogger.logError("Error1 = ", e, 1, "NV-BM", 1);
            return ret;
        }
    }

    // Encodes the bitmap as PNG and returns the bytes as upper-case hex; the bitmap is recycled.
    public static String bitmapToHex(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        bitmap.recycle();
        int length = bytes.length;
        if (length <= 0) {
            return "";
        }
        char[] ret = new char[(length << 1)];
        int j = 0;
        for (int i = 0; i < length; i++) {
            // Bytes are signed, so 0xFF arrives as -1; the & 15 masks keep both indexes in 0..15
            // and produce "FF".
            int value = bytes[i];
            ret[j++] = HEX_CHARS[(value >> 4) & 15];
            ret[j++] = HEX_CHARS[value & 15];
        }
        return new String(ret);
    }

    public static String fetchBitmapHexWithLog(String url, JSONObject log) {
        String ret = null;
        try {
            InputStream is = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            ret = bitmap != null ? bitmapToHex(bitmap) : null;
            is.close();
            return ret;
        } catch (Exception e) {
            LogDispatcher.logWithData(1, "NV-BM", MessageBuilder.build("Error1 = ", e), 1, log);
            return ret;
        }
    }
}
