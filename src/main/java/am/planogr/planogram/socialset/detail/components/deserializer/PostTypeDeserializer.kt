/*
 * Builds the concrete PostType subclass for one JSON post type object for Gson. The display "name"
 * and the "fields" list are read first, with each field deserialized through the Gson context. The
 * separate "type" tag then selects which subclass wraps them. Every supported subclass takes the
 * same two arguments, so a new kind needs only a new tag branch. Unknown tags yield
 * UnsupportedPostType.
 */
package am.planogr.planogram.socialset.detail.components.deserializer

import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.PostType
import am.planogr.planogram.socialset.detail.components.PostTypeType
import am.planogr.planogram.socialset.detail.components.impl.posttype.AmazonPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.FeedPostPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.GridPostPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.ImagePinPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.PagePostPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.PinPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.ReelPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.ShortsPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.StoryPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.ThreadsPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.UnsupportedPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.VideoPinPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.VideoPostPostType
import am.planogr.planogram.socialset.detail.components.impl.posttype.VideoPostType

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class PostTypeDeserializer : JsonDeserializer<PostType> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PostType {
        // The cast requires a JSON object; any other element kind throws ClassCastException.
        val jsonObject = json as JsonObject
        val name = getName(jsonObject)
        // Fields are deserialized before the type is checked, so an unknown type still parses all
        // its fields and then drops them; a failure inside any field aborts the whole post type.
        val fields = getFields(context, jsonObject)
        // The class comes from "type", not "name", so post types with different display names can
        // share a class. The first tag that is exactly equal wins.
        return when (jsonObject["type"].asString) {
            PostTypeType.FEED_POST.tag -> {
                FeedPostPostType(name, fields)
            }

            PostTypeType.PAGE_POST.tag -> {
                PagePostPostType(name, fields)
            }

            PostTypeType.REEL.tag -> {
                ReelPostType(name, fields)
            }

            PostTypeType.STORY.tag -> {
                StoryPostType(name, fields)
            }

            PostTypeType.GRID_POST.tag -> {
                GridPostPostType(name, fields)
            }

            PostTypeType.IMAGE_PIN.tag -> {
                ImagePinPostType(name, fields)
            }

            PostTypeType.VIDEO_PIN.tag -> {
                VideoPinPostType(name, fields)
            }

            PostTypeType.PIN.tag -> {
                PinPostType(name, fields)
            }

            PostTypeType.SHORTS.tag -> {
                ShortsPostType(name, fields)
            }

            PostTypeType.VIDEO_POST.tag -> {
                VideoPostPostType(name, fields)
            }

            PostTypeType.VIDEO.tag -> {
                VideoPostType(name, fields)
            }

            PostTypeType.AMAZON_POST.tag -> {
                AmazonPostType(name, fields)
            }

            PostTypeType.THREADS_POST.tag -> {
                ThreadsPostType(name, fields)
            }

            else -> {
                // The placeholder gets neither the name nor the fields read above.
                UnsupportedPostType()
            }
        }
    }

    /**
     * A missing "name" key makes asString throw, so every post type object, supported or not,
     * needs one.
     */
    private fun getName(json: JsonObject): String {
        return json["name"].asString
    }

    private fun getFields(
        context: JsonDeserializationContext,
        json: JsonObject
    ): List<FieldBase> {
        // The anonymous TypeToken keeps the List<FieldBase> element type, so each element goes
        // through whatever adapter the Gson instance has registered for FieldBase.
        return context.deserialize(
            json["fields"],
            object : TypeToken<List<FieldBase>>() {}.type
        )
    }
}
