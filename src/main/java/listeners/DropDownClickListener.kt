package listeners

import android.view.View
import zalberen.com.zalberen.ui.activities.TestDetailsActivity

/**
 * The package details row of the test details screen ([kind] 1) opens and closes the list of the
 * test's parameters; its drop-down [icon] turns to show the state.
 */
class DropDownClickListener(
    private val kind: Int,
    private val icon: View,
    private val activity: TestDetailsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 1) return
        val list = activity.binding.expLVTestParams
        val open = list.visibility != View.VISIBLE
        list.visibility = if (open) View.VISIBLE else View.GONE
        icon.rotation = if (open) 180f else 0f
    }
}
