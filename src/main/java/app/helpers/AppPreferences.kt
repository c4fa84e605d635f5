/*
 * Keeps one process-wide SharedPreferences handle in the companion, opened in private mode by the
 * instance initializer, so it exists only after an AppPreferences has been constructed, directly
 * or through getInstance. Until then every getter returns its default and every put does nothing.
 * Writes go through apply, so they are queued rather than written before the call returns.
 */
package app.helpers

import android.content.Context
import android.content.SharedPreferences
import zalberen.com.zalberen.PatientApplication

class AppPreferences {

    init {
        sharedPrefs = PatientApplication.getInstance().getSharedPreferences("PatientPreference", Context.MODE_PRIVATE)
    }

    companion object {

        private var sharedPrefs: SharedPreferences? = null
        @JvmField
        var instance: AppPreferences? = null

        val preferences: SharedPreferences?
            get() = sharedPrefs

        /** Makes sure the instance (and with it the prefs) exists; the calls live on the companion. */
        fun getInstance(): Companion {
            if (instance == null) instance = AppPreferences()
            return this
        }

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return sharedPrefs?.getBoolean(key, defaultValue) ?: defaultValue
        }

        fun putString(key: String, value: String) {
            sharedPrefs?.edit()?.putString(key, value)?.apply()
        }

        /**
         * A missing key and preferences that were never loaded both give an empty string, so
         * callers cannot tell the two apart.
         */
        fun getString(key: String): String {
            return sharedPrefs?.getString(key, "") ?: ""
        }

        fun putBoolean(key: String?, value: Boolean) {
            sharedPrefs?.edit()?.putBoolean(key, value)?.apply()
        }

    }



}
