/*
 * One click listener serves three screens, chosen by actionId, and it casts target to the matching
 * type. Action 0 opens the compare screen's document dialog for both compared tests. Action 1
 * saves the selected family members in a coroutine. Any other value closes the profiles-found
 * fragment and opens family member selection. If target is not the type its actionId expects, the
 * click throws ClassCastException.
 */
package app.listeners2

import base.BaseActivity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.fragments.FamilyProfilesFoundFragment
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.activities.LplSelectFamilyMembersActivity
import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity
import zalberen.com.zalberen.ui.fragments.LplSelectFamilyProfileFragment

class CompareOrFamilyClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    override fun onClick(button: View) {
        when (actionId) {
            0 -> {
                val activity = target as TestPackagesCompareActivity
                activity.apply {
                    fromCartFlow = true
                    // The two compared tests are passed in a fixed order, first testOne and then
                    // testTwo.
                    val tests = arrayListOf(viewModel.testOne, viewModel.testTwo)
                    val addRemCompareListener = CompareCartUpdater(this)
                    this.showDocumentsDialogForTests(tests, addRemCompareListener)
                }
            }
            1 -> {
                val fragment = target as LplSelectFamilyProfileFragment
                fragment.lifecycleScope.launch {
                    // The save runs inside lifecycleScope.launch, so it may suspend, and it is
                    // cancelled if the fragment's lifecycle ends first.
                    fragment.saveSelectedMembers()
                }
            }
            else -> {
                val fragment = target as FamilyProfilesFoundFragment
                fragment.dismiss()
                (fragment.activity as BaseActivity).startActivityWithAnim(LplSelectFamilyMembersActivity::class.java)
            }
        }
    }
}
