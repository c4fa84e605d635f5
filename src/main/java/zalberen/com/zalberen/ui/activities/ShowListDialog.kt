/*
 * On a successful result, shows a selectable list of ConfigEntity items sorted by label, and hands
 * each selection to a ConfigLabelSetter for the given field.
 */
package zalberen.com.zalberen.ui.activities

import android.widget.EditText
import app.ui.fragments.SelectableListFragment
import app.listeners2.ConfigLabelComparator
import app.network.Result2
import zalberen.com.zalberen.database.ConfigEntity

class ShowListDialog(
        private val dialogTitle: String,
        private val addUpdatePatientActivity: AddUpdatePatientActivity,
        private val editText: EditText,
) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        // Non-success results are ignored, so no dialog appears.
        if (result is Result2.Success) {
            SelectableListFragment<ConfigEntity>().apply {
                @Suppress("UNCHECKED_CAST")
                items =
                    (result.responseData as List<ConfigEntity>?)?.sortedWith(ConfigLabelComparator())
                title = dialogTitle
                onItemSelected = ConfigLabelSetter(editText)
                show(
                    addUpdatePatientActivity.supportFragmentManager,
                    SelectableListFragment::class.java.simpleName
                )
            }
        }
    }
}
