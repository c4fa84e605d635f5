/*
 * When a relation lookup succeeds, opens a selectable list of relations on the patient screen; any
 * other result is ignored. Entries labelled self, in any letter case, are removed. The rest are
 * sorted by ConfigLabelComparator2, and the user's pick goes to ConfigLabelAction.
 */
package app.listeners2

import app.network.Result2
import app.ui.fragments.SelectableListFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class DependentRelationHandler(private val activity: AddUpdatePatientActivity) : (Any?) -> Unit {
    override fun invoke(relation: Any?) {
        val response = relation as Result2<*>?
        if (response is Result2.Success) {
            val dialog = SelectableListFragment<ConfigEntity>().apply {
                // A null responseData leaves items null; the element type is not checked by this
                // cast.
                items = (response.responseData as List<ConfigEntity>?)?.filter {
                    !it.configLabel.equals(
                        other = "self",
                        ignoreCase = true
                    )
                }?.sortedWith(comparator = ConfigLabelComparator2())
                // The label is needed because a bare activity inside this apply would resolve to
                // the fragment's own activity, which is not yet attached.
                title = this@DependentRelationHandler.activity.getString(R.string.dependent_relation)
                onItemSelected = ConfigLabelAction(this@DependentRelationHandler.activity)
            }
            dialog.show(
                activity.supportFragmentManager,
                SelectableListFragment::class.java.simpleName
            )
        }
    }
}
