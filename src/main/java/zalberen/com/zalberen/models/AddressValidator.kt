/*
 * Checks a city and a locality against the city table of PatientDatabase. getCity runs the DAO
 * lookup on the IO dispatcher, and both boolean checks derive their result from that one lookup.
 * All methods suspend, so they must be called from a coroutine.
 */
package zalberen.com.zalberen.models

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity

class AddressValidator {

    /**
     * Returns null when the DAO finds no row for the name.
     */
    suspend fun getCity(context: Context, city: String): CityEntity? = withContext(Dispatchers.IO) {
        val cityDAO = PatientDatabase.getInstance(context).cityDAO()
        cityDAO.getCity(city)
    }

    suspend fun isValidCity(context: Context, city: String): Boolean {
        return getCity(context, city) != null
    }

    suspend fun isValidLocality() {
        // not implemented
    }

    /**
     * True if the row looked up by city has pinCodeEnabled == 1, or if locality is non-empty
     * and not "unknown" (case-insensitive, trimmed).
     */
    suspend fun isValidCityLocality(context: Context, city: String, locality: String): Boolean {
        val cityRow = getCity(context, city)

        // Example: a row with pinCodeEnabled 0 and the locality " Unknown " gives false, while the
        // same row with "Sector 5" gives true.
        val isPinCodeEnabled = cityRow != null && cityRow.pinCodeEnabled == 1

        if (isPinCodeEnabled || (locality.isNotEmpty() && !locality.trim().equals("unknown", true))) {
            return true
        }

        return false
    }
}
