/*
 * Exposes the first locale of the default list and that locale's currency code, both recomputed on
 * every access.
 */
package am.planogr.planogram.manager

import android.os.LocaleList
import java.util.Currency
import java.util.Locale

object UserLocale {

    fun getLocale(): Locale {
        return LocaleList.getDefault()[0]
    }

    /**
     * Currency.getInstance throws when the locale has no supported country, such as a
     * language-only locale.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val currency: String
        get() = Currency.getInstance(getLocale()).currencyCode
}
