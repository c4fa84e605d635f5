/*
 * Dispatches one click to one of four screen actions, chosen by providerId, and casts target to
 * the type that id expects. Ids 0, 1 and 2 have fixed targets, and any other value falls to the
 * blog category sheet. A target of the wrong type for its id throws ClassCastException only when
 * the click happens. The two branches that call the network build a liveData on Dispatchers.IO and
 * observe it with the screen as lifecycle owner, so the request block starts once that observer is
 * active and its results reach the screen's forwarding observer.
 */
package app.actions

import android.view.View
import androidx.lifecycle.liveData
import app.base.FragmentDialogObserver
import kotlinx.coroutines.Dispatchers
import app.ui.listeners.DatePickerDialog2
import app.ui.fragments.BlogCategorySheet
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import app.listeners2.ViewModelObserverForwarder
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.blog.Attributes
import zalberen.com.zalberen.network.request.blog.BlogCategoryRequestItem
import zalberen.com.zalberen.network.request.blog.SaveBlogCategoryRequest
import zalberen.com.zalberen.network.request.password.ChangePasswordRequest
import zalberen.com.zalberen.patientmerge.MergePatientActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import app.viewmodel.BlogViewModel2
import app.viewmodel.ChangePasswordLoader
import app.viewmodel.SaveBlogCategoryAction

class ActionClickListener2(val target: Any, val providerId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (providerId) {
            0 -> {
                val it = target as MergePatientActivity
                // The popup needs both conditions: validation must not be true, so null counts as
                // not validated, and the CGHS flag must be exactly true. A missing selected member
                // skips the popup.
                if (it.familyViewModel.selectedMember?.consentPatientId?.isPatientTypeValidated != true) {
                    if (it.familyViewModel.selectedMember?.consentPatientId?.patientTypeInfo?.isCghsCustomer == true) {
                        CommonUtils.showCghsVerificationPopup(
                            v,
                            it.familyViewModel.selectedMember?.consentPatientId,
                            false
                        )
                    }
                }
            }

            1 -> {
                val it = target as LoginWithPassword
                // Only the confirm field is checked for spaces here; a space shows a toast and
                // sends nothing.
                if (it.binding.lytChangePassword.edtConfirmPassword.text.toString().contains(" ", false)) {
                    it.showToast(it.getString(R.string.msg_space_not_allowed_pwd))
                } else {
                    it.showProgress()
                    // Each click builds a fresh LiveData, so repeated clicks start separate
                    // requests; 2022 goes to the loader as given, with the stored mobile number
                    // and both password fields.
                    liveData(
                        Dispatchers.IO,
                        block = ChangePasswordLoader(
                            2022,
                            ChangePasswordRequest(
                                SecurePreferences.getLogin().getString("mobNum"),
                                it.binding.lytChangePassword.edtNewPassword.text.toString(),
                                it.binding.lytChangePassword.edtConfirmPassword.text.toString()
                            )
                        )
                    ).observe(
                        it,
                        ViewModelObserverForwarder(it)
                    )
                }
            }

            2 -> {
                val it = target as DatePickerDialog2
                // Closes the date picker and does nothing else.
                it.dismiss()
            }

            else -> {
                val it = target as BlogCategorySheet
                // An empty or null selection stops here with a toast and no request.
                if (it.selectedCategories == null || it.selectedCategories!!.isEmpty()) {
                    CommonUtils.showLongToast(
                        it,
                        "Subscribe to At least one Category to Proceed"
                    )
                } else {
                    val categoryRequestList = ArrayList<BlogCategoryRequestItem>()
                    if (it.selectedCategories != null) {
                        for (item in it.selectedCategories!!) {
                            // Null entries are skipped, so a selection of [A, null, B] sends two
                            // items.
                            if (item != null) {
                                categoryRequestList.add(
                                    BlogCategoryRequestItem(
                                        item.parent,
                                        item.id,
                                        item.title,
                                        item.slug
                                    )
                                )
                            }
                        }
                    }

                    // Reading the lazy value makes sure the view model has been created.
                    val viewModel = it.viewModel as BlogViewModel2
                    // Observing with viewLifecycleOwner ties the request's observer to the sheet's
                    // view, so observation stops once that view is destroyed.
                    liveData(
                        Dispatchers.IO,
                        block = SaveBlogCategoryAction(
                            SaveBlogCategoryRequest(
                                Attributes(
                                    categoryRequestList
                                )
                            )
                        )
                    ).observe(
                        it.viewLifecycleOwner,
                        FragmentDialogObserver(
                            it
                        )
                    )
                }
            }
        }
    }
}
