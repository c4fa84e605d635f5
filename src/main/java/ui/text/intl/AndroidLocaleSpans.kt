/*
 * Turns a TextLocaleList into an Android LocaleList. The result is either wrapped in a LocaleSpan
 * or assigned to a TextBuilder's textLocales, and callers use the shared Instance.
 */
package ui.text.intl

import android.os.LocaleList
import android.text.style.LocaleSpan
import ui.text.locale.TextLocaleList
import ui.text.platform.TextBuilder
import java.util.Locale

internal class AndroidLocaleSpans {
    /**
     * Each entry is cast to AndroidLocale, which throws ClassCastException for an entry of any
     * other type. The resulting locales keep the list's order.
     */
    fun toLocaleSpan(localeList: TextLocaleList): Any {
        // Each entry's Android locale gives its java.util.Locale
        val locales: List<Locale> = localeList.map { (it.platformLocale as AndroidLocale).javaLocale }
        return LocaleSpan(LocaleList(*locales.toTypedArray()))
    }

    fun applyLocales(builder: TextBuilder, localeList: TextLocaleList) {
        // Each entry's Android locale gives its java.util.Locale
        val locales: List<Locale> = localeList.map { (it.platformLocale as AndroidLocale).javaLocale }
        builder.textLocales = LocaleList(*locales.toTypedArray())
    }

    companion object {
        @JvmField
        val Instance = AndroidLocaleSpans()
    }
}
