/*
 * Opens the consent details screen for a tapped family member, passing the member through
 * startActivityWithAnim as a parcelable in a bundle.
 */
package app.listeners2

import base.BaseActivity
import android.os.Bundle
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.activities.FamilyMemberConsentDetailsActivity
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity

/**
 * Handles family member item clicks.
 */
class FamilyMemberClickHandler(private val activity: FamilyMembersConsentActivity) : Function1<FamilyMember, Unit> {

    override fun invoke(familyMember: FamilyMember) {
        val bundle = Bundle()
        // The details screen has to read the member back under this same key, "HomeFamilyMember".
        bundle.putParcelable("HomeFamilyMember", familyMember)
        BaseActivity.startActivityWithAnim(
            activity, FamilyMemberConsentDetailsActivity::class.java,
            bundle, null, 12, 0, false, 52
        )
    }
}
