/*
 * Gets one image from the camera or the gallery and turns it into a small preview plus an
 * UploadFileItem, passed to onImageReady. Camera and storage permissions are requested as needed
 * along the way. The host activity must forward its onActivityResult and
 * onRequestPermissionsResult calls here, because the flow is split across them by request code: 0
 * is camera, 1 is gallery, 102 is camera permission, 101 is storage permission, and 1212 is
 * storage permission for a gallery result that came back without it. Camera state travels through
 * CameraFileHelper.filePath and pendingImageUri. Both are set before the camera launches and
 * cleared only once an image is delivered.
 */
package app.upload

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.helpers.CameraFileHelper
import app.helpers.CommonUtils
import app.helpers.PermissionUtils
import app.helpers.StorageDirs
import app.imaging.BitmapUtils
import base.BaseActivity
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImagePicker(val activity: BaseActivity) {

    /**
     * The FileProvider content Uri that the camera app writes into. It is also copied to
     * CameraFileHelper.pendingImageUri, which is what onActivityResult reads.
     */
    private var photoUri: Uri? = null
    /**
     * pendingRequestCode, pendingResultCode and pendingIntent hold a gallery result so that code
     * 1212 can replay it through onActivityResult. The two codes start at -1.
     */
    private var pendingRequestCode = -1
    private var pendingResultCode = -1
    private var pendingIntent: Intent? = null
    /**
     * True only from openCamera's storage request until the next pickImageWithStorageCheck clears
     * it.
     */
    private var storageRequestedForCamera = false

    // Receives the scaled preview and the file to upload
    var onImageReady: (Bitmap, UploadFileItem) -> Unit = { _, _ -> }

    // Receive the picked image's Uri and the captured photo's file, for callers that preview first
    private var onPicked: ((Uri) -> Unit)? = null
    private var onCaptured: ((File) -> Unit)? = null

    /**
     * The callback replaces any earlier one. In onActivityResult it receives the picked Uri before
     * the bitmap is decoded.
     */
    fun openImagePicker(onPicked: (Uri) -> Unit) {
        this.onPicked = onPicked
        pickImageWithStorageCheck()
    }

    /**
     * The callback replaces any earlier one. It is called with the photo file once code 0 returns
     * RESULT_OK.
     */
    fun openImageCapture(onCaptured: (File) -> Unit) {
        this.onCaptured = onCaptured
        openCamera()
    }

    // Creates a timestamped JPEG file and remembers its path for the camera result
    @Throws(IOException::class)
    fun createImageFile(): File {
        // The timestamp has one-second precision, so two captures within the same second get the
        // same file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"
        val storageDir = StorageDirs.picturesDir
        if (storageDir != null && !storageDir.exists()) {
            storageDir.mkdir()
        }
        val image = File(storageDir, imageFileName)
        image.createNewFile()
        // The path is stored outside this object because onActivityResult reads it back after the
        // camera app returns.
        CameraFileHelper.filePath = image.path
        return image
    }

    fun openCamera() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            // From Android Q on, only CAMERA is checked for this path.
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                    System.out.print(ex)
                }
                // If the file could not be created, the capture intent is still launched, just
                // without EXTRA_OUTPUT.
                if (photoFile != null) {
                    photoUri = FileProvider.getUriForFile(
                        PatientApplication.getInstance(),
                        "zalberen.com.zalberen.provider",
                        photoFile
                    )
                    CameraFileHelper.pendingImageUri = photoUri
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // Assigning flags replaces any others. Write access for the camera app comes
                    // from the grant loop below.
                    pictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    val resInfoList =
                        activity.packageManager.queryIntentActivities(
                            pictureIntent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                    // Every activity that can handle the capture intent gets read and write
                    // access, because whichever camera app runs must write the photo into this
                    // Uri.
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        PatientApplication.getInstance().applicationContext.grantUriPermission(
                            packageName,
                            photoUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    }
                }
                // request code 0: camera capture
                activity.startActivityForResult(pictureIntent, 0)
            } else {
                // permission for camera is available, but not for storage
                // request for storage permission
                storageRequestedForCamera = true
                // Code 101 is shared with the gallery path, and storageRequestedForCamera tells the
                // two apart when the result arrives.
                requestPermission(
                    101,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else {
            // On a grant, code 102 calls openCamera again, and that call then checks storage.
            requestPermission(
                102,
                Manifest.permission.CAMERA
            )
        }
    }

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Setting pendingRequestCode to 1 and clearing the camera flag makes a later grant under code
     * 101 return to the gallery.
     */
    fun pickImageWithStorageCheck() {
        pendingRequestCode = 1
        storageRequestedForCamera = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openFilePicker()
        } else {
            if (this.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openFilePicker()
            } else {
                requestPermission(101, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Only RESULT_OK with code 0 or 1 is handled. A cancel or any other code returns without
     * clearing the CameraFileHelper fields.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // request code 0: camera capture, 1: gallery pick
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            // The raw callbacks run before any decoding, so onCaptured still gets the file if
            // decoding fails below.
            if (requestCode == 1) intent?.data?.let { onPicked?.invoke(it) }
            else CameraFileHelper.filePath?.let { onCaptured?.invoke(File(it)) }
            var cameraImage: Bitmap? = null
            var uploadFileItem: UploadFileItem? = null
            if (requestCode == 0) {
                try {
                    // A missing stored path, or a missing Uri below, returns from the whole
                    // method, so onImageReady is not called.
                    val imgFile = File(CameraFileHelper.filePath ?: return)
                    BitmapFactory
                        .Options().apply {
                            inPreferredConfig = Bitmap.Config.ARGB_8888
                        }
                    val pendingUri = CameraFileHelper.pendingImageUri ?: return
                    val pfd = activity.baseContext?.contentResolver?.openFileDescriptor(pendingUri, "r")
                    // The image is decoded through the content Uri. If decoding yields null, the
                    // !! throws and the catch below swallows the exception.
                    var bm: Bitmap? = pfd.use { BitmapFactory.decodeFileDescriptor(it?.fileDescriptor) }!!
                    // EXIF is read from the camera's file before the file is overwritten below, so
                    // the orientation tag is still present.
                    val exif = ExifInterface(imgFile.absolutePath)
                    val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    // The turn is applied to the pixels themselves. For example,
                    // ORIENTATION_ROTATE_90 rotates the bitmap by 90 before it is saved.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> bm = BitmapUtils.rotate(90, bm)
                        ExifInterface.ORIENTATION_ROTATE_180 -> bm = BitmapUtils.rotate(180, bm)
                        ExifInterface.ORIENTATION_ROTATE_270 -> bm = BitmapUtils.rotate(270, bm)
                        else -> { }
                    }
                    cameraImage = bm
                    val byteSize: Int? = bm?.byteCount
                    // The captured file is overwritten with the rotated bitmap at JPEG quality 50,
                    // so the uploaded file is this recompressed copy.
                    FileOutputStream(imgFile).use { fos ->
                        bm?.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                    }
                    uploadFileItem = UploadFileItem(imgFile.name, imgFile)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                // Before Q, a gallery result that arrives without storage permission is saved in
                // the pending fields. Nothing is delivered until code 1212 is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pendingRequestCode = requestCode
                    pendingResultCode = resultCode
                    pendingIntent = intent
                    requestPermission(1212, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    return
                }
                try {
                    // A null data Uri or an unreadable image throws into the catch, which only
                    // shows a toast.
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        activity.getApplicationContext().getContentResolver(),
                        intent?.getData()
                    )
                    cameraImage = bitmap
                    val file = CameraFileHelper.CameraFileResolver.resolveImageFile(activity.getBaseContext(), intent)
                    val fileName = if ((file != null)) file.name.toString() else ""
                    uploadFileItem = UploadFileItem(fileName, file!!)
                } catch (ex: Exception) {
                    Toast.makeText(activity,
                        "Please select a valid file.",
                        Toast.LENGTH_LONG).show()
                }
            }
            // Both parts must be present. If either step failed, nothing is delivered and the
            // CameraFileHelper fields stay set.
            if (cameraImage != null && uploadFileItem != null) {
                val ht = activity.resources.getDimensionPixelOffset(R.dimen.size_40)
                val wt = activity.resources.getDimensionPixelOffset(R.dimen.size_40)
                // Width and height both come from size_40, so the preview is square whatever the
                // source shape, and it is scaled without filtering.
                val scaledBitmap = Bitmap.createScaledBitmap(cameraImage, wt, ht, false)
                onImageReady(scaledBitmap, uploadFileItem)
                // These are cleared only after delivery, so a later result cannot reuse this
                // photo's path or Uri.
                CameraFileHelper.filePath = null
                CameraFileHelper.pendingImageUri = null
            }
        }
    }

    /**
     * Only grantResults[0] and permissions[0] are read, since each request made here asks for a
     * single permission.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            102 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    // When the system would not show a rationale after a denial, the dialog points
                    // the user to app settings instead.
                    val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
                    if (!showRationale) {
                        showSettingsDialog(activity.getString(R.string.perm_img_camera_deny_message) ?: "")
                    }
                }
            }
            101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(storageRequestedForCamera){
                        openCamera()
                    }else {
                        pickImageWithStorageCheck()
                    }
                } else {
                    val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
                    if (!showRationale) {
                        showSettingsDialog(activity.getString(R.string.perm_img_storage_deny_message) ?: "")
                    }
                }
            }
            1212 -> {
                // Retry the gallery result that was waiting for the storage permission
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The saved code 1 sends the replay into the gallery branch, where the
                    // permission is checked again. A denial under 1212 drops the saved result.
                    onActivityResult(pendingRequestCode, pendingResultCode, pendingIntent)
                }
            }
        }
    }


    private fun openFilePicker() {
        val selectFile = Intent()
        selectFile.type = "image/*"
        selectFile.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(Intent.createChooser(selectFile, "Select File"), 1)
    }

    /**
     * When a rationale is due, the permission is requested directly. Otherwise the first request
     * shows the app's explanation dialog and asks only from its callback, and later requests ask
     * directly.
     */
    fun requestPermission(requestCode: Int, permission: String) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        } else {
            if (PermissionUtils.isFirstPermissionRequest(permission)) {
                // Only the title depends on the permission. The message, description and list are
                // the same for camera and storage.
                val title = if (permission == Manifest.permission.CAMERA) activity.getString(R.string.camera_permission_prompt_title)
                    ?: "" else activity.getString(R.string.storage_permission_prompt_title) ?: ""
                val desc = activity.getString(R.string.camera_storage_permission_prompt_msg) ?: ""
                val alertMessage = activity.getString(R.string.camera_storage_permission_prompt_desc) ?: ""
                val permissionsList = activity.resources.getStringArray(R.array.camera_storage_permission)

                // Show the permission rationale before asking for the permission
                CommonUtils.showPermissionRationale(activity, title, desc, alertMessage, permissionsList) {
                    ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
                }
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose Open Settings or Cancel.
     */
    private fun showSettingsDialog(message: String) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        // set dialog message
        alertDialogBuilder
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                "Open Settings"
            ) { dialog, _ ->
                CommonUtils.openAppSettings(activity)
            }
            .setNegativeButton("Cancel") { dialog, id -> // if this button is clicked, just close
                dialog.cancel()
            }

        // create alert dialog
        val dialog: AlertDialog = alertDialogBuilder.create()
        // show it
        dialog.show()
        // getButton returns the buttons only after show(), so the colours are applied here.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        positiveButton.setTextColor(ContextCompat.getColor(dialog.context, R.color.colorPeacockBlue))
        negativeButton.setTextColor(ContextCompat.getColor(dialog.context, R.color.colorWarmGrey))
    }
}
