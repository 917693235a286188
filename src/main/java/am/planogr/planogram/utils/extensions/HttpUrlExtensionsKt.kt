/*
 * Returns the URL's host with a leading scheme-plus-"://" prefix removed.
 */
package am.planogr.planogram.utils.extensions

import okhttp3.HttpUrl

fun HttpUrl.withoutScheme(): String {
    return host.removePrefix(
        scheme + "://"
    )
}
