/*
 * Adds a test item to the cart. Unless the call comes from a notification, it also pushes the view
 * model's loading flag into its live data and shows a success toast.
 */
package app.booktest

import app.helpers.CommonUtils
import app.helpers.TestCartRepository
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.TestItem

internal suspend fun addToCartAction(item : TestItem, fromNotification : Boolean,
                                    fragment : HomeFragment){
    TestCartRepository.addTestToCart(item)
    if(!fromNotification){
        fragment.homeViewModel.loadingLiveData.value = fragment.homeViewModel.isLoading
        CommonUtils.showLongToast(fragment,
            fragment.getString(R.string.test_successfully_added_to_cart))
    }
}
