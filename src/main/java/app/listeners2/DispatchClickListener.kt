/*
 * A single click listener where the type code chooses both the action and the class that target is
 * cast to. A target that does not match its type fails with a ClassCastException at click time.
 * Type 0 sets neutral gender, 1 opens the tutorial screen, 2 leaves selection mode in the adapter,
 * and any other value closes the documents dialog.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import app.ui.TestItemAdapter
import app.ui.fragments.TestDocumentsAlertFragment
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.FaqActivity
import zalberen.com.zalberen.ui.activities.TutorialActivity

class DispatchClickListener(
    private val target: Any,
    private val type: Int,
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as AddUpdatePatientActivity
                // The other two flags are cleared first so that exactly one of the three is set
                // when the gender views are refreshed.
                activity.isMale = false
                activity.isFemale = false
                activity.isNeutral = true
                activity.updateGenderViews()
            }
            1 -> {
                val activity = target as FaqActivity
                val bundle =
                    Bundle().apply {
                        putString(
                            "screenTitle",
                            "Download report"
                        )
                        putString("fromScreen", "2")
                    }
                // The bundle gives the tutorial screen its title and the "2" fromScreen code.
                activity.startActivityWithAnim(TutorialActivity::class.java, bundle)
            }

            2 -> {
                val adapter = target as TestItemAdapter
                // Mode 0 is set and every row is redrawn before the listeners are told that
                // comparing is off and given the new mode.
                adapter.selectionMode = 0
                adapter.notifyDataSetChanged()
                adapter.onCompareChanged(false)
                adapter.onSelectionModeChanged(adapter.selectionMode)
            }
            else -> {
                val dialog = target as TestDocumentsAlertFragment
                // After dismiss() the fragment's own onDismiss() is called explicitly, so its
                // close handling runs on this path too.
                dialog.dismiss()
                dialog.onDismiss()
            }
        }
    }
}
