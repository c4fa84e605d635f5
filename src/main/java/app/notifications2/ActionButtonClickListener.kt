/*
 * Forwards a button tap to the adapter's onActionClick callback, passing the action this listener
 * was built for.
 */
package app.notifications2

import android.view.View
import zalberen.com.zalberen.data.ActionsData

internal class ActionButtonClickListener(
    val adapter: ActionButtonsAdapter,
    val actionData: ActionsData,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onActionClick(actionData)
    }

}
