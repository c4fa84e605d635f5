/*
 * Continues after an order is created on the address screen. The address's city is looked up by
 * state and city on the IO dispatcher. If found, its id is stored on the selected address and the
 * app navigates to the destination held in addressState. A book-a-slot destination needs a
 * selected address and gets the address, order id and order response in its args. Any other
 * destination opens with its existing args, and an unknown city shows an error toast.
 */
package app.listeners2

import base.BaseActivity
import android.content.Intent
import app.helpers.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

suspend fun selectAddressContinuation(
    activity: SelectAddressActivity,
    responseData: CreateOrderResponse,
    address: UserSavedAddress?
)
{
    val city = withContext(Dispatchers.IO) {
        PatientDatabase.getInstance(activity).cityDAO()
            .getCity(address?.address?.state ?: "", address?.address?.city?:"")
    }

    if(city != null){
        // The city id is written onto the view model's selected address object, so the address put
        // into the bundle below carries it.
        activity.addressViewModel.getSelectedAddress()?.address?.cityId = city.cityId
        val destination = activity.addressViewModel.addressState.value
        // With no addressState value nothing happens, not even a toast.
        destination?.let {
            if (it.primaryText == activity.getString(R.string.book_a_slot)) {
                if (activity.addressViewModel.getSelectedAddress() != null) {
                    // navArgs becomes the intent's extras after the puts. If the intent has no
                    // extras, navArgs becomes null and none of these values are added.
                    it.navArgs = activity.intent?.extras.apply {
                        this?.putParcelable(
                            "address",
                            activity.addressViewModel.getSelectedAddress()
                        )


                        this?.putString(
                            "order_id",
                            responseData.data?.id
                        )

                        this?.putParcelable(
                            "createOrderResponse",
                            responseData.data
                        )


                    }

                    // REORDER_TO_FRONT brings an existing instance of the destination forward
                    // instead of starting another.
                    BaseActivity.startActivityWithAnim(
                        activity,
                        it.fragment,
                        it.navArgs,
                        arrayOf(
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                    )

                }else{
                    activity.showToast(activity.getString(R.string.please_select_address))
                }
            } else {
                BaseActivity.startActivityWithAnim(
                    activity,
                    it.fragment,
                    it.navArgs,
                    defaultsMask = 32,
                )
            }
        }
    }else{
        CommonUtils.showLongToast(activity,activity.getString(R.string.address_city_error))

    }
}
