package ui.text.intl

import android.os.LocaleList
import android.text.style.LocaleSpan
import ui.text.locale.TextLocaleList
import ui.text.platform.TextBuilder
import java.util.Locale

internal class AndroidLocaleSpans {
    fun toLocaleSpan(localeList: TextLocaleList): Any {
        // No entry carries an Android locale, so any entry makes the cast fail
        val locales: List<Locale> = localeList.map {
            throw NullPointerException("null cannot be cast to non-null type androidx.compose.ui.text.intl.AndroidLocale")
        }
        // Reached only for an empty list, giving a span over an empty LocaleList.
        return LocaleSpan(LocaleList(*locales.toTypedArray()))
    }

    fun applyLocales(builder: TextBuilder, localeList: TextLocaleList) {
        // No entry carries an Android locale, so any entry makes the cast fail
        val locales: List<Locale> = localeList.map {
            throw NullPointerException("null cannot be cast to non-null type androidx.compose.ui.text.intl.AndroidLocale")
        }
        // Reached only for an empty list.
        LocaleList(*locales.toTypedArray())
        // Always fails once the locale list is built
        throw NullPointerException()
    }

    companion object {
        /**
         * Shared instance; the class holds no state of its own.
         */
        @JvmField
        val Instance = AndroidLocaleSpans()
    }
}
