/*
 * Launches the screen named by a CartOperation, with the cart's patient and selected tests added
 * to its bundle and REORDER_TO_FRONT set, so an existing instance is brought forward.
 */
package app.listeners2

import base.BaseActivity
import android.content.Intent
import zalberen.com.zalberen.models.CartOperation
import zalberen.com.zalberen.ui.activities.CartActivity

class CartOperationAction(
    private val activity: CartActivity,
    private val action: CartOperation
) : () -> Unit {
    override fun invoke() {
        activity.apply {
            val bundle = action.bundle
            // A null bundle is passed on as null, so the target then receives no patient or tests.
            bundle?.apply {
                putParcelable("familyMember", cartViewModel.patient)
                putParcelableArrayList("testInCart", cartViewModel.selectedTests)
            }
            BaseActivity.startActivityWithAnim(
                this,
                action.action, bundle,
                arrayOf(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
            // The key is removed only after the launch call, so later uses of this bundle no
            // longer carry dynamicLinkData.
            action.bundle?.remove("dynamicLinkData")
        }
    }
}
