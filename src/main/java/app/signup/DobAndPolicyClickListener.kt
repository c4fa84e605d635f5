/*
 * Handles taps for two registration actions chosen by a constructor number. One checks the typed
 * date of birth, stores it in the shared view model and moves on to the signup fragment. The other
 * opens the privacy policy page in a web view activity.
 */
package app.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.helpers.PatientUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.WebViewActivity
import zalberen.com.zalberen.ui.custom.LPLdobEditText

/**
 * kind picks the action: 0 validates the date of birth with owner as BoardRegistration2Fragment; any
 * other value opens the privacy policy with owner as a Context.
 */
class DobAndPolicyClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if kind is 0 but owner is not that fragment.
                val fragment = owner as BoardRegistration2Fragment
                var isValid = true
                val dob = (fragment.binding!!.inputView as LPLdobEditText).text.toString()

                fun showToast(@StringRes resId: Int) {
                    CommonUtils.showLongToast(fragment, fragment.getString(resId))
                }

                // Checks run in order and only the first failure shows a toast.
                if (dob.isEmpty()) {
                    isValid = false
                    showToast(R.string.dob_empty_err)
                } else if (dob.length != 10 || !"\\d{2}-\\d{2}-\\d{4}".toRegex().matches(dob)) {
                    // Reached when the text is not two digits, a dash, two digits, a dash and four
                    // digits. For example "5-3-1990" fails with length 8, while "05-03-1990"
                    // passes.
                    isValid = false
                    showToast(R.string.invalid_dob_err)
                } else {
                    val age = PatientUtils.parseAge((fragment.binding!!.inputView as LPLdobEditText).text.toString(), "dd-MM-yyyy")
                    // A null year count is read as 0 and passes, while a null day count is read as
                    // -1 and is rejected. More than 125 years is rejected.
                    when {
                        (age.years ?: 0) > 125 -> {
                            isValid = false
                            showToast(R.string.age_above_120_alert)
                        }
                        (age.days ?: -1) < 0 -> {
                            isValid = false
                            showToast(R.string.age_must_have_1_day)
                        }
                    }
                }

                // On any failure, stops before anything is stored or navigation happens.
                if (!isValid) return

                // Converts, for example, "05-03-1990" to "1990-03-05" before storing it in the
                // view model's cityName field.
                fragment.viewModel.cityName = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", (fragment.binding!!.inputView as LPLdobEditText).text.toString(), false)

                // Posts a new signup fragment to the shared view model for whichever observer
                // shows fragments.
                fragment.viewModel.fragment.postValue(BoardingSignupFragment())
            }
            else -> {
                // Opens the privacy policy page in the in-app web view.
                val context = owner as Context
                // owner must be a Context here; the page address and a localized title travel as
                // extras under webUrl and screenTitle.
                val intent = Intent(context, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("webUrl", "https://www.clinic.example/privacy-policy")
                bundle.putString("screenTitle", context.getString(R.string.privacy_policy))
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

}
