/*
 * Builds the concrete Platform subclass for one JSON platform object for Gson. It reads "name",
 * deserializes the nested "postTypes" list through the Gson context and picks a starting post type
 * index. The name then both selects the subclass and is passed to its constructor along with the
 * list and index. A name with no match yields an UnsupportedPlatform.
 */
package am.planogr.planogram.socialset.detail.components.deserializer

import am.planogr.planogram.socialset.detail.components.Platform
import am.planogr.planogram.socialset.detail.components.PlatformType
import am.planogr.planogram.socialset.detail.components.PostType
import am.planogr.planogram.socialset.detail.components.impl.platform.AmazonPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.FacebookPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.InstagramPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.LinkedinPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.PinterestPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.ThreadsPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.TikTokPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.TwitterPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.UnsupportedPlatform
import am.planogr.planogram.socialset.detail.components.impl.platform.YoutubePlatform

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class PlatformDeserializer : JsonDeserializer<Platform> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Platform {
        // The cast requires a JSON object, and "name" must be present, or these lines throw.
        val jsonObject = json as JsonObject
        val name = jsonObject["name"].asString
        // Post types are parsed before the name is matched, so an unsupported platform still has
        // all its post types deserialized, and they are then discarded.
        val postTypes: List<PostType> = context.deserialize(
            jsonObject["postTypes"],
            object : TypeToken<List<PostType>>() {}.type
        )
        // The index points at the first post type when any exist, and -1 means nothing is
        // selected: three post types give 0, an empty list gives -1.
        val selectedPostType = if (postTypes.isEmpty()) {
            -1
        } else {
            0
        }
        // Matching is exact string equality against each PlatformType tag, so a name that differs
        // only in case falls to the unsupported branch.
        return when (name) {
            PlatformType.TIKTOK.tag -> TikTokPlatform(name, postTypes, selectedPostType)
            PlatformType.INSTAGRAM.tag -> InstagramPlatform(name, postTypes, selectedPostType)
            PlatformType.FACEBOOK.tag -> FacebookPlatform(name, postTypes, selectedPostType)
            PlatformType.YOUTUBE.tag -> YoutubePlatform(name, postTypes, selectedPostType)
            PlatformType.TWITTER.tag -> TwitterPlatform(name, postTypes, selectedPostType)
            PlatformType.LINKEDIN.tag -> LinkedinPlatform(name, postTypes, selectedPostType)
            PlatformType.PINTEREST.tag -> PinterestPlatform(name, postTypes, selectedPostType)
            PlatformType.AMAZON.tag -> AmazonPlatform(name, postTypes, selectedPostType)
            PlatformType.THREADS.tag -> ThreadsPlatform(name, postTypes, selectedPostType)
            else -> UnsupportedPlatform()
        }
    }

}
