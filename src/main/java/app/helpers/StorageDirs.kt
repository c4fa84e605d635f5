/*
 * Holds the app-specific external directories for documents, downloads and pictures, and the
 * senior-citizen age from the default secure store (65 if absent). All are read once, when the
 * object first loads.
 */
package app.helpers

import android.os.Environment
import zalberen.com.zalberen.PatientApplication

object StorageDirs {

    val documentsDir = PatientApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    val downloadsDir = PatientApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    val picturesDir = PatientApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val seniorCitizenAge = SecurePreferences.getDefault()!!.getInt(65, "seniorCitizenage")
}
