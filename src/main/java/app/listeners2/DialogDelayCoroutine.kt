/*
 * Shows a loading dialog after a delay, then closes it again about ten seconds later if it is
 * still open.
 */
package app.listeners2

import base.BaseActivity
import kotlinx.coroutines.delay

suspend fun dialogDelay(activity: BaseActivity, delayMs: Long) {
    delay(delayMs)

    val dialog = activity.progressDialog
    // No dialog is shown when progressDialog is null or already visible.
    if (dialog != null && dialog.isShowing.not()) {
        BaseActivity.showLoadingMessage(activity)
    }

    delay(10000)

    activity.progressDialog?.apply {
        if (isShowing) {
            BaseActivity.dismissProgressQuick(activity)
        }
    }
}
