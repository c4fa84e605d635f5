/*
 * Invalidates the options menu on every call; the integer, which may be null, is ignored.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.BookATestActivity

internal class MenuInvalidator(
    private val activity: BookATestActivity
) : (Int?) -> Unit {

    override fun invoke(integer: Int?) {
        activity.invalidateOptionsMenu()
    }

}
