/*
 * Dismisses the relation fragment, then writes the chosen string into the fifth field of the
 * not-sure-for-test screen.
 */
package app.listeners2

import app.ui.fragments.RelationFragment
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity

internal class NotSureTestResultCallback(
    private val adapter: RelationFragment,
    private val activity: NotSureForTestActivity
) : (String) -> Unit {

    override fun invoke(value: String) {
        adapter.dismiss()
        activity.binding.fifthField.setText(value)
    }

}
