/*
 * Builds a callback that dials the given phone number from the lab details screen.
 */
package app.listeners2

import app.helpers.PatientUtils
import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity

internal fun labDetailsCallback(activity: VisitLabDetailsActivity): (String) -> Unit = {
    PatientUtils.dialPhone(
        activity,
        it
    )
}
