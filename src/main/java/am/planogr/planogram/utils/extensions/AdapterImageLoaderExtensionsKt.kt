@file:JvmName("AdapterImageLoaderExtensionsKt")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.utils.NullableFieldProperty
import am.planogr.planogram.utils.AdapterImageLoader
import android.widget.ImageView

/**
 * Runs [block] on the shared [AdapterImageLoader] instance and returns that instance.
 */
fun imageLoader(block: AdapterImageLoader.() -> Unit): AdapterImageLoader {
    block(AdapterImageLoader.getInstance())
    return AdapterImageLoader.getInstance()
}

/**
 * The callback is held per ImageView. When it is null, the notify helpers call nothing.
 */
var ImageView.onImageLoadCallback: OnImageLoadCallback? by NullableFieldProperty()
