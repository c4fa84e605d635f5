/*
 * Writes the given string into the family screen's toolbar title view.
 */
package app.actions

import android.widget.TextView
import zalberen.com.zalberen.patientmerge.MyFamilyActivity

class TitleUpdater(private val activity: MyFamilyActivity) : (String) -> Unit {
    override fun invoke(title: String) {
        (activity.viewBinding.toolbarLayout.tvToolbarTitle as TextView).text = title
    }
}
