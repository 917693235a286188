package am.planogr.planogram.utils.extensions

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import java.util.Locale

class StringExtensions {
    companion object {
        @JvmStatic
        fun doesStringContainWhitespace(string: String?): Boolean = string.containsWhitespace()

        @JvmStatic
        fun isEmailAddress(string: String?): Boolean = string.isEmail()

        @JvmStatic
        fun toLowercase(string: String?): String? {
            return string?.lowercase(Locale.getDefault())
        }

        @JvmStatic
        fun toUppercase(string: String?): String? {
            return string?.uppercase(Locale.getDefault())
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun capitalize(string: String?): String? {
            // The deprecated capitalize uppercases only the first character and leaves the rest as
            // it is.
            return string?.capitalize()
        }

        @JvmStatic
        fun containsIgnoreCase(str: String, subString: String) = str.contains(subString, true)

        @JvmStatic
        @JvmOverloads
        fun generateEmail(address: String, subject: String? = null, cc: String? = null, body: String? = null): Intent? {
            val initialAddress = when (MailTo.isMailTo(address)) {
                false -> Uri.parse("mailto:").buildUpon()
                else -> return address.email()
            }

            subject?.let { initialAddress.appendQueryParameter("subject", it) }
            cc?.let { initialAddress.appendQueryParameter("cc", it) }
            body?.let { initialAddress.appendQueryParameter("body", it) }
            initialAddress.build()
            return initialAddress.toString().replace("mailto:", "mailto:$address").email()
        }
    }
}
