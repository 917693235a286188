/*
 * Turns a JSON configuration string into a SocialSetDetailState. Gson first reads only the
 * version. For "1.0.0_custom", a second Gson pass with custom deserializers builds the full state.
 * During that pass, FieldBaseDeserializer fills a shared index-to-field map, so the map is
 * attached only after fromJson returns. Any other version yields a state holding just that version
 * and an empty list.
 */
package am.planogr.planogram.socialset.detail.components

import am.planogr.planogram.socialset.detail.components.deserializer.FieldBaseDeserializer
import am.planogr.planogram.socialset.detail.components.deserializer.FieldValidationBaseDeserializer
import am.planogr.planogram.socialset.detail.components.deserializer.PlatformDeserializer
import am.planogr.planogram.socialset.detail.components.deserializer.PostTypeDeserializer
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailState

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class SocialSetDetailConfigAdapter {

    companion object {
        fun parse(config: String): SocialSetDetailState {
            // The first pass reads only the version, because Config declares no other property and
            // the other keys are ignored.
            val parsed = Gson().fromJson(config, Config::class.java)

            return when (parsed.version) {
                "1.0.0_custom" -> {
                    val indexField = HashMap<Int, FieldBase>()

                    val gson = GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                        .registerTypeAdapter(Platform::class.java, PlatformDeserializer())
                        .registerTypeAdapter(PostType::class.java, PostTypeDeserializer())
                        .registerTypeAdapter(FieldBase::class.java, FieldBaseDeserializer(indexField))
                        .registerTypeAdapter(FieldValidationBase::class.java, FieldValidationBaseDeserializer())
                        .create()
                    val state = gson.fromJson(config, SocialSetDetailState::class.java)
                    state.apply {
                        // every field registered by FieldBaseDeserializer, keyed by its index
                        this.indexField = indexField
                    }
                }
                else -> {
                    // Unknown versions skip full parsing, so none of their fields are read.
                    SocialSetDetailState(parsed.version, listOf())
                }
            }
        }
    }

    class Config(val version: String)
}
