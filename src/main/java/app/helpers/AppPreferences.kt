package app.helpers

import android.content.Context
import android.content.SharedPreferences
import zalberen.com.zalberen.PatientApplication

class AppPreferences {

    init {
        // Constructing any instance sets the shared companion prefs. Until then, the companion
        // puts are dropped and getString returns an empty string.
        sharedPrefs = PatientApplication.getInstance().getSharedPreferences("PatientPreference", Context.MODE_PRIVATE)
    }

    companion object {

        private var sharedPrefs: SharedPreferences? = null
        var instance: AppPreferences? = null

        fun putString(key: String, value: String) {
            sharedPrefs?.edit()?.putString(key, value)?.apply()
        }

        fun getString(key: String): String {
            return sharedPrefs?.getString(key, "") ?: ""
        }

        fun putBoolean(key: String?, value: Boolean) {
            sharedPrefs?.edit()?.putBoolean(key, value)?.apply()
        }

    }



}
