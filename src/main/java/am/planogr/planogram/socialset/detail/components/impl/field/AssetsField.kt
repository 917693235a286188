/*
 * Models a form field holding a list of schedule assets and validates that list against the
 * field's validations. The assets live in their own Compose MutableState, while the base class
 * gets an empty valueState, so the field's text value is only the asset count. maxFieldLength
 * folds the active type range maxes to the largest one: for maxes 5, 10 and 3 the fold gives 10,
 * and with none active it gives null. validate writes its results into the inherited errors state.
 */
package am.planogr.planogram.socialset.detail.components.impl.field

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.validation.RangeValidation
import am.planogr.planogram.socialset.detail.components.impl.validation.TypeRangeValidation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.newrelic.agent.android.instrumentation.LogInstrumentation

class AssetsField(
    index: Int,
    name: String,
    validations: List<FieldValidationBase>,
    var assets: MutableState<List<ScheduleAsset>> = mutableStateOf(emptyList()),
    enabled: Boolean
) : FieldBase(index, FieldType.ASSETS, name, validations, valueState = mutableStateOf(emptyList()), enabled = enabled) {
    /**
     * Reports how many assets are attached rather than their contents, for example "3" for three
     * items.
     */
    override val valueAsString: String
        get() = assets.value.size.toString()

    // An active range validation wins; otherwise the largest max of the active type range validations is used
    @Suppress("UNCHECKED_CAST")
    fun maxFieldLength(): Int? = validations.find { it.type == ValidationType.RANGE && it.isActive(fieldNameValue()) }
        ?.let { it as? RangeValidation }
        ?.max
        ?: (validations.filter { it.type == ValidationType.TYPE_RANGE && it.isActive(fieldNameValue()) }
            as? List<TypeRangeValidation>)
            ?.fold(null) { prev: Int?, v -> prev?.takeIf { prev > v.max } ?: v.max }

    /**
     * Runs two passes. In the first, each validation that is not a type range validation adds the
     * list from validateMulti, or the single error from validate when validateMulti returns null.
     * In the second, with two active type range validations, nothing is added if only one fails,
     * and only the first one's error is added if both fail.
     */
    override fun validate() {
        // Cleared first so that no error from an earlier call remains while the passes run.
        errors.value = emptyList()
        validations
            .filter { it !is TypeRangeValidation }
            .let { validations ->
                validations.flatMap { it.validateMulti(this) ?: listOfNotNull(it.validate(this)) }
            }
            .toList().also { errors.value = it }

        // Type range validations add an error only when every active one fails
        validations
            .filterIsInstance<TypeRangeValidation>()
            .filter { it.isActive(fieldNameValue()) }
            .takeIf { it.isNotEmpty() }
            ?.let { list ->
                list.map { validation ->
                    validation.validate(this)
                }.filterNotNull().takeIf { it.size == list.size }?.let { errors.value += it.first() }
            }

        // Logs the combined error list after both passes have finished.
        LogInstrumentation.i("validate", "errors.value ${errors.value}")
    }

    companion object {
        /**
         * Edits to the asset list that this field can raise. Each one names the field by
         * fieldIndex, and the per-item actions also give positions within the list.
         */
        sealed class AssetsFieldAction() : FieldAction() {
            data class AddNewMedia(val fieldIndex: Int) : AssetsFieldAction()
            data class RemoveMedia(val fieldIndex: Int, val itemIndex: Int) : AssetsFieldAction()
            data class ReorderItem(val fieldIndex: Int, val fromIndex: Int, val toIndex: Int) : AssetsFieldAction()
            data class SelectMedia(val fieldIndex: Int, val itemIndex: Int) : AssetsFieldAction()
        }
    }
}
