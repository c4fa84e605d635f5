/*
 * Handles a city picked in the city popup. For a non-null city it saves the choice and posts the
 * city name and a wallet refresh flag to the home view model. It then reloads content, listings
 * and offers for that city id, and clears coupon and offer selection if asked to. Last, it shows a
 * long snackbar that uses a custom layout to say the location changed.
 */
package zalberen.com.zalberen.ui.activities

import android.view.LayoutInflater
import android.widget.TextView
import base.BaseActivity
import app.city.picker.CityPopupFragment
import com.google.android.material.snackbar.Snackbar
import app.download.callback.OfferCache
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.master.CityEntity

class CityPickedHandler(
  private val cityPicker: CityPopupFragment,
  private val resetCouponAndOfferSelection: Boolean,
  private val homeActivity: HomeScreenActivity,
) : (CityEntity?) -> Unit {
  override fun invoke(cityEntity: CityEntity?) {
      // A null city skips saving, refreshing and the snackbar below.
      if (cityEntity != null) {
      (cityPicker.activity as HomeScreenActivity).run {
        BaseActivity.saveSelectedCity(cityEntity)
        homeViewModel.message.postValue(cityEntity.cityName)
        homeViewModel.walletUpdated.postValue(true)
        updateCityContent(true, cityEntity.cityId)
        updateCityListings(true, cityEntity.cityId)
        OfferCache.loadOffers(cityEntity.cityId)
        // The flag is fixed when the handler is built, so a given handler either always clears the
        // selection or never does.
        if (resetCouponAndOfferSelection) {
          clearCouponAndOfferSelection()
        }
      }
    }

    if (cityEntity == null) return
    val message = cityPicker.getString(R.string.your_location_is_updated, cityEntity.cityName)
    val snackBar = Snackbar.make(homeActivity.binding.root, message, Snackbar.LENGTH_LONG)
    // The custom view is inflated with the snackbar's own context, so it takes the snackbar's
    // theme.
    val snackBarView = LayoutInflater.from(snackBar.view.context).inflate(R.layout.snack_bar_layout, null)
    val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
    snackBarView.findViewById<TextView>(R.id.tv_message).text = message
    // Removing the default children before adding the inflated view makes the custom layout the
    // only content of the snackbar.
    snackbarLayout.removeAllViews()
    snackbarLayout.addView(snackBarView)
    snackBar.show()
  }
}
