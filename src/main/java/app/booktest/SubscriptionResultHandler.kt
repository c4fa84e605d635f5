package app.booktest

/**
 * Puts a page of subscriptions into the offer adapter; the first page replaces the old items.
 */
class SubscriptionResultHandler(private val owner: HomeFragment) : (zalberen.com.zalberen.network.response.subscriptions.SubscriptionData?) -> Unit {
    override fun invoke(data: zalberen.com.zalberen.network.response.subscriptions.SubscriptionData?) {
        if (data != null) {
            // Page 1 replaces the items; later pages append.
            if (data.page == 1) owner.offerAdapter.items.clear()
            data.result?.forEach { owner.offerAdapter.items.add(it) }
            owner.offerAdapter.notifyDataSetChanged()
        } else {
            // Null data leaves the adapter with no items.
            owner.offerAdapter.items.clear()
            owner.offerAdapter.notifyDataSetChanged()
        }
    }
}
