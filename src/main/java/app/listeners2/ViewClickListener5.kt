/*
 * Handles clicks for several screens, with key choosing what target is cast to and what runs. The
 * actions are opening the profile from the home drawer, dismissing an order dialog, validating and
 * submitting the profile form, or advancing the report tutorial. A target of the wrong type for
 * its key throws on click.
 */
package app.listeners2

import android.view.Gravity
import android.view.View
import base.BaseActivity.Companion.startActivityWithAnim
import androidx.core.view.forEach
import app.helpers.AppPreferences
import app.helpers.isValidEmail
import app.helpers.CommonUtils.showShortToast
import app.ui.fragments.OrderDialogFragment
import app.ui.fragments.UpdateProfileFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.ProfileActivity
import tutorial.ReportTutorialFragment

class ViewClickListener5(private val target: Any, private val key: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (key) {
            0 -> {
                val activity = target as HomeScreenActivity
                // The profile screen starts first; the drawer is closed only if it is open on the
                // start edge.
                startActivityWithAnim(activity, ProfileActivity::class.java, null, null, 12)
                // close the side drawer if it is open
                if (activity.binding.sideDrawer.isDrawerOpen(Gravity.START)) {
                    activity.binding.sideDrawer.closeDrawers()
                }
            }
            1 -> {
                val dialog = target as OrderDialogFragment
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as UpdateProfileFragment
                // Each check runs only if the one before passed, so this code shows at most one
                // toast per click.
                var isDobValid = false
                var isNameValid = false
                var isGenderValid = false
                if (!dialog.binding!!.dobInput.text.isNullOrEmpty()) {
                    isDobValid = dialog.validateDob(dialog.binding!!.dobInput.text.toString())
                } else {
                    showShortToast(dialog, dialog.getString(R.string.dob_empty_err))
                }
                if (isDobValid) {
                    dialog.binding!!.genderContainer.forEach { view ->
                        if (view.isSelected) {
                            isGenderValid = true
                            // return@forEach only ends this lambda call, not the loop, so later
                            // children are still visited. The flag stays true either way.
                            return@forEach
                        }
                    }
                    if (!isGenderValid) {
                        showShortToast(dialog, dialog.getString(R.string.label_select_gender))
                    } else {
                        // An empty field passes when not updating but is rejected with a toast
                        // when updating. A non-empty value must also pass isValidEmail below.
                        if (!dialog.binding!!.nameInput.text.isNullOrEmpty()) {
                            isNameValid = true
                        } else if (dialog.isUpdating) {
                            showShortToast(dialog, dialog.getString(R.string.label_enter_email))
                        } else {
                            isNameValid = true
                        }
                        if (isNameValid
                            && !dialog.binding!!.nameInput.text.isNullOrEmpty()
                            && !dialog.binding!!.nameInput.text.toString().isValidEmail()
                        ) {
                            showShortToast(dialog, dialog.getString(R.string.please_enter_valid_email))
                            isNameValid = false
                        }
                    }
                }
                if (isDobValid && isGenderValid && isNameValid) {
                    // The gender code is "0" for iconTwo, "1" for iconOne, else "2", so iconTwo
                    // wins if both are selected. The dialog closes only after the callback
                    // returns.
                    dialog.onDateChanged.invoke(
                        Triple(
                            dialog.binding!!.dobInput.text.toString(),
                            when {
                                dialog.binding!!.iconTwo.isSelected -> {
                                    "0"
                                }
                                dialog.binding!!.iconOne.isSelected -> {
                                    "1"
                                }
                                else -> {
                                    "2"
                                }
                            },
                            dialog.binding!!.nameInput.text.toString()
                        )
                    )
                    dialog.dismiss()
                }
            }
            else -> {
                val dialog = target as ReportTutorialFragment
                // On the last page the tutorial is marked complete and the host activity finishes.
                // For example, index 2 is the last page when pageCount is 3. Otherwise the index
                // advances and that page's label is shown.
                if (dialog.currentPage + 1 == dialog.viewModel.pageCount) {
                    // The preferences singleton is created here if absent, before the flag is
                    // written.
                    AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
                    AppPreferences.putBoolean("is_home_tutorial_completed", true)
                    dialog.activity?.finish()
                } else {
                    dialog.currentPage++
                    dialog.viewModel.showPageLabel(dialog.currentPage)
                }
            }
        }
    }

}
