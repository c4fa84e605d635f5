/*
 * Handles clicks for three screens, chosen by the type code: 0 selects female on the patient form,
 * 1 opens the booking tutorial from the FAQ screen, and any other value dismisses the relation
 * dialog. The target must match the branch's expected type, or the cast throws.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import app.ui.fragments.RelationFragment
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.FaqActivity
import zalberen.com.zalberen.ui.activities.TutorialActivity

class DialogClickListener2(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as AddUpdatePatientActivity
                // All three flags are set together, so exactly one gender stays selected before
                // the views are redrawn.
                activity.isMale = false
                activity.isFemale = true
                activity.isNeutral = false
                activity.updateGenderViews()
            }
            1 -> {
                val activity = target as FaqActivity
                val bundle = Bundle().apply {
                    // The tutorial screen receives its title and source marker through this
                    // bundle.
                    putString("screenTitle", "How to book a test?")
                    putString("fromScreen", "1")
                }
                activity.startActivityWithAnim(
                    TutorialActivity::class.java,
                    bundle
                )
            }
            else -> {
                val fragment = target as RelationFragment
                fragment.dismiss()
            }
        }
    }
}
