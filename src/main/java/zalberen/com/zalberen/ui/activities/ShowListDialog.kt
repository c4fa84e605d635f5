package zalberen.com.zalberen.ui.activities

import android.widget.EditText
import app.ui.fragments.SelectableListFragment
import app.listeners2.ConfigLabelComparator
import app.network.Result2
import zalberen.com.zalberen.database.ConfigEntity

class ShowListDialog(
        private val Title: String,
        private val Activity: AddUpdatePatientActivity,
        private val eventCallback: EditText,
) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        // Non-success results are dropped silently, so no dialog appears.
        if (result is Result2.Success) {
            SelectableListFragment<ConfigEntity>().apply {
                @Suppress("UNCHECKED_CAST")
                items =
                    (result.responseData as List<ConfigEntity>?)?.sortedWith(ConfigLabelComparator())
                title = Title
                onItemSelected = ConfigLabelSetter(eventCallback)
                // The class simple name is used as the fragment tag.
                show(
                    Activity.supportFragmentManager,
                    SelectableListFragment::class.java.simpleName
                )
            }
        }
    }
}
