/*
 * Serves three screens with one click handler chosen by type. Type 0 submits an issue report, type
 * 1 dismisses the child order popup, and any other value checks the first registration step. For
 * the report, the issue text, contact details and device details are built into a request. That
 * request is fetched on the IO dispatcher and the result is forwarded to the activity.
 */
package app.listeners2

import android.os.Build
import android.view.View
import androidx.lifecycle.liveData
import app.helpers.CommonUtils
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import app.signup.BoardRegistration1Fragment
import app.signup.BoardRegistration2Fragment
import app.ui.fragments.ChildOrderPopup
import app.viewmodel.ReportIssueFetch
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.reportIssue.MoreDeviceDetails
import zalberen.com.zalberen.network.request.reportIssue.ReportAnIssueAttributes
import zalberen.com.zalberen.network.request.reportIssue.ReportAnIssueRequest
import zalberen.com.zalberen.ui.activities.ReportAnIssueActivity
import java.util.Locale

class ReportIssueClickListener(private val instance: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = instance as ReportAnIssueActivity
                val issueText = activity.binding.inputField?.text?.trim()?.toString()
                val patientName = PatientUtils.getFullName(activity.viewModel.selectedPatient)
                // An empty full name falls back to the stored login name. Mobile and email fall
                // back to the stored login values when the selected patient, or that field, is
                // null.
                val name = if (patientName.isEmpty())
                    SecurePreferences.getLogin().getString("patientName")
                else
                    patientName
                val mobile = if (activity.viewModel.selectedPatient?.phoneNumber != null)
                    activity.viewModel.selectedPatient?.phoneNumber
                else
                    SecurePreferences.getLogin().getString("mobNum")
                val email = if (activity.viewModel.selectedPatient?.email != null)
                    activity.viewModel.selectedPatient?.email
                else
                    SecurePreferences.getLogin().getString("email")

                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // Avoids repeating the maker when the model already starts with it, ignoring case.
                // Maker "abc" with model "abc z9" gives "ABC Z9", and with model "z9" gives "ABC
                // z9".
                val deviceInfo =
                    if (model.lowercase(Locale.ENGLISH).startsWith(manufacturer.lowercase(Locale.ENGLISH)))
                        model.uppercase(Locale.ENGLISH)
                    else
                        "${manufacturer.uppercase(Locale.ENGLISH)} $model"

                val osVersion = Build.VERSION.RELEASE
                val androidVersion = Build.VERSION.SDK_INT.toString()
                val productId = Build.DEVICE
                val hardwareVersion = Build.HARDWARE
                val displayDensity = activity.resources.displayMetrics.density.toString()
                val moreDeviceDetails = MoreDeviceDetails(
                    apiLevel = androidVersion,
                    screenDensity = displayDensity,
                    model = productId,
                    hardware = hardwareVersion
                )

                val requestAttributes = ReportAnIssueAttributes(
                    osVersion, issueText, "9.7.0", deviceInfo, name, mobile,
                    "ANDROID", email, moreDeviceDetails
                )
                val reportIssueRequest = ReportAnIssueRequest(requestAttributes)
                val reportIssue =
                    ReportIssueFetch(
                        reportIssueCode = 1402,
                        request = reportIssueRequest
                    )

                // The fetch uses request code 1402 inside a liveData block on the IO dispatcher,
                // and the block starts only once the LiveData has an active observer. The
                // forwarder then hands each result to the activity.
                val result =
                    liveData(Dispatchers.IO) { reportIssue.fetch(this) }
                result.observe(activity, ViewModelObserverForwarder(activity))
            }
            1 -> {
                val fragment = instance as ChildOrderPopup
                fragment.onDismiss()
            }
            else -> {
                val fragment = instance as BoardRegistration1Fragment
                // The name must be non-empty after trimming and one gender must be picked.
                // Otherwise only the mandatory warning toast is shown.
                val allSet =
                    fragment.binding!!.inputField?.text?.toString()?.trim()?.toString()?.isNotEmpty() == true && (fragment.maleSelected || fragment.femaleSelected || fragment.neutralSelected)
                if (!allSet)
                    CommonUtils.showLongToast(fragment, fragment.getString(R.string.mandatory_warning))
                if (allSet) {
                    fragment.viewModel.also {
                        // Male wins over female, then neutral, for both the title and the tab
                        // index. Male gives "Mr." and 0, while neither male nor female gives
                        // "None" and 2.
                        it.labName = if (fragment.maleSelected) "Mr." else if (fragment.femaleSelected) "Ms." else "None"
                        // Stores the untrimmed input text, even though the check above trimmed it.
                        it.fromScreen = fragment.binding!!.inputField.text.toString()
                        val tabIndex = when {
                            fragment.maleSelected -> 0
                            fragment.femaleSelected -> 1
                            else -> 2
                        }
                        it.tabIndex = tabIndex
                        // The next registration fragment is posted to the view model's fragment
                        // LiveData for its observers.
                        it.fragment.postValue(BoardRegistration2Fragment())
                    }
                }
            }
        }
    }
}
