/*
 * Parses a configuration response and inserts each entry into the local database, one at a time,
 * on the caller's dispatcher. It then switches to the main thread to record the logged-in state.
 */
package app.signup

import app.util.ConfigParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.database.PatientDatabase

suspend fun saveConfig(result: String, fragment : BoardingSignupFragment){
    for (config in ConfigParser.parseConfigResponse(result))
        PatientDatabase.getInstance(PatientApplication.getInstance()).configDAO().insert(config)
    withContext(Dispatchers.Main) {
        setLoginStateCoroutine(fragment)
    }
}
