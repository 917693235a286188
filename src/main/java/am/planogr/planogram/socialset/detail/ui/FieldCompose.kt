/*
 * Turns field models into Compose UI: FieldCompose checks the runtime type of a field and hands it
 * to a composable for that kind. Each composable reads its display state from the field (such as
 * field.value.value, field.assets.value and field.maxFieldLength()). User taps become FieldAction
 * objects tagged with field.index and are passed to one optional callback. None of the shown
 * composables write to the field, so what they show changes only when the callback's owner updates
 * the field and Compose runs them again. CounterCompose and the Toggle* helpers are shared
 * building blocks, and passing a null callback leaves every control showing but inert.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField
import am.planogr.planogram.socialset.detail.components.impl.field.DropdownField
import am.planogr.planogram.socialset.detail.components.impl.field.HashtagField
import am.planogr.planogram.socialset.detail.components.impl.field.ProductsField
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField
import am.planogr.planogram.socialset.detail.components.impl.field.TextField
import am.planogr.planogram.socialset.detail.components.impl.field.ToggleField
import am.planogr.planogram.socialset.detail.components.impl.field.UnsupportedField

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talsalio.android.view.tips.TipData
import com.talsalio.ui.compose.components.PGTooltip

/**
 * A field whose type matches none of the checks, including UnsupportedField, takes no space at
 * all. The callback is passed down unchanged, so with a null callback every nested click does
 * nothing.
 */
@Composable
fun FieldCompose(field: FieldBase, function: ((FieldAction) -> Unit)? = null) {
    when (field) {
        is AssetsField -> AssetsFieldCompose(field, function)
        is ToggleField -> ToggleFieldCompose(field, function)
        is TextField -> TextFieldCompose(field, function)
        is SoundUrlField -> SoundUrlFieldCompose(field, function)
        is DropdownField -> DropdownFieldCompose(field, function)
        is HashtagField -> HashtagManagerCompose(field, function)
        is ProductsField -> ProductsFieldCompose(field, function)
        is UnsupportedField -> {}
        else -> {}
    }
}

/**
 * Picks the layout from maxFieldLength(). A value of 0 gives an empty Box. A value of 1 gives a
 * single 96x144 dp tile. Any other value, including null, gives a media list with an Add button
 * below it. For example, with a maximum of 1 and no assets, the tile shows a dashed outline and a
 * plus icon, and tapping it sends AddNewMedia(field.index).
 */
@Composable
fun AssetsFieldCompose(field: AssetsField, function: ((FieldAction) -> Unit)? = null) {
    // The dash intervals are pixels: 10 px drawn, 10 px skipped, starting at phase 0. Only the
    // single-tile outline uses them.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    // The width of 1f is in pixels, not dp, so the outline stays one pixel thick at every screen
    // density.
    val stroke = Stroke(width = 1f, pathEffect = pathEffect)
    // The color is resolved here, in composition, because the drawBehind lambda is not composable
    // and cannot call colorResource.
    val colorBorder = colorResource(com.talsalio.android.theme.R.color.pg_gray_500)
    when(field.maxFieldLength()) {
        0 -> {
            // When there are zero slots, nothing visible is drawn.
            Box(contentAlignment = Alignment.TopStart) {}
        }
        1 -> {
            // The whole tile is clickable whether or not it already holds an asset. Both cases
            // send AddNewMedia.
            Box(modifier = Modifier
                .size(96.dp, 144.dp)
                .background(Color.Transparent, RoundedCornerShape(8.dp))
                .drawBehind {
                    // The dashed outline appears only while the asset list is empty, so a filled
                    // tile shows just its media.
                    if (field.assets.value.isEmpty())
                        drawRoundRect(
                            color = colorBorder,
                            cornerRadius = CornerRadius(8.dp.toPx()),
                            style = stroke,
                        )
                }
                .clickable { function?.invoke(AssetsField.Companion.AssetsFieldAction.AddNewMedia(field.index)) },
                contentAlignment = Alignment.Center) {
                // While the list is empty, the tile shows a plus icon. Otherwise it hands the
                // field to MediaDataFieldCompose and passes that composable's actions to the same
                // callback.
                if (field.assets.value.isEmpty())
                    Icon(
                        painter = painterResource(id = R.drawable.ic_plus_black_24dp),
                        contentDescription = "",
                        tint = colorResource(id = R.color.post_type_dropdown)
                    )
                else MediaDataFieldCompose(field, true) { function?.invoke(it) }
            }
        }
        else -> {
            // This branch covers every maxFieldLength() other than 0 and 1, including null.
            Column(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The existing media sit above the Add row, and their actions go to the same
                // callback.
                MediaDataFieldCompose(field) { function?.invoke(it) }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This button sends the same AddNewMedia action as the single-tile layout, so
                    // the callback's owner handles both layouts the same way.
                    TextButton(
                        onClick = {
                            function?.invoke(AssetsField.Companion.AssetsFieldAction.AddNewMedia(field.index))
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = colorResource(id = R.color.post_type_dropdown)
                        ),
                    ) {
                        Text(
                            text = stringResource(id = R.string.add),
                            fontWeight = FontWeight.Bold,
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_plus_black_24dp),
                            contentDescription = "",
                            tint = colorResource(id = R.color.post_type_dropdown)
                        )
                    }
                    // The weighted spacer takes up the leftover width and pushes the counter to
                    // the row's end.
                    Spacer(Modifier.weight(1f))
                    // The counter appears only for a non-null maximum. For example, 2 assets with
                    // a maximum of 5 show "2 / 5", while a null maximum shows the list and the
                    // button with no counter.
                    field.maxFieldLength()?.let {
                        CounterCompose(
                            field.assets.value.size, it,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows "current / max" as given, with no clamping or comparison. A current value above the
 * maximum, such as 7 and 5, is shown as "7 / 5". The label sits in an 8 dp rounded box.
 */
@Composable
fun CounterCompose(current: Int, max: Int) {
    // The clip comes before background so that the fill follows the rounded corners.
    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    8.dp,
                    8.dp,
                    8.dp,
                    8.dp
                )
            )
            .background(colorResource(id = com.talsalio.android.theme.R.color.background_subtl))
    ) {
        Text(
            text = "$current / $max",
            modifier = Modifier.padding(8.dp),
            color = colorResource(id = com.talsalio.android.theme.R.color.text_subtler)
        )
    }
}

/**
 * Chooses the layout from the field's name string. Only "autopost" and "notifySubscribers" produce
 * any UI, and every other name renders nothing. "autopost" puts the switch first on a sub-header
 * background. "notifySubscribers" shows a bell icon and an uppercase title, puts the switch at the
 * end, and draws a border.
 */
@Composable
fun ToggleFieldCompose(field: ToggleField, function: ((FieldAction) -> Unit)? = null) {
    when (field.name) {
        "autopost" -> {
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = 48.dp)
                    .background(colorResource(id = R.color.new_post_sub_header)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The defaults apply here: the switch comes first, there is no border, and
                // showInfoIcon is false. So if this field's tooltip type is POPUP, the info slot
                // is neither drawn nor clickable.
                ToggleComponent(
                    field = field,
                    title = stringResource(id = R.string.schedule_a_autopost),
                    function = function
                )
            }
        }
        "notifySubscribers" -> {
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = 48.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The switch moves to the end of the row, and the border makes the toggle look
                // like a card.
                ToggleComponent(
                    field = field,
                    icon = R.drawable.ic_bell,
                    title = stringResource(id = R.string.notify_subscribers).uppercase(),
                    showInfoIcon = false,
                    switchAtStart = false,
                    bordered = true,
                    function = function
                )
            }
        }
        else -> {}
    }
}

/**
 * Draws a rounded box whose content depends on field.tooltipType.value. NONE and POPUP show an
 * optional icon, the switch, and the title with any error text. INLINE_HIDE_TOGGLE replaces all of
 * that with one tappable text line. Every interaction is sent as a ToggleFieldAction carrying
 * field.index.
 */
@Composable
fun ToggleComponent(
    field: ToggleField,
    @DrawableRes icon: Int? = null,
    title: String,
    showInfoIcon: Boolean = false,
    switchAtStart: Boolean = true,
    bordered: Boolean = false,
    function: ((FieldAction) -> Unit)? = null,
) {
    // Holds the info icon's measured height and is used as the tooltip's vertical offset. The
    // value is only set after layout, so the first composition passes IntOffset.Zero.
    val infoOffsetY = remember { mutableStateOf(IntOffset.Zero) }
    // Without a border, the outline is still drawn below, but in a transparent color.
    val colorBorder = if (bordered) colorResource(com.talsalio.android.theme.R.color.pg_gray_500) else Color.Transparent
    // The value is read once per composition. The switch only displays it, and onChecked drops the
    // new Boolean and sends Switch, so the switch flips only after the callback's owner changes
    // field.value.
    val isChecked = field.value.value

    val tooltipType = field.tooltipType.value
    val tooltipTitle = field.tooltipText
    val tooltipLinkTitle = field.tooltipLinkTitle

    val errorText = field.errorText
    val errorLinkTitle = field.errorLinkTitle

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent, RoundedCornerShape(8.dp))
            .drawBehind {
                drawRoundRect(
                    color = colorBorder,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = Stroke(width = 2f),
                )
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // NONE and POPUP share the switch layout. POPUP only adds the info slot and the
            // tooltip after it.
            when(tooltipType) {
                ToggleField.Companion.TooltipType.NONE, ToggleField.Companion.TooltipType.POPUP -> {
                    icon?.let {
                        Icon(painter = painterResource(id = it), contentDescription = "")
                    }
                    // switchAtStart changes only the order of the switch and the text, not what
                    // either one sends.
                    if (switchAtStart) {
                        ToggleSwitchComponent(
                            enabled = true,
                            checked = isChecked,
                            onChecked = {
                                function?.invoke(ToggleField.Companion.ToggleFieldAction.Switch(field.index))
                            }
                        )
                        ToggleTextComponent(
                            title = title,
                            errorText = errorText,
                            errorLinkTitle = errorLinkTitle,
                            onErrorLinkClick = {
                                function?.invoke(ToggleField.Companion.ToggleFieldAction.ErrorLink(field.index))
                            }
                        )
                    } else {
                        ToggleTextComponent(
                            title = title,
                            errorText = errorText,
                            errorLinkTitle = errorLinkTitle,
                            onErrorLinkClick = {
                                function?.invoke(ToggleField.Companion.ToggleFieldAction.ErrorLink(field.index))
                            }
                        )
                        // The weighted spacer pushes the trailing switch to the right edge of the
                        // row.
                        Spacer(modifier = Modifier.weight(1f))
                        ToggleSwitchComponent(
                            enabled = true,
                            checked = isChecked,
                            onChecked = {
                                function?.invoke(ToggleField.Companion.ToggleFieldAction.Switch(field.index))
                            }
                        )
                    }
                    // Only POPUP adds the info slot and the PGTooltip. NONE stops after the switch
                    // and the text.
                    if (tooltipType == ToggleField.Companion.TooltipType.POPUP) {
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            // This 24 dp slot is laid out even when showInfoIcon is false, with
                            // its click disabled and no image, so the row keeps the same width
                            // either way. A tap sends ShowTooltip(index, true), and the slot's
                            // measured height becomes the tooltip offset.
                            Column(
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(4.dp)
                                    .clickable(
                                        enabled = showInfoIcon,
                                        onClick = {
                                            function?.invoke(
                                                ToggleField.Companion.ToggleFieldAction.ShowTooltip(
                                                    field.index,
                                                    true
                                                )
                                            )
                                        }
                                    )
                                    .onGloballyPositioned { coordinates ->
                                        infoOffsetY.value = IntOffset(0, coordinates.size.height)
                                    }
                            ) {
                                if (showInfoIcon) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_info),
                                        contentDescription = "",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Fit
                                    )
                                }
                            }
                            // Dismissing the tooltip sends ShowTooltip(index, false), the
                            // counterpart of the icon tap. Clicking the link sends
                            // ClickTooltipLink. A null tooltip text becomes an empty message.
                            PGTooltip(
                                alignment = Alignment.TopCenter,
                                offset = infoOffsetY.value,
                                values = PaddingValues(vertical = 16.dp),
                                onDismiss = {
                                    function?.invoke(
                                        ToggleField.Companion.ToggleFieldAction.ShowTooltip(
                                            field.index,
                                            false
                                        )
                                    )
                                },
                                tipData = TipData(
                                    message = tooltipTitle ?: "",
                                    linkTitle = tooltipLinkTitle,
                                    onLinkTitleClick = {
                                        function?.invoke(
                                            ToggleField.Companion.ToggleFieldAction.ClickTooltipLink(field.index)
                                        )
                                    }
                                )
                            )
                        }
                    }
                }
                // This mode has no switch, icon, title or error text. Tapping anywhere on the
                // full-width row sends the same Switch action that the switch would.
                ToggleField.Companion.TooltipType.INLINE_HIDE_TOGGLE -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clickable {
                                function?.invoke(ToggleField.Companion.ToggleFieldAction.Switch(field.index))
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The link title is appended right after the tooltip text with no space
                        // between them, and only the link title is underlined. For example, "Read
                        // " and "more" give "Read more" with "more" underlined. Either part may be
                        // null and is then treated as empty.
                        val annotatedString = buildAnnotatedString {
                            append(tooltipTitle ?: "")
                            withStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append(tooltipLinkTitle ?: "")
                            }
                        }
                        Text(
                            text = annotatedString,
                            modifier = Modifier.padding(16.dp),
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps Switch with the app's thumb and track colors. The checked state comes entirely from the
 * caller, and onChecked gets the Boolean that the platform proposes.
 */
@Composable
fun ToggleSwitchComponent(
    enabled: Boolean,
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
) {
    Switch(
        checked = checked,
        onCheckedChange = onChecked,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(id = R.color.switch_checked_thumb_color),
            checkedTrackColor = colorResource(id = R.color.switch_checked_track_color),
            uncheckedThumbColor = colorResource(id = R.color.switch_unchecked_thumb_color),
            uncheckedTrackColor = colorResource(id = R.color.switch_unchecked_track_color)
        )
    )
}

/**
 * Shows the title with an optional error line below it, 8 dp in from the start. For example,
 * errorText "Failed" with errorLinkTitle "Retry" shows "Failed Retry" in the error color, with
 * "Retry" underlined.
 */
@Composable
fun ToggleTextComponent(
    title: String,
    errorText: String? = null,
    errorLinkTitle: String? = null,
    onErrorLinkClick: (() -> Unit)? = null,
) {
    Column {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp),
        )
        // The error line appears only when errorText is non-null. The link part and its leading
        // space are added only when errorLinkTitle is also non-null.
        errorText?.let {
            // The whole error line is clickable, even without a link title, and a tap calls
            // onErrorLinkClick when one was supplied.
            Text(
                text = buildAnnotatedString {
                    append(errorText)
                    errorLinkTitle?.let {
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(it)
                        }
                    }
                },
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 8.dp)
                    .clickable(
                        true,
                        onClick = { onErrorLinkClick?.invoke() }
                    ),
                color = colorResource(id = R.color.destructive_error_color),
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Shows a read-only preview of the text with an uppercase label and a "current / max" counter.
 * Pressing the preview sends SwitchToFullScreenEditMode instead of editing in place, so the text
 * itself changes only through whoever handles that action.
 */
@Composable
fun TextFieldCompose(field: TextField, function: ((FieldAction) -> Unit)? = null) {
    val focusRequester = remember { FocusRequester() }
    // track if the textfield is pressed
    val interactionSource = remember { MutableInteractionSource() }
    // The pressed state comes from the interaction source shared with OutlinedTextField, because a
    // read-only field has no click callback of its own.
    val isPressed = interactionSource.collectIsPressedAsState().value
    // The action is sent from composition rather than from a click handler, so it is sent again on
    // every recomposition that happens while the press lasts.
    if (isPressed) {
        function?.invoke(TextField.Companion.TextFieldAction.SwitchToFullScreenEditMode(field.index))
    }
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label uses the name in uppercase, while the placeholder below uses the name as
            // it is, after the "add" string.
            Text(text = field.name.uppercase())
        }
        // onValueChange is empty because the field is read-only. The value is shown in up to three
        // lines, with the border hidden in both focus states.
        OutlinedTextField(
            value = field.value.value,
            onValueChange = {

            },
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(focusRequester),
            readOnly = true,
            maxLines = 3,
            interactionSource = interactionSource,
            placeholder = { Text(
                text = stringResource(id = R.string.add) + " " + field.name + "...",
                color = Color.LightGray ) },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = MaterialTheme.colors.secondary,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                focusedLabelColor = Color.Transparent
            )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Counts String.length, which is UTF-16 code units. For example, "hello" with a
            // maximum of 100 shows "5 / 100".
            CounterCompose(
                current = field.value.value.length,
                max = field.maxFieldLength(),
            )
        }
    }
}

/**
 * A value of -1 means nothing is selected, and the uppercase unselectedTitle resource is shown.
 * Any other value indexes the item list. Picking an item sends Select(field.index, position) and
 * closes the menu, and the shown choice changes only after field.value updates.
 */
@Composable
fun DropdownFieldCompose(field: DropdownField, function: ((FieldAction) -> Unit)? = null) {
    var expanded by remember { mutableStateOf(false) }
    val value = field.value.value
    // When customItems is non-null, it replaces items, with each entry turned into text by
    // toString(). The positions sent in Select refer to whichever list was used.
    val items = field.customItems?.map { it.toString() } ?: field.items

    val colorBorder = colorResource(com.talsalio.android.theme.R.color.pg_gray_500)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent, RoundedCornerShape(8.dp))
            .drawBehind {
                drawRoundRect(
                    color = colorBorder,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = Stroke(width = 2f),
                )
            }
            .clickable {
                // Tapping anywhere on the bordered box opens the menu. Dismissing it or picking an
                // item closes it again.
                expanded = true
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 8.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The optional icon is tinted colorBlackWhite while nothing is selected and
            // colorPGGreen once the value is not -1.
            field.icon?.let {
                Icon(
                    painter = painterResource(id = it), contentDescription = "",
                    tint = if (field.value.value == -1) colorResource(id = R.color.colorBlackWhite)
                    else colorResource(id = R.color.colorPGGreen),
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // For example, a value of 2 with the items ["a", "b", "c"] shows "c".
            Text(
                text = if (value == -1) stringResource(id = field.unselectedTitle).uppercase()
                    else items[value],
                color = colorResource(id = com.talsalio.android.theme.R.color.text_subtle),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_post_type_dropdown_arrow_down),
                contentDescription = "",
                tint = colorResource(id = R.color.colorBlackWhite)
            )
        }
        // The DropdownMenu takes its position from this padded box, which sits inside the bordered
        // box.
        Box(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                )
                .background(colorResource(id = R.color.white_dark_gray))
        ) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // matrixIdx is the item's position in items. The entry that matches the current
                // value is drawn bold in colorPGGreen, and every other entry is drawn normal in
                // colorBlackWhite.
                items.forEachIndexed { matrixIdx, item ->
                    DropdownMenuItem(
                        onClick = {
                            function?.invoke(
                                DropdownField.Companion.DropdownFieldAction.Select(
                                    field.index,
                                    matrixIdx
                                )
                            )
                            expanded = false
                        }
                    ) {
                        val positive = colorResource(id = R.color.colorPGGreen)
                        val textColor = colorResource(id = R.color.colorBlackWhite)
                        val color = if (matrixIdx == value) positive else textColor
                        Text(
                            text = item,
                            color = color,
                            fontSize = 14.sp,
                            fontWeight = if (matrixIdx == value) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
        }
    }
}
