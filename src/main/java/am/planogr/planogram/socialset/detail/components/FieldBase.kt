/*
 * Holds one form field of a post type as Compose state, so changes to its errors, value and
 * visibility reach observers. The owning PostType fills in postType, which lets fieldNameValue
 * read the values of sibling fields. validate runs every rule in validations and stores the errors
 * it collects.
 */
package am.planogr.planogram.socialset.detail.components

import am.planogr.planogram.error.ErrorData
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.newrelic.agent.android.instrumentation.LogInstrumentation

abstract class FieldBase(
    val index: Int,
    val type: FieldType,
    val name: String,
    val validations: List<FieldValidationBase>,
    var postType: PostType? = null,
    val errors: MutableState<List<ErrorData>> = mutableStateOf(emptyList()),
    val valueState: MutableState<List<Any>> = mutableStateOf(emptyList()),
    var enabled: Boolean = true,
    var visible: MutableState<Boolean> = mutableStateOf(true),
) {
    /**
     * Maps each sibling field's name to its string value, with null turned into an empty string;
     * with postType unset it returns an empty map.
     */
    fun fieldNameValue(): Map<String, String> {
        return postType?.fields?.associate { it.name to (it.valueAsString ?: "") }
            ?: emptyMap()
    }

    open fun validate() {
        errors.value = emptyList()
        val newErrors = mutableListOf<ErrorData>()
        validations.forEach {
            // validateMulti wins when it returns any list, even an empty one, since addAll gives a
            // non-null Boolean; only a null result falls through to validate.
            it.validateMulti(this)?.let { multiErrors ->
                newErrors.addAll(multiErrors)
            } ?: run {
                it.validate(this)?.let { fieldError -> newErrors.add(fieldError) }
            }
        }
        errors.value = newErrors.toList()
        LogInstrumentation.i("validate", "errors.value ${errors.value}")
    }

    /**
     * Supplies the string that fieldNameValue exposes to sibling rules.
     */
    abstract val valueAsString: String?

    companion object {
        const val NAME = "name"
        const val TYPE = "type"
        const val ENABLED = "enabled"
        const val VALIDATIONS = "validations"

        open class FieldAction {
            object DateSelect : FieldAction()
            object LinkIgAccount : FieldAction()
            data class OpenLink(val linkUrl: String) : FieldAction()
            data class SelectPostType(val index: Int) : FieldAction()
        }
    }
}
