package app.booktest

class PendingActionHandler(private val fragment: HomeFragment)
    : (HomeTabType?) -> Unit {
     override fun invoke(value: HomeTabType?) {
        // Each tab reuses a header action, passing that view's id. Null and unlisted values do
        // nothing.
        when (value) {
            HomeTabType.HEALTH -> fragment.checkCityAndBook()
            HomeTabType.VISIT -> fragment.onProfileClick(fragment.binding!!.header.profileView.id)
            HomeTabType.WALLET -> fragment.onWalletClick(fragment.binding!!.header.walletAmount.id)
            HomeTabType.HEALTH_VISIT-> fragment.onNotificationsClick(fragment.binding!!.header.notificationLayout.root.id)
            else -> {}
        }
    }
}
