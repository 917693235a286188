/*
 * Maps type strings to content kinds, folding the gif type into image.
 */
package am.planogr.corelib.model

import java.util.NoSuchElementException

enum class ContentType(val mime: String) {
    image("image"),
    gif("image/gif"),
    video("video");

    companion object {
        // GIFs are reported as plain images
        fun fromString(type: String): ContentType = values().asList().find {
            it.mime == type
        }?.let {
            // Example: fromString("image/gif") finds gif, then returns image; an unknown string
            // such as "audio" throws NoSuchElementException.
            if (it.mime == gif.mime)
                image
            else
                it
        } ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
