/*
 * Handles a family lookup result. It removes the employee's own "self" entry from the returned
 * family members. If anyone else remains and the activity is resumed, it stores those members and
 * the employee benefits in the shared repository. It then opens a dialog that cannot be cancelled,
 * which reads them from there.
 */
package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import app.ui.fragments.FamilyProfilesFoundFragment
import app.helpers.TestCartRepository
import java.util.ArrayList
import java.util.Locale
import app.network.Result2 as Result
import zalberen.com.zalberen.models.EmployeeFamilyMember
import zalberen.com.zalberen.models.LplEmployeeFamilyResponse

internal class FamilyMembersAction(
    private val result: Result<LplEmployeeFamilyResponse>,
    private val activity: HomeScreenActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result must be a Success; any other variant makes this cast throw
        // ClassCastException.
        val family = (result as Result.Success).responseData

        val otherMembers = family?.data?.employeeFamilyDetails?.let { allMembers ->
            ArrayList<EmployeeFamilyMember>().apply {
                for (member in allMembers) {
                    // Comparison is case-insensitive through Locale.ROOT, so "SELF" and "Self" are
                    // dropped too; members with a null relation type are kept.
                    if (member.relationType?.lowercase(Locale.ROOT) == "self") continue
                    add(member)
                }
            }
        }

        // Nothing is stored or shown if every member was "self" or the list was null. The
        // resumed-state check also keeps the dialog from being opened on a paused or stopped
        // screen.
        if (!otherMembers.isNullOrEmpty() && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            TestCartRepository.familyMembers = otherMembers
            TestCartRepository.employeeBenefits = result.responseData?.data?.employeeBenefits
            FamilyProfilesFoundFragment().apply {
                // Back presses and taps outside the dialog do not dismiss it.
                isCancelable = false
                show(this@FamilyMembersAction.activity.supportFragmentManager, FamilyProfilesFoundFragment::class.java.name)
            }
        }
    }
}
