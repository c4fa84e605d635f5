package app.viewmodel

import androidx.lifecycle.ViewModel
import app.helpers.AppPreferences

class DataAreaViewModel : ViewModel() {
    var dataAreaId: String

    init {
        // Create the shared preferences instance on first use
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        // Read once at construction and not refreshed from preferences afterwards.
        dataAreaId = AppPreferences.getString("dataAreaId")
    }
}
