/*
 * Parses a JSON configuration response into a list of ConfigEntity rows, and writes selected
 * single settings into AppPreferences and SecurePreferences. It also provides argument-check
 * helpers and a Fragment extension that finds a NavController. parseConfigResponse drives the
 * flow. It reads the "data" object and stores the masking flag and the sample report. It then
 * calls parseConfigEntities once per named group, some under "enums" and some directly under
 * "data". Last, it stores the discount age, points and map settings. An exception stops the work
 * at that point, so the list and the preferences hold only what was reached before it.
 */
package app.util

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.helpers.AppPreferences
import app.helpers.SecurePreferences
import org.json.JSONObject
import zalberen.com.zalberen.database.ConfigEntity

class ConfigParser {

    companion object {

        /**
         * Builds one ConfigEntity per key of the object stored under type, keeping type, key and
         * the value read with getString. For example, type "gender" with {"gender":{"M":"Male"}}
         * gives one entity ("gender", "M", "Male").
         */
        @JvmStatic
        fun parseConfigEntities(type: String, config: JSONObject): ArrayList<ConfigEntity> {
            val entities = ArrayList<ConfigEntity>()
            // An absent group gives an empty list rather than an exception, so a missing group
            // does not stop parseConfigResponse.
            if (config.has(type)) {
                val jsonObject = config.getJSONObject(type)
                for (key in jsonObject.keys()) {
                    val value = jsonObject.getString(key)
                    entities.add(ConfigEntity(type, key, value))
                }
            }
            return entities
        }

        /**
         * Zero passes, and any negative value throws an IllegalArgumentException with no message.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }


        /**
         * Throws with the given message only when condition is false.
         */
        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(
                        message)
            }
        }

        /**
         * Walks up from this fragment through its parents. At each level it returns the controller
         * of the fragment itself, or of its manager's primary navigation fragment, when either is
         * a NavHostFragment. It then tries the fragment's view, then a dialog's decor view, and
         * throws IllegalStateException if all of these fail.
         */
        @JvmStatic
        fun Fragment.findNavController(): NavController {
            var findFragment: Fragment? = this
            while (findFragment != null) {
                if (findFragment is NavHostFragment) {
                    return findFragment.navController
                }
                val primaryNavFragment = findFragment.parentFragmentManager.primaryNavigationFragment
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.navController
                }
                findFragment = findFragment.parentFragment
            }

            // Try looking for one associated with the view instead, if applicable
            val fragmentView = view
            if (fragmentView != null) {
                return Navigation.findNavController(fragmentView)
            }
            // Only a DialogFragment whose dialog has a window supplies a decor view to search.
            val dialogFragment = (this as? DialogFragment)
            var parentView: View? = null
            if (dialogFragment != null) {
                if (dialogFragment.dialog?.window != null) {
                    parentView = dialogFragment.dialog?.window?.decorView!!
                }
            }
            if (parentView != null) {
                return Navigation.findNavController(parentView)
            }
            throw IllegalStateException("Fragment $this does not have a NavController set")
        }


        /**
         * Throws a NullPointerException carrying message when reference is null, and otherwise
         * does nothing.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, message: String) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Returns the entities parsed before any failure. A response that is not JSON or lacks
         * "data" yields an empty list.
         */
        @JvmStatic
        fun parseConfigResponse(response: String): ArrayList<ConfigEntity> {
            val configEntities = ArrayList<ConfigEntity>()
            try {
                val jsonObject = JSONObject(response)
                val data = jsonObject.getJSONObject("data")
                val isPhoneMaskingEnabled = data.getBoolean("phone_number_masking_enabled")
                // Creates the shared AppPreferences instance only if none exists, before the
                // boolean is written through it.
                AppPreferences.instance = if (AppPreferences.instance == null) AppPreferences() else AppPreferences.instance
                AppPreferences.putBoolean("phoneMasking", isPhoneMaskingEnabled)

                // optString lets a missing report key pass without aborting, unlike the getString
                // reads further down.
                SecurePreferences.getDefault().putString("wellnessSampleReport", data.optString("wellness_sample_report"))
                val enums = data.getJSONObject("enums")
                // The next twelve groups are read from the nested "enums" object, and the eight
                // after them from "data" itself.
                configEntities.addAll(parseConfigEntities("lab_type", enums))
                configEntities.addAll(parseConfigEntities("species_type", enums))
                configEntities.addAll(parseConfigEntities("slot_status", enums))
                configEntities.addAll(parseConfigEntities("source", enums))
                configEntities.addAll(parseConfigEntities("payment_status", enums))
                configEntities.addAll(parseConfigEntities("gender", enums))
                configEntities.addAll(parseConfigEntities("patient_type", enums))
                configEntities.addAll(parseConfigEntities("order_status", enums))
                configEntities.addAll(parseConfigEntities("slot_type", enums))
                configEntities.addAll(parseConfigEntities("salutation", enums))
                configEntities.addAll(parseConfigEntities("relation_type", enums))
                configEntities.addAll(parseConfigEntities("payment_method", enums))
                configEntities.addAll(parseConfigEntities("patient_app_cancellation_reasons", data))
                configEntities.addAll(parseConfigEntities("corporate_relation_type", data))
                configEntities.addAll(parseConfigEntities("corporate_relation_verification_id", data))
                configEntities.addAll(parseConfigEntities("lpl_emp_disc_relation_type", data))
                configEntities.addAll(parseConfigEntities("faqQuestion", data))
                configEntities.addAll(parseConfigEntities("phlebo_service_type", data))
                configEntities.addAll(parseConfigEntities("demographic_info", data))
                configEntities.addAll(parseConfigEntities("patient_type_docs", data))

                //Senior Citizen Age
                val discount = data.getJSONObject("discount")
                // A missing "discount" or "seniorcitizen" object throws here, which skips every
                // preference write after this point.
                val seniorCitizen = discount.getJSONObject("seniorcitizen")
                val seniorCitizenMinAge: Int = seniorCitizen.getInt("seniorcitizen_min_age")
                // putInt takes the value first and the key second.
                SecurePreferences.getDefault().putInt(seniorCitizenMinAge, "seniorCitizenage")

                /*Points conversions*/
                SecurePreferences.getDefault().putString("swasthSignupPoints", data.getString("signup_swasth_points"))

                SecurePreferences.getDefault().putString("swasthPoints", data.getString("referral_swasth_points"))

                SecurePreferences.getDefault().putString("NVSdkStatus", data.getString("enable_notify_visitors"))

                /*Map related*/
                SecurePreferences.getDefault().putString("mapService", data.getString("map_service"))

            } catch (e: Exception) {
                // A malformed response keeps the entries parsed so far
            }
            return configEntities
        }
    }
}
