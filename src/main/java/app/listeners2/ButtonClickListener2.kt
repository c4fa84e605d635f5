/*
 * Handles clicks for several screens, and `$id` decides which cast is applied to the stored
 * activity or fragment. Id 0 checks a corporate email on AddUpdatePatientActivity, 1 opens
 * LabListActivity's city picker, 2 hands ApproachDetailFragment's addOns to its onLoaded callback
 * and closes it, and 3 closes CorporateSearchFragment. Any other value switches
 * BoardingSignupFragment's signup section. The caller must pair each id with the matching object,
 * because every branch casts with `as` and fails at the cast otherwise.
 */
package app.listeners2

import addons.ApproachDetailFragment
import android.text.TextUtils
import android.view.View
import app.helpers.CommonUtils
import app.signup.BoardingSignupFragment
import app.ui.fragments.CorporateSearchFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.LabListActivity

class ButtonClickListener2(private val activity: Any?, private val `$id`: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (`$id`) {
            0 -> { // Validate the corporate email against the company's domain
                val activity = activity as AddUpdatePatientActivity
                val belongsTo = activity.belongsToView?.text?.toString()?.trim()
                // A blank company field, after trimming, stops here with a toast before the email
                // is read.
                if (belongsTo.isNullOrEmpty()) {
                    CommonUtils.showShortToast(activity, activity.getString(R.string.alert_select_non_cghs_company))
                    return
                }
                val email = activity.corporateEmailEditText?.text?.toString()?.trim()
                // A null email means the edit text or its content is absent, and the method
                // returns with no toast.
                if (email == null) return
                if (TextUtils.isEmpty(email)) {
                    CommonUtils.showShortToast(activity, activity.resources.getString(R.string.label_enter_corporate_email))
                } else if (!CommonUtils.isValidEmail(email)) {
                    CommonUtils.showShortToast(activity, activity.resources.getString(R.string.please_enter_valid_corporate_email))
                } else {
                    val parts = email.split("@")
                    val domainStr = activity.mCorporateHandler.corporateItem?.domain ?: ""
                    // If the corporate item or its domain is missing or blank, no branch runs, so
                    // there is no toast and no validation.
                    if (domainStr.trim().length > 0) {
                        var foundDomain: String? = null
                        // Several allowed domains are separated by "|"
                        if (domainStr.contains("|", false)) {
                            val domains = domainStr.split("|")
                            for (d in domains) {
                                val last = parts.lastOrNull() ?: ""
                                // The email's domain must equal the allowed entry or be a
                                // subdomain of it, as in the single-domain branch.
                                if (last.equals(d.trim(), true) || last.endsWith("." + d.trim(), true)) {
                                    foundDomain = d
                                    break
                                }
                            }
                            // foundDomain keeps the untrimmed entry, and only whether it was set
                            // decides the outcome.
                            if (foundDomain.isNullOrEmpty()) {
                                CommonUtils.showShortToast(activity, activity.resources.getString(R.string.msg_domain_not_associated))
                            } else {
                                activity.validateCorporateEmail(email)
                            }
                        } else {
                            val last = parts.lastOrNull()
                            // Passes when the email's domain equals the configured one or is a
                            // subdomain of it, e.g. "mail.example.com" against "example.com".
                            if (last != null && (last.equals(domainStr, true) || last.endsWith(".$domainStr", true))) {
                                activity.validateCorporateEmail(email)
                            } else {
                                CommonUtils.showShortToast(activity, activity.resources.getString(R.string.msg_domain_not_associated))
                            }
                        }
                    }
                }
            }
            1 -> {
                val activity = activity as LabListActivity
                activity.showCityPicker()
            }
            2 -> {
                val fragment = activity as ApproachDetailFragment
                // The callback receives addOns while the fragment is still showing, and it is
                // dismissed only afterwards.
                fragment.onLoaded.invoke(fragment.addOns)
                fragment.dismiss()
            }
            3 -> {
                val fragment = activity as CorporateSearchFragment
                fragment.dismiss()
            }
            else -> {
                val fragment = activity as BoardingSignupFragment
                // The clicked view becomes selected and the second text view is deselected, so the
                // two act as a toggle.
                v.isSelected = true
                // `!!` throws NullPointerException if the fragment's binding has already been
                // cleared.
                val binding = fragment.binding!!
                binding.secondTextView?.isSelected = false
                CommonUtils.hide(binding.thirdButton)
                CommonUtils.showView(binding.sectionLayout)
                CommonUtils.hide(binding.secondInputLayout)
            }
        }
    }
}
