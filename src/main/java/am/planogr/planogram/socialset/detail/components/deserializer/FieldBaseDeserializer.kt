/*
 * Builds one FieldBase from a JSON field object, choosing the concrete field class from its "type"
 * tag and giving it a sequential index. The map passed in is shared across every field parsed by
 * one Gson instance: each result is stored in it, and its size drives the next index, so fields
 * are numbered in the order Gson visits them. Name, enabled flag and validations are read the same
 * way for every known type, and unknown tags produce an UnsupportedField.
 */
package am.planogr.planogram.socialset.detail.components.deserializer

import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField
import am.planogr.planogram.socialset.detail.components.impl.field.DropdownField
import am.planogr.planogram.socialset.detail.components.impl.field.HashtagField
import am.planogr.planogram.socialset.detail.components.impl.field.ProductsField
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField
import am.planogr.planogram.socialset.detail.components.impl.field.TextField
import am.planogr.planogram.socialset.detail.components.impl.field.ToggleField
import am.planogr.planogram.socialset.detail.components.impl.field.UnsupportedField

import androidx.compose.runtime.mutableStateOf

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class FieldBaseDeserializer(
    private val indexField: MutableMap<Int, FieldBase>
) : JsonDeserializer<FieldBase> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FieldBase {
        var field: FieldBase? = null
        // Input that is not a JSON object fails here with a ClassCastException.
        val jsonObject = json as JsonObject
        // The index is one-based and counts fields seen so far: with an empty map the first field
        // gets 1, and after three stored fields the next gets 4.
        val index = indexField.size + 1
        val name = getName(jsonObject)
        val validations = getValidations(context, jsonObject)
        val enabled = getEnabled(jsonObject)

        // A missing "type" key makes Gson's get return null, so this call fails.
        val fieldType = jsonObject.get("type").asString
        if (fieldType == FieldType.TOGGLE.tag) {
            field = ToggleField(
                index = index,
                name = name,
                validations = validations,
                enabled = enabled
            )
        } else if (fieldType == FieldType.ASSETS.tag) {
            field = AssetsField(
                index = index,
                name = name,
                validations = validations,
                enabled = enabled
            )
        } else if (fieldType == FieldType.TEXT.tag) {
            field = TextField(
                index = index,
                name = name,
                validations = validations,
                enabled = enabled
            )
        } else if (fieldType == FieldType.SOUND_URL.tag) {
            field = SoundUrlField(
                index = index,
                name = name,
                validations = validations,
                enabled = enabled
            )
        } else if (fieldType == FieldType.DROPDOWN.tag) {
            // Dropdown options come from the "array" key as a list of strings.
            val jsonArray = context.deserialize<List<String>>(
                jsonObject.get("array"),
                object : TypeToken<List<String>>() {}.type
            )
            // The selected position starts at -1, which is outside the item range.
            field = DropdownField(
                index = index,
                name = name,
                validations = validations,
                enabled = enabled,
                items = jsonArray,
                value = mutableStateOf(-1)
            )
        } else if (fieldType == FieldType.HASHTAG.tag) {
            field = HashtagField(
                index = index,
                name = name,
                validations = validations,
                enabled = enabled
            )
        } else if (fieldType == FieldType.PRODUCTS.tag) {
            field = ProductsField(
                index = index,
                name = name,
                validations = validations,
                enabled = enabled
            )
        } else {
            // Built without the computed index, so it is stored under whatever index
            // UnsupportedField itself carries.
            field = UnsupportedField()
        }

        // Registering each field here is what lets SocialSetDetailConfigAdapter look fields up by
        // index after parsing.
        indexField[field.index] = field
        return field
    }

    private fun getName(json: JsonObject): String {
        return json.get("name").asString
    }

    private fun getValidations(
        context: JsonDeserializationContext,
        json: JsonObject
    ): List<FieldValidationBase> {
        // Absent validations give an empty list. Present ones go through the context, so each
        // element uses the registered FieldValidationBase deserializer.
        return if (json.has("validations")) {
            context.deserialize(
                json.get("validations"),
                object : TypeToken<List<FieldValidationBase>>() {}.type
            )
        } else {
            emptyList()
        }
    }

    private fun getEnabled(json: JsonObject): Boolean {
        // The "enabled" key is required; without it, get returns null and the call fails.
        return json.get("enabled").asBoolean
    }

}
