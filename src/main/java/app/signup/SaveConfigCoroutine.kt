package app.signup

import app.util.ConfigParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.database.PatientDatabase

/**
 * Inserts each parsed config row on the calling dispatcher, then switches to Main because the
 * follow-up dismisses progress and updates view model state.
 */
suspend fun saveConfigCoroutine(fragment : BoardingSignupFragment, result: Ref.ObjectRef<String>){
    for (config in ConfigParser.parseConfigResponse(result.element))
        PatientDatabase.getInstance(PatientApplication.getInstance()).configDAO().insert(config)
    withContext(Dispatchers.Main) {
        setLoginStateCoroutine(fragment)
    }
}
