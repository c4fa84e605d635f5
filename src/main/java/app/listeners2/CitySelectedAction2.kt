package app.listeners2

import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity

class CitySelectedAction2(private val activity: NotSureForTestActivity) : (CityEntity) -> Unit {
    override fun invoke(city: CityEntity) {
        // Area id and displayed name both come from the same selected city; a city without an
        // area id counts as "live", as where the app saves a city.
        activity.viewModel.value.dataAreaId = city.dataAreaId ?: "live"
        activity.binding.firstField.setText(city.cityName)
    }
}
