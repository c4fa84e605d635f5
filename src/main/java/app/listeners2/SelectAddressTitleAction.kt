/*
 * Sets the toolbar title to the given string: a null title clears the text, and a null title view
 * skips the update.
 */
package app.listeners2

import android.widget.TextView
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

/**
 * Update the toolbar title.
 */
class SelectAddressTitleAction(private val activity: SelectAddressActivity) :
    (String?) -> Unit {
    override fun invoke(title: String?) {
        (activity.binding.toolbarLayout.titleView as TextView?)?.text = title
    }
}
