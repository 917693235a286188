/*
 * Models a form field of type PRODUCTS. Its value is an observable Compose state holding an
 * AmazonProductState, and the file also declares the actions the UI can send for the field. The
 * constructor hands the index, name, validations and enabled flag to FieldBase, together with a
 * new empty errors state, so each instance starts with no errors.
 */
package am.planogr.planogram.socialset.detail.components.impl.field

import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.ui.AmazonProduct
import am.planogr.planogram.socialset.detail.ui.AmazonProductState

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ProductsField(
    index: Int,
    name: String,
    validations: List<FieldValidationBase>,
    val value: MutableState<AmazonProductState> = mutableStateOf(AmazonProductState()),
    enabled: Boolean,
) : FieldBase(
    index,
    FieldType.PRODUCTS,
    name,
    validations,
    errors = mutableStateOf(emptyList()),
    enabled = enabled,
) {

    /**
     * Reads the current state's toString on every access, so the string follows later changes to
     * the state.
     */
    override val valueAsString: String
        get() = value.value.toString()

    companion object {
        // Sealed, so a when over these actions can cover both cases without an else branch; each
        // action carries fieldIndex next to its payload.
        sealed class ProductFieldAction : FieldAction() {
            data class OnAmazonProductClick(
                val fieldIndex: Int,
                val item: AmazonProduct,
            ) : ProductFieldAction()

            data class AddAmazonProduct(
                val fieldIndex: Int,
                val asin: String,
            ) : ProductFieldAction()
        }
    }
}
