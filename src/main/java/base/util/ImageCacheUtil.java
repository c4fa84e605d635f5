/*
 * Handles profile pictures on external storage: builds file paths, starts camera or gallery
 * intents, saves bitmaps as JPEG and reads an image back as Base64 text. The base folder is
 * created when the class loads, and getProfileFile depends on it because it creates only one
 * folder level beneath it.
 */
package base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCacheUtil {

    public static final String DIR_NAME = "diagnostics_app";
    public static final String JPEG_CERT_PREFIX = "panel";
    public static final String JPEG_FILE_PREFIX = "profile_image_";
    public static final String JPEG_FILE_SUFFIX = ".jpg";
    private static final String APPLICATION_DETAIL_DIRECTORY_NAME = DIR_NAME + "//application_detail";
    public static File directory = new File(Environment.getExternalStorageDirectory() + "/" + DIR_NAME);

    static {
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }


    /**
     * Example: id 42 gives a path ending in diagnostics_app/profile_image_42.jpg under the
     * external storage root; the file itself is not created.
     */
    public static String getProfilePath(Context context, String id) {
        return new File(directory, JPEG_FILE_PREFIX + id + JPEG_FILE_SUFFIX).getAbsolutePath();
    }


    /*****
     * Sending intent to open camera
     *
     */
    public static void captureFromCamera(Activity activity, String memberid, int requestCode) {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File file = getProfileFile(activity, memberid);
        // The camera app writes the full picture to the member's file through a FileProvider
        // content URI, which needs the write grant added below.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "zalberen.com.zalberen.provider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        activity.startActivityForResult(intent, requestCode);
    }

    /*****
     * Sending intent to open gallery
     *
     */
    public static void selectFromGallery(Activity activity, int requestCode) {
        // Create an intent with action as ACTION_PICK
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        activity.startActivityForResult(intent, requestCode);
    }

    /****
     *  Create Directory for saved images
     */

    public static File getProfileFile(Activity context, String memberId) {
        String applicationDirectoryPath = Environment.getExternalStorageDirectory()
                .toString();
        // java.io.File normalises the doubled slash in the folder name, giving
        // diagnostics_app/application_detail.
        File file = new File(applicationDirectoryPath + "/"
                + APPLICATION_DETAIL_DIRECTORY_NAME + "/");
        if (!file.exists()) {

            // mkdir makes only this last level, so it succeeds only if diagnostics_app already
            // exists, which the static block ensures.
            file.mkdir();

        }
        file = new File(file.getAbsolutePath(), memberId
                + ".jpg");
        return file;
    }

    /**
     * Returns the text after the last slash, e.g. a/b/photo.jpg gives photo.jpg. A path with no
     * slash comes back whole, and a path made only of slashes splits to an empty array and gives
     * an empty string.
     */
    public static String getImageName(String imagePath) {
        String[] array = imagePath.split("/");
        if (array != null && array.length > 0) {
            return array[(array.length) - 1];
        }
        return "";
    }

    public static void saveProfileImageInLocalFile(Bitmap bitmap, String fileName) {
        try (OutputStream outStream = new BufferedOutputStream(new FileOutputStream(fileName))) {
            // Quality 60 trades detail for size; any error is swallowed, so the caller cannot tell
            // whether the file was written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outStream);
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 100 before Base64 encoding, which with
     * DEFAULT inserts line breaks. Returns null when the file cannot be read or decoded.
     */
    public static String convertImageToByte(String filename) {
        File f = new File(filename);
        Bitmap bitmap;
        try (FileInputStream imageInFile = new FileInputStream(f)) {
            bitmap = BitmapFactory.decodeStream(imageInFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
