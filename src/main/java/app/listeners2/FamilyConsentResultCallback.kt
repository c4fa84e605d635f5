/*
 * Receives a result code and sends a consent OTP only when the code equals 1003; other codes and
 * null are ignored.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.FamilyMemberConsentDetailsActivity

class FamilyConsentResultCallback(private val activity: FamilyMemberConsentDetailsActivity) :
    (Int?) -> Unit {
    override fun invoke(resultCode: Int?) {
        if (resultCode == 1003) {
            activity.sendConsentOtp()
        }
    }
}
