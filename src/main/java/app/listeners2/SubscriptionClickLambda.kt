/*
 * Opens a subscription's redirect link as a deep link, together with its name, on click, and does
 * nothing for items without a link.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.subscriptions.SubscriptionItem
import zalberen.com.zalberen.ui.activities.MySubscriptionActivity

class SubscriptionClickLambda(val activity : MySubscriptionActivity) : (SubscriptionItem) -> Unit{
    override fun invoke(item: SubscriptionItem) {
        if(item.redirectUrl != null)
            activity.handleDeepLink(item.redirectUrl,item.name)
    }

}
