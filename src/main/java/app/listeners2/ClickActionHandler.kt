/*
 * Shared click listener: kind picks the action, and target is cast to the type that action needs.
 * Any kind outside 0 to 4 goes to the tutorial branch. That branch steps currentPage back by one
 * and shows the label for the new page.
 */
package app.listeners2

import android.view.View
import app.helpers.CommonUtils
import app.ui.fragments.CancelReasonDialog
import app.ui.fragments.PhotoOptionsFragment
import app.ui.fragments.UpdateProfileFragment
import app.ui.TestInfoAdapter2
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.ProfileActivity
import tutorial.HomeTutorialFragment

internal class ClickActionHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 hides the keyboard before validating and submitting with the prompt for
            // documents turned on.
            0 -> { val activity = target as AddUpdatePatientActivity; CommonUtils.hideKeyboard(activity); activity.validateAndSubmit(promptForDocs = true) }
            // Kind 1 attaches the take, choose and delete photo actions and shows the dialog. A
            // tap while the dialog is already added does nothing.
            1 -> { val activity = target as ProfileActivity; if (!activity.loadingDialog.isAdded) { val dialog = activity.loadingDialog; dialog.onTakePhotoListener = CameraPermissionAction(activity,dialog); dialog.onChoosePhotoListener = StoragePermissionLambda(activity,dialog); dialog.onDeletePhotoListener = ProfilePicCheckAction(activity,dialog); dialog.show(activity.supportFragmentManager, PhotoOptionsFragment::class.java.name) } }
            2 -> { val adapter = target as TestInfoAdapter2; adapter.onDeleteClick() }
            3 -> { val dialog = target as CancelReasonDialog; dialog.dismiss(); dialog.onConfirm(); dialog.viewModel.loading2.value = true }
            4 -> { val fragment = target as UpdateProfileFragment; fragment.updateGenderSelection(view.id) }
            else -> { val fragment = target as HomeTutorialFragment; fragment.currentPage--; fragment.viewModel.showPageLabel(fragment.currentPage) }
        }
    }
}
