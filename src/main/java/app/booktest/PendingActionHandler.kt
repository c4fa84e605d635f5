/*
 * Replays a pending home action: each HomeTabType goes to the matching HomeFragment handler with
 * the id of its header view, and null or any other value does nothing.
 */
package app.booktest

class PendingActionHandler(private val fragment: HomeFragment)
    : (HomeTabType?) -> Unit {
     override fun invoke(value: HomeTabType?) {
        when (value) {
            HomeTabType.CART -> fragment.checkCityAndBook()
            HomeTabType.ICON -> fragment.onProfileClick(fragment.binding!!.header.profileView.id)
            HomeTabType.WALLET -> fragment.onWalletClick(fragment.binding!!.header.walletAmount.id)
            HomeTabType.NOTIFICATIONS -> fragment.onNotificationsClick(fragment.binding!!.header.notificationLayout.root.id)
            else -> {}
        }
    }
}
