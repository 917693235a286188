/*
 * A closed set of singleton upload kinds, so a when expression over them can be exhaustive without
 * an else branch.
 */
package am.planogr.corelib.model

sealed class VideoUploadType {
    object IgStory: VideoUploadType()
    object IgReel: VideoUploadType()
    object IgVideo: VideoUploadType()
    object SocialSet: VideoUploadType()
    object PinterestVideo: VideoUploadType()
    object Tiktok: VideoUploadType()
}
