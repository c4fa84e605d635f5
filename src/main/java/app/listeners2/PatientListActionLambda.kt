/*
 * Handles actions on an uploaded-file row of AddUpdatePatientActivity. Action 1 deletes the file
 * at index and refreshes the CGHS note, action 2 loads that file's image, and any other code does
 * nothing.
 */
package app.listeners2

import android.net.Uri
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class PatientListActionLambda(private val activity: AddUpdatePatientActivity) :
    ((Int, Uri?, Int) -> Unit) {
    override fun invoke(
        index: Int,
        uri: Uri?,
        action: Int,
    ) {
        when (action) {
            1 -> {
                // The list shrinks before notifyItemRemoved so the adapter sees the new size;
                // index must lie within uploadedFiles.
                activity.uploadedFiles.removeAt(index)
                activity.uploadFileAdapter.notifyItemRemoved(index)
                AddUpdatePatientActivity.refreshCghsNote(activity)
            }
            2 ->
                activity.loadDocumentImage(activity.uploadedFiles[index], null)
        }
    }
}
