/*
 * Dispatches one click by providerId. Id 0 sets the family screen's totalCount to 2, 1 validates
 * and submits a new password, 2 closes a confirm dialog, and any other id closes a selectable
 * list. The target parameter is typed as View.OnCreateContextMenuListener, which Android
 * activities and fragments both implement, and is cast to the expected type for each id.
 */
package app.actions

import android.view.View
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import app.ui.listeners.ConfirmDialogFragment
import app.ui.fragments.SelectableListFragment
import app.listeners2.ViewModelObserverForwarder
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.password.PasswordUpdateRequest
import zalberen.com.zalberen.patientmerge.MyFamilyActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import app.viewmodel.UpdatePassword

class PasswordClickListener(val target: View.OnCreateContextMenuListener, val providerId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (providerId) {
            0 -> {
                val it = target as MyFamilyActivity
                it.familyViewModel.totalCount.setValue(2)
            }

            1 -> {
                val it = target as LoginWithPassword
                val isValid: Boolean
                // Both fields are trimmed only for this comparison. The space check below runs on
                // the untrimmed new password, so "abc " against "abc" matches but is still
                // rejected.
                if ((it.binding.lytChangePassword.edtNewPassword.text.toString().trim()
                        .toString() == it.binding.lytChangePassword.edtConfirmPassword.text.toString().trim()
                        .toString())
                ) {
                    if ((it.binding.lytChangePassword.edtNewPassword.text.toString().contains(" ", false))
                    ) {
                        isValid = false
                        it.showToast(it.getString(R.string.msg_space_not_allowed_pwd))
                    } else {
                        isValid = true
                    }
                } else {
                    isValid = false
                    it.showToast(it.getString(R.string.both_passwords_match))
                }
                // isValid is assigned once on every path above, so a failed check sends no
                // request.
                if (isValid) {
                    // Sends the trimmed new password, a null second field and the screen's
                    // identityId; 2020 goes to UpdatePassword as given.
                    val passwordUpdateRequest = PasswordUpdateRequest(
                        it.binding.lytChangePassword.edtNewPassword.text.toString().trim().toString(),
                        null,
                        it.identityId
                    )

                    it.showProgress()

                    liveData(
                        Dispatchers.IO,
                        block = UpdatePassword(2020, passwordUpdateRequest)
                    ).observe(
                        it,
                        ViewModelObserverForwarder(it)
                    )
                }
            }

            2 -> {
                val it = target as ConfirmDialogFragment
                it.dismiss()
            }

            else -> {
                val it = target as SelectableListFragment<*>
                it.dismiss()
            }
        }
    }
}
