/*
 * Renders a products field as Compose UI: a tag-products prompt that, once tapped, gives way to an
 * ASIN text input, above a wrapping row of ASIN chips. ProductsFieldCompose treats the field's
 * value as an AmazonProductState and turns the two UI callbacks into ProductFieldAction events
 * tagged with field.index, sent through the optional onAction. The typed ASIN lives in
 * state.asinValue. The text field writes it and the add action reads it back. Whether the prompt
 * or the input shows is local remembered state in AmazonASINView, not part of the field.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.impl.field.ProductsField
import am.planogr.planogram.socialset.detail.components.impl.field.ProductsField.Companion.ProductFieldAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.talsalio.android.theme.R as ThemeR
import com.talsalio.ui.compose.gothic

@Composable
fun ProductsFieldCompose(field: ProductsField, onAction: ((FieldAction) -> Unit)?) {
    // A disabled field renders nothing at all, so it can emit no actions.
    if (!field.enabled) {
        return
    }
    // The cast throws if the field's value is not an AmazonProductState. The add callback below
    // re-reads and re-casts field.value.value when tapped, so it sends whatever value the field
    // holds at that moment.
    val state = field.value.value as AmazonProductState
    // With a null onAction both callbacks still run but do nothing.
    AmazonASINView(
        state,
        onAddAmazonProduct = {
            onAction?.invoke(
                ProductFieldAction.AddAmazonProduct(
                    field.index,
                    (field.value.value as AmazonProductState).asinValue.value
                )
            )
        },
        onAmazonProductClick = {
            onAction?.invoke(
                ProductFieldAction.OnAmazonProductClick(
                    field.index, it
                )
            )
        }
    )
}

@Composable
fun AmazonASINView(
    state: AmazonProductState,
    onAddAmazonProduct: () -> Unit,
    onAmazonProductClick: (AmazonProduct) -> Unit
) {

    // Starts true, so the prompt shows first. Tapping the prompt sets it false, and nothing here
    // sets it back. The input then stays until this composable leaves composition and remember
    // resets the flag.
    var tagProducts by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        Text(text = stringResource(R.string.more_options).uppercase())
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = MaterialTheme.colors.background,
            elevation = 0.dp,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                // The prompt fades out through AnimatedVisibility, but the input below is added by
                // a plain if. For example, after a tap the input appears at once while the
                // prompt's exit animation is still running.
                AnimatedVisibility(visible = tagProducts) {
                    TagProducts {
                        tagProducts = false
                    }
                }
                if (!tagProducts) {
                    AddASINField(state = state, onAddAmazonProduct = onAddAmazonProduct)
                }
                // The chips are shown whatever the flag's value, so existing products stay visible
                // before the input is opened.
                ASINProductsScrollingContent(
                    viewState = state,
                    listener = onAmazonProductClick
                )
            }
        }
    }

}

@Composable
private fun AddASINField(
    state: AmazonProductState,
    onAddAmazonProduct: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Input is blocked once isMaxProductCountReached() is true. The placeholder then switches
        // to the max-reached message, which Material shows only while the text is empty.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxSize(),
            value = state.asinValue.value,
            onValueChange = { state.asinValue.value = it },
            enabled = !state.isMaxProductCountReached(),
            placeholder = {
                Text(
                    text = stringResource(
                        if (state.isMaxProductCountReached()) {
                            R.string.asin_number_max_product_count_reached
                        } else {
                            R.string.add_asin_number_max_product
                        }
                    )
                )
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (state.checkAsinValueFormat()) {
                    onAddAmazonProduct()
                }
            }),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(R.color.white_dark_gray),
                cursorColor = MaterialTheme.colors.secondary,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                focusedLabelColor = Color.Transparent
            )
        )
    }
}

@Composable
internal fun TagProducts(
    onContentClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable { onContentClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_amazon_tag_product),
            contentDescription = "product tag"
        )
        Text(
            text = stringResource(R.string.tag_products).uppercase(),
            style = TextStyle(
                color = colorResource(ThemeR.color.text_subtle),
                fontSize = 14.sp,
                fontFamily = gothic,
                lineHeight = 20.sp
            )
        )
        // The row shows three pieces: the icon, the uppercased tag label in subtle gothic type,
        // and the add-ASIN hint in default style.
        Text(text = stringResource(R.string.add_asin_number))
    }
}

@Composable
private fun ASINProductsScrollingContent(
    viewState: AmazonProductState,
    listener: (AmazonProduct) -> Unit
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        mainAxisSpacing = 8.dp,
        crossAxisSpacing = 4.dp,
    ) {
        // Every chip gets the same listener, which receives that chip's AmazonProduct. FlowRow
        // wraps chips onto new lines with 8dp between chips and 4dp between lines.
        for (i in 0 until viewState.asinProducts.size) {
            ProductItem(item = viewState.asinProducts[i], onClick = listener)
        }
    }
}

@Composable
private fun ProductItem(
    modifier: Modifier = Modifier,
    item: AmazonProduct, onClick: (AmazonProduct) -> Unit,
) {
    // The 96x40dp minimum is measured before the 8dp side padding. For example, a chip takes at
    // least 96dp of width, but its background and tap area span at least 80dp. Clicks land on the
    // padded inner area only.
    Card(
        modifier = modifier
            .defaultMinSize(96.dp, 40.dp)
            .padding(horizontal = 8.dp)
            .clickable { onClick(item) },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = R.color.asin_product_bg_color),
        elevation = 0.dp,
    ) {
        Text(
            text = item.asin,
            modifier = modifier
                .padding(horizontal = 8.dp)
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.colorBlackWhite),
                fontSize = 14.sp,
                fontFamily = gothic,
                lineHeight = 20.sp
            )
        )
    }
}
