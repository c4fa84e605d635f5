/*
 * Routes clicks by type and casts target to the matching owner: 2 dismisses a
 * DeleteFamilyMemberFragment, 1 opens a country list for LoginActivity, and 0 clears the second
 * attachment on AddUpdatePatientActivity. Any other value hides a CityPopupFragment's city layout.
 * A target that doesn't match its type throws ClassCastException on click.
 */
package app.listeners2

import android.view.View
import app.city.picker.CityPopupFragment
import app.helpers.CommonUtils
import app.ui.fragments.CountryListFragment
import app.ui.fragments.DeleteFamilyMemberFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.LoginActivity

class ViewClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            2 -> {
                val fragment = target as DeleteFamilyMemberFragment
                fragment.dismiss()
            }
            1 -> {
                val activity = target as LoginActivity
                CountryListFragment().apply {
                    countries = activity.countries
                    // The chosen country goes back to the login activity through
                    // CountrySelectedHandler, and the fragment uses its class name as its tag.
                    onCountrySelected = CountrySelectedHandler(
                        activity
                    )
                }.show(activity.supportFragmentManager, CountryListFragment::class.java.name)
            }
            0 -> {
                val activity = target as AddUpdatePatientActivity
                // Remove the second attachment and reset its views
                val i = activity.uploadedFiles.indexOfFirst { it.imageType == 2 }
                if (i != -1) {
                    activity.uploadedFiles.removeAt(i)
                }
                activity.delete2Button?.let { CommonUtils.hide(it) }
                activity.attachmentSize2TextView?.isSelected = false
                activity.attachmentSize2TextView?.text = activity.getString(R.string.file_upload_limit)
                activity.attachment2TextView?.text = activity.getString(R.string.choose_file)
                activity.attachment2ImageView?.setImageResource(R.drawable.ic_attach_docs)
            }
            else -> {
                val fragment = target as CityPopupFragment
                // The popup's binding must be set at click time, because binding!! throws
                // otherwise.
                fragment.animateHideLayout(fragment.binding!!.clCityLayout)
            }
        }
    }
}
