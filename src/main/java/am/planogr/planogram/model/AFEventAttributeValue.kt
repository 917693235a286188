/*
 * Attribute value strings; instagramLogin and instagramUpload share "instagram", so the value
 * alone cannot tell login from upload.
 */
package am.planogr.planogram.model

object AFEventAttributeValue {

    const val instagramLogin = "instagram"

    const val talsalioLogin = "talsalio"

    const val albumUpload = "album"

    const val instagramUpload = "instagram"

    const val stockPhotoUpload = "free stock photos"

    const val placeholderUpload = "placeholder"

    const val discoverUpload = "discover"
}
