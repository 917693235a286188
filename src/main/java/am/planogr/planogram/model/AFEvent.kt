/*
 * Event-name string constants for uploads, posts, checkout, purchase, registration and login, each
 * value carrying an af_ prefix.
 */
package am.planogr.planogram.model

object AFEvent {

    const val gridUpload = "af_upload_grid"

    const val storyUpload = "af_upload_story"

    const val postToGrid = "af_post_grid"

    const val postToStories = "af_post_story"

    const val startCheckout = "af_initiated_checkout"

    const val completePurchase = "af_purchase"

    const val registered = "af_complete_registration"

    const val login = "af_login"
}
