package utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Preference key (default store) of the language the user chose. */
const val CURRENT_LANGUAGE = "currentLanguage"
const val ENGLISH = "en"
const val TAMIL = "ta"

/**
 * Switches this context's and the application's resources to the given locale; screens created
 * afterwards show their text in that language.
 */
fun Context.setApplicationLocale(locale: Locale) {
    Locale.setDefault(locale)
    listOf(this, applicationContext).forEach { context ->
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
