/*
 * Turns one JSON validation rule object into a concrete FieldValidationBase subclass for Gson.
 * Every rule first gets shared error display data and an activation condition map. The "type"
 * string then picks a branch that reads only the keys that kind of rule needs and passes them,
 * with the shared pieces, to its constructor. List-valued and nested inputs go back through the
 * Gson context, so nested rules in the single-video-or-mix kind are parsed by whatever adapter
 * that Gson instance has for FieldValidationBase. A type with no matching branch becomes an
 * UnsupportedValidation instead of an exception.
 */
package am.planogr.planogram.socialset.detail.components.deserializer

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.error.ErrorType
import am.planogr.planogram.error.ViewType
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.validation.AspectRatioValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.DimensionValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.DurationValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.ImageAspectRatioRangeValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.ImageDimensionValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.ImageSizeValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.RangeValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.RegexValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.SelectedValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.SingleVideoOrMixValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.TypeRangeValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.UnsupportedValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.UserTagIgLimitsValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.ValidTypesValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.VideoAspectRatioRangeValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.VideoDimensionValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.VideoSizeValidation

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Holds no state, so one instance can serve any number of deserialize calls.
 */
class FieldValidationBaseDeserializer : JsonDeserializer<FieldValidationBase> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FieldValidationBase {
        // The cast requires a JSON object; an array or primitive here makes it throw
        // ClassCastException.
        val jsonObject = json as JsonObject
        // Built before the type is checked, so userErrorMessage, errorHelpLink and errorType must
        // be present even for a rule whose type turns out to be unsupported. An errorType tag that
        // ViewType does not recognise falls back to Warning rather than failing.
        val errorData = ErrorData(
            title = jsonObject["userErrorMessage"].asString,
            link = jsonObject["errorHelpLink"].asString,
            viewType = ViewType.getByTag(jsonObject["errorType"].asString) ?: ViewType.Warning,
            type = ErrorType.CUSTOM
        )

        // "active" must be present as an array; an empty array gives an empty condition map.
        val conditionArray = jsonObject.getAsJsonArray("active")
        // Each entry maps its "field" string to its "value" string, and with a repeated field the
        // later entry wins, e.g. [{field:"a",value:"1"},{field:"a",value:"2"}] gives {a=2}.
        val condition =
            conditionArray.associate { it.asJsonObject["field"].asString to it.asJsonObject["value"].asString }

        // Branches re-read "type" and are tried top to bottom; the first tag that is exactly equal
        // decides the class.
        return when {
            // The three dimension branches read the same four integer keys and differ only in
            // which class receives them.
            jsonObject["type"].asString == ValidationType.DIMENSION.tag -> {
                val minWidth = jsonObject["min_width"].asInt
                val minHeight = jsonObject["min_height"].asInt
                val maxWidth = jsonObject["max_width"].asInt
                val maxHeight = jsonObject["max_height"].asInt
                DimensionValidation(errorData, condition, minWidth, minHeight, maxWidth, maxHeight)
            }

            jsonObject["type"].asString == ValidationType.VIDEO_DIMENSION.tag -> {
                val minWidth = jsonObject["min_width"].asInt
                val minHeight = jsonObject["min_height"].asInt
                val maxWidth = jsonObject["max_width"].asInt
                val maxHeight = jsonObject["max_height"].asInt
                VideoDimensionValidation(
                    errorData,
                    condition,
                    minWidth,
                    minHeight,
                    maxWidth,
                    maxHeight
                )
            }

            jsonObject["type"].asString == ValidationType.IMAGE_DIMENSION.tag -> {
                val minWidth = jsonObject["min_width"].asInt
                val minHeight = jsonObject["min_height"].asInt
                val maxWidth = jsonObject["max_width"].asInt
                val maxHeight = jsonObject["max_height"].asInt
                ImageDimensionValidation(
                    errorData,
                    condition,
                    minWidth,
                    minHeight,
                    maxWidth,
                    maxHeight
                )
            }

            // Duration and range rules read the same integer "min" and "max" keys and differ only
            // in the class built.
            jsonObject["type"].asString == ValidationType.DURATION.tag -> {
                val min = jsonObject["min"].asInt
                val max = jsonObject["max"].asInt
                DurationValidation(errorData, condition, min, max)
            }

            jsonObject["type"].asString == ValidationType.RANGE.tag -> {
                val min = jsonObject["min"].asInt
                val max = jsonObject["max"].asInt
                RangeValidation(errorData, condition, min, max)
            }

            jsonObject["type"].asString == ValidationType.REGEX.tag -> {
                val regexContent = jsonObject["regex"].asString
                // toRegex compiles the pattern here, so an invalid pattern throws
                // PatternSyntaxException during deserialization rather than when a value is
                // checked.
                val regex = regexContent.toRegex()
                RegexValidation(errorData, condition, regex)
            }

            jsonObject["type"].asString == ValidationType.VALID_TYPES.tag -> {
                // The anonymous TypeToken subclass keeps the List<String> element type at runtime,
                // which the context needs to build a typed list from "array".
                val validTypes: List<String> = context.deserialize(
                    jsonObject["array"],
                    object : TypeToken<List<String>>() {}.type
                )
                ValidTypesValidation(errorData, condition, validTypes)
            }

            jsonObject["type"].asString == ValidationType.ASPECT_RATIO.tag -> {
                val aspectRatio: List<String> = context.deserialize(
                    jsonObject["array"],
                    object : TypeToken<List<String>>() {}.type
                )
                AspectRatioValidation(errorData, condition, aspectRatio)
            }

            jsonObject["type"].asString == ValidationType.VIDEO_SIZE.tag -> {
                val max = jsonObject["max"].asInt
                VideoSizeValidation(errorData, condition, max)
            }

            jsonObject["type"].asString == ValidationType.IMAGE_SIZE.tag -> {
                val max = jsonObject["max"].asInt
                ImageSizeValidation(errorData, condition, max)
            }

            // Combines an integer min/max with a list of type strings from "array" in one rule.
            jsonObject["type"].asString == ValidationType.TYPE_RANGE.tag -> {
                val min = jsonObject["min"].asInt
                val max = jsonObject["max"].asInt
                val validTypes: List<String> = context.deserialize(
                    jsonObject["array"],
                    object : TypeToken<List<String>>() {}.type
                )
                TypeRangeValidation(errorData, condition, min, max, validTypes)
            }

            jsonObject["type"].asString == ValidationType.IMAGE_ASPECT_RATIO_RANGE.tag -> {
                // Bounds are read as strings, not numbers, and converted by the helper on
                // ImageAspectRatioRangeValidation before construction.
                val minRatio = jsonObject["min"].asString
                val maxRatio = jsonObject["max"].asString
                val minRatioValue = ImageAspectRatioRangeValidation.getAspectRatioValue(minRatio)
                val maxRatioValue = ImageAspectRatioRangeValidation.getAspectRatioValue(maxRatio)
                ImageAspectRatioRangeValidation(errorData, condition, minRatioValue, maxRatioValue)
            }

            jsonObject["type"].asString == ValidationType.VIDEO_ASPECT_RATIO_RANGE.tag -> {
                val minRatio = jsonObject["min"].asString
                val maxRatio = jsonObject["max"].asString
                // The video branch reuses the image class's conversion, so both aspect-ratio range
                // kinds read their bounds the same way.
                val minRatioValue = ImageAspectRatioRangeValidation.getAspectRatioValue(minRatio)
                val maxRatioValue = ImageAspectRatioRangeValidation.getAspectRatioValue(maxRatio)
                VideoAspectRatioRangeValidation(
                    errorData,
                    condition,
                    minRatioValue,
                    maxRatioValue
                )
            }

            // Needs no keys beyond the shared error data and condition.
            jsonObject["type"].asString == ValidationType.SELECTED.tag -> {
                SelectedValidation(errorData, condition)
            }

            jsonObject["type"].asString == ValidationType.SINGLE_VIDEO_OR_MIX.tag -> {
                // Each element goes through the context's adapter for FieldValidationBase. When
                // that adapter is this class, every nested rule is built by this same method and
                // so needs its own error keys and "active" array.
                val singleVideoValidations: List<FieldValidationBase> = context.deserialize(
                    jsonObject["single_video_validations"],
                    object : TypeToken<List<FieldValidationBase>>() {}.type
                )

                val mixValidations: List<FieldValidationBase> = context.deserialize(
                    jsonObject["mix_validations"],
                    object : TypeToken<List<FieldValidationBase>>() {}.type
                )
                SingleVideoOrMixValidation(
                    errorData,
                    condition,
                    singleVideoValidations,
                    mixValidations
                )
            }

            jsonObject["type"].asString == ValidationType.USER_TAG_IG_LIMITS.tag -> {
                UserTagIgLimitsValidation(errorData, condition)
            }

            else -> {
                // An unknown type yields a placeholder that carries none of the error data or
                // condition parsed above, and this method returns normally instead of throwing.
                UnsupportedValidation()
            }
        }
    }

}
