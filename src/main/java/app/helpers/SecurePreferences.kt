/*
 * Wraps an optional SharedPreferences, in practice an encrypted one built by the companion, behind
 * typed getters and setters. When the wrapped prefs is null, reads return the default and writes
 * are dropped. The companion caches one wrapper per file name, and building one needs masterKey to
 * be set first. getDefault and getLogin name the two files used elsewhere. putInt and putString
 * write synchronously with commit, while putBoolean and clearAll queue their writes with apply.
 */
package app.helpers

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException
import zalberen.com.zalberen.PatientApplication

class SecurePreferences {

    private val prefs: SharedPreferences?

    constructor(encryptedPreferences: SharedPreferences?){
        prefs = encryptedPreferences
    }

    /**
     * Takes the value before the key, the reverse of putString and putBoolean.
     */
    fun putInt(value: Int, key: String) {
        try {
            if (prefs != null) {
                val editor = prefs.edit()
                editor.putInt(key, value)
                editor.commit()
            }
        } catch (e: NullPointerException) {
            val error = " " + e.message
        }
    }

    /**
     * Takes the default before the key. The default comes back when prefs is null, when the key is
     * missing, or when one of the caught errors is thrown.
     */
    fun getInt(defaultValue: Int, key: String): Int {
        var defaultValue = defaultValue
        try {
            if (prefs != null) {
                defaultValue = prefs.getInt(key, defaultValue)
            }
        } catch (e: SecurityException) {
            val error = "" + e.message
        } catch (e: ExceptionInInitializerError) {
            val error = "" + e.message
        }

        return defaultValue
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        var defaultValue = defaultValue
        try {
            if (prefs != null) {
                defaultValue = prefs.getBoolean(key, defaultValue)
            }
        } catch (e: SecurityException) {
            val error = " " + e.message
        } catch (e: ExceptionInInitializerError) {
            val error = " " + e.message
        } catch (e: NullPointerException) {
            val error = " " + e.message
        }

        return defaultValue
    }


    /**
     * Returns null both for a missing key and when prefs is null.
     */
    fun getString(key: String): String? {
        if (prefs != null) {
            return prefs.getString(key, null)
        }
        return null
    }


    fun putString(key: String, value: String?) {
        if (prefs != null) {
            // An empty key is ignored. A null value, per SharedPreferences.Editor, removes the
            // key.
            if (!TextUtils.isEmpty(key)) {
                val editor = prefs.edit()
                editor.putString(key, value)
                editor.commit()
            }
        }
    }


    fun putBoolean(key: String, value: Boolean) {
        if (prefs != null) {
            if (!TextUtils.isEmpty(key)) {
                val editor = prefs.edit()
                editor.putBoolean(key, value)
                editor.apply()
            }
        }
    }

    //Clear all securePrefs values
    fun clearAll() {
        try {
            // With prefs null, the !! throws NullPointerException, which this catch does not
            // cover.
            prefs!!.edit().clear().apply()
        } catch (se: SecurityException) {
            val error = "" + se.message
        }

    }

    companion object {
        val TAG = SecurePreferences::class.java.simpleName
        /**
         * Keyed by file name; a null entry records a creation that failed or had no key.
         */
        private val instances = HashMap<String, SecurePreferences?>()

        /**
         * Must be assigned before the first getInstance call for a name. While it is null, let
         * yields null and no encrypted file is opened.
         */
        var masterKey: MasterKey? = null

        fun getDefault(): SecurePreferences = getInstance("LPLPatientSharedPreferences")

        fun getLogin(): SecurePreferences = getInstance("LoginSharedPreferences")

        /**
         * With no name this is the login store. A failed creation is cached as null, and the null
         * check above repeats, so the next call with that name retries; meanwhile a store without
         * prefs is returned, whose reads give the defaults.
         */
        fun getInstance(name: String = "LoginSharedPreferences"): SecurePreferences {
            if (instances[name] == null) {
                var prefs: SecurePreferences? = null
                try {
                    prefs = masterKey?.let {
                        SecurePreferences(EncryptedSharedPreferences.create(PatientApplication.getInstance(), name, it,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM))
                    }
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                instances[name] = prefs
            }

            return instances[name] ?: SecurePreferences(null)
        }
    }
}
