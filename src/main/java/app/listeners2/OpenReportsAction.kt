/*
 * Opens ReportsActivityNew from ProfileActivity through startActivityWithAnim, passing request
 * code 13.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ProfileActivity
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class OpenReportsAction(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityWithAnim(ReportsActivityNew::class.java, requestCode = 13)
    }
}
