/*
 * Calls HomeFragment.onNotificationsClick with the id of the view given at construction, read each
 * time the action runs.
 */
package app.booktest

import android.view.View

class ViewIdAction(private val owner: HomeFragment, private val view: View) : () -> Unit {
    override fun invoke() {
        val id = view.id
        val default = HomeFragment.Companion.DEFAULT_INDEX
        owner.onNotificationsClick(id)
    }
}
