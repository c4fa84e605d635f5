/*
 * Shares the referral message through the chosen app, which may be null, together with the
 * activity's current referral code.
 */
package app.listeners2

import zalberen.com.zalberen.models.ShareApp
import zalberen.com.zalberen.ui.activities.ReferActivity

class ReferShareAppAction(private val activity: ReferActivity) : (ShareApp?) -> Unit {
    override fun invoke(shareApp: ShareApp?) {
        activity.shareReferralMessage(shareApp, activity.referralCode)
    }
}
