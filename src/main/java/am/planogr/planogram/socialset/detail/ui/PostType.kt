/*
 * Draws the editing form for one post type and the controls around it: a header with a toggle and
 * a date picker icon, the scheduled date, the field errors, the text and asset fields, and then
 * optional rows for hashtags, products, sound and other settings. `PostType` finds each field in
 * `postType.fields` by its type, and sometimes by a case-insensitive name, and hands it to
 * `FieldCompose`. Every user action from a field, the date icon or the error pager goes out
 * through the single `onFieldAction` callback. `PostTypeDropdown` lets the user switch between
 * post types by index. The only state it holds itself is its own remembered `expanded` flag.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.extensions.format
import am.planogr.planogram.R
import am.planogr.planogram.error.ErrorsPager
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.PostType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Date
import java.util.Locale

/**
 * Lays the form out top to bottom in a fixed order. Each lookup uses `firstOrNull`, so if several
 * fields match a rule, only the first in list order is drawn and the rest are skipped. A field
 * state of `visible.value` is checked only for the hashtag, notifySubscribers, visibility and
 * board rows. The header toggle, the text fields, assets, products and sound are drawn whether or
 * not they are marked visible.
 */
@Composable
fun PostType(
    postType: PostType,
    date: Date?,
    onFieldAction: (FieldBase.Companion.FieldAction) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .background(colorResource(R.color.new_post_sub_header)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header takes the first TOGGLE of any name. If that toggle is named
            // notifySubscribers and is visible, it is also drawn again further down by the
            // notifySubscribers rule.
            postType.fields.firstOrNull { it.type == FieldType.TOGGLE }?.let {
                // `weight(1f)` makes the toggle column take all the width left over, which pushes
                // the date icon and the 8dp spacer to the right edge. With no TOGGLE field this
                // column is not drawn, so with `Arrangement.Start` the icon sits at the left.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    FieldCompose(field = it, function = onFieldAction)
                }
            }
            // The date icon is always drawn, whether or not a date is set, so a user can pick a
            // date for the first time.
            DateSelectorCompose(onFieldAction)
            Spacer(
                modifier = Modifier.width(8.dp),
            )
        }
        // A null date leaves out the whole second header row, not just its text.
        if (date != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.new_post_sub_header)),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The pattern passed to the corelib `format` extension gives an abbreviated month,
                // a two-digit day, a four-digit year, and a 12-hour time with an AM/PM marker.
                Text(
                    text = date.format("MMM dd, yyyy h:mm a"),
                    modifier = Modifier
                        .padding(8.dp),
                    color = colorResource(R.color.post_type_dropdown),
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
        // Joins every field's errors into one list, in field order. For example, a caption with
        // one error and an assets field with two gives a pager of three entries. With no errors,
        // the pager is not drawn at all.
        val errorFields = postType.fields.flatMap { it.errors.value }
        if (errorFields.isNotEmpty()) {
            ErrorsPager(errorsData = errorFields) {
                // The pager reports a nullable id. A null id is ignored, and any other id is sent
                // on as an `OpenLink` action.
                it?.let { id ->
                    onFieldAction(FieldBase.Companion.FieldAction.OpenLink(id))
                }
            }
        }
        // Caption, title and description are looked up once, here, and reused by every assets
        // branch below. Names match ignoring case, so a TEXT field named "Caption" counts as the
        // caption, but a field of any other type with that name does not.
        val caption = postType.fields.firstOrNull {
            it.type == FieldType.TEXT && it.name.equals("caption", ignoreCase = true)
        }
        val title = postType.fields.firstOrNull {
            it.type == FieldType.TEXT && it.name.equals("title", ignoreCase = true)
        }
        val description = postType.fields.firstOrNull {
            it.type == FieldType.TEXT && it.name.equals("description", ignoreCase = true)
        }
        // The ASSETS field is cast directly to `AssetsField`. Any field of type ASSETS that is not
        // an `AssetsField` throws a `ClassCastException` here. `maxFieldLength()` decides the
        // layout.
        postType.fields.firstOrNull { it.type == FieldType.ASSETS }?.let { assetsField ->
            when ((assetsField as AssetsField).maxFieldLength()) {
                // With a maximum of 0, the asset field itself is not drawn. Only the caption,
                // title and description column appears.
                0 -> {
                    Row(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 96.dp)
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            caption?.also {
                                FieldCompose(field = it, function = onFieldAction)
                            }
                            title?.also {
                                FieldCompose(field = it, function = onFieldAction)
                            }
                            description?.also {
                                FieldCompose(field = it, function = onFieldAction)
                            }
                        }
                    }
                }
                // With a maximum of exactly 1, the asset picker is drawn to the left of the text
                // column, side by side in one row.
                1 -> {
                    Row(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 96.dp)
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        FieldCompose(field = assetsField, function = onFieldAction)
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            caption?.also {
                                FieldCompose(field = it, function = onFieldAction)
                            }
                            title?.also {
                                FieldCompose(field = it, function = onFieldAction)
                            }
                            description?.also {
                                FieldCompose(field = it, function = onFieldAction)
                            }
                        }
                    }
                }
                else -> {
                    // Any other value, such as 4 or a negative number, puts the text column first
                    // and the asset field below it across the full width.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 96.dp)
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                caption?.also {
                                    FieldCompose(field = it, function = onFieldAction)
                                }
                                title?.also {
                                    FieldCompose(field = it, function = onFieldAction)
                                }
                                description?.also {
                                    FieldCompose(field = it, function = onFieldAction)
                                }
                            }
                        }
                        FieldCompose(field = assetsField, function = onFieldAction)
                    }
                }
            }
        }.also {
            // Without an assets field only the caption is shown
            if (it == null) {
                // Here `it` is the result of the `let` above. When an assets field exists, the
                // `when` block returns `Unit`, which is not null. So this branch runs only when no
                // ASSETS field was found, and in that case any title and description fields are
                // not drawn.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 96.dp)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    caption?.also {
                        FieldCompose(field = it, function = onFieldAction)
                    }
                }
            }
        }
        // The hashtag row appears only while its field reports `visible.value` as true. These rows
        // are not given `fillMaxWidth`, so each row is only as wide as its content and
        // `Arrangement.End` does not move it to the right edge.
        postType.fields.firstOrNull {
            it.type == FieldType.HASHTAG && it.visible.value
        }?.let {
            Row(
                modifier = Modifier
                    .padding(8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                FieldCompose(field = it, function = onFieldAction)
            }
        }
        // The products row has no visibility check. The first PRODUCTS field is always drawn if
        // one exists.
        postType.fields.firstOrNull { it.type == FieldType.PRODUCTS }?.let {
            Row(
                modifier = Modifier
                    .padding(8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                FieldCompose(field = it, function = onFieldAction)
            }
        }
        // The sound row also has no visibility check and shows the first SOUND_URL field.
        postType.fields.firstOrNull { it.type == FieldType.SOUND_URL }?.let {
            Row(
                modifier = Modifier
                    .padding(8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                FieldCompose(field = it, function = onFieldAction)
            }
        }
        // This toggle must match both the name notifySubscribers and the visible flag. Its row
        // uses `fillMaxWidth`, so `Arrangement.End` does place it at the right edge.
        postType.fields.firstOrNull {
            it.type == FieldType.TOGGLE && it.name.equals("notifySubscribers", ignoreCase = true)
                    && it.visible.value
        }?.let {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                FieldCompose(field = it, function = onFieldAction)
            }
        }
        // The visibility dropdown is chosen by its DROPDOWN type, the name visibility in any case,
        // and the visible flag.
        postType.fields.firstOrNull {
            it.type == FieldType.DROPDOWN && it.name.equals("visibility", ignoreCase = true)
                    && it.visible.value
        }?.let {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                FieldCompose(field = it, function = onFieldAction)
            }
        }
        // The board dropdown follows the same three checks with the name board, and it is the last
        // row of the form.
        postType.fields.firstOrNull {
            it.type == FieldType.DROPDOWN && it.name.equals("board", ignoreCase = true)
                    && it.visible.value
        }?.let {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                FieldCompose(field = it, function = onFieldAction)
            }
        }
    }
}

/**
 * The callback defaults to null. With no callback, tapping the icon does nothing, because of the
 * safe call. `fillMaxHeight` stretches the tap area to the height of the header row, which is at
 * least 48dp.
 */
@Composable
fun DateSelectorCompose(
    onFieldAction: ((FieldBase.Companion.FieldAction) -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .clickable {
                onFieldAction?.invoke(FieldBase.Companion.FieldAction.DateSelect)
            },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_autopost_reminder),
            contentDescription = ""
        )
    }
}

/**
 * Shows the selected post type's name as a button and opens a menu listing all the `items`.
 * `selectedIndex` must be a valid index into `items`, so an empty list or an index out of range
 * throws when the button text is built. The function never changes `selectedIndex` itself. It only
 * reports the tapped index through `onSelect`, so the caller must store the index and pass it back
 * for the bold item and the button text to change.
 */
@Composable
fun PostTypeDropdown(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    items: List<PostType>,
    onSelect: (Int) -> Unit,
) {
    // `expanded` is remembered across recompositions. Clicking the button sets it to true, and
    // choosing an item or dismissing the menu sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The caller's `modifier` is applied to this button, not to the outer `Box`. The
                // button text is uppercased with `Locale.ROOT`, so the result does not depend on
                // the device language.
                TextButton(
                    onClick = { expanded = true },
                    modifier = modifier,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.new_post_header),
                        contentColor = colorResource(R.color.post_type_dropdown)
                    ),
                    content = {
                        Text(
                            text = items[selectedIndex].name.uppercase(Locale.ROOT),
                            fontSize = 12.sp,
                        )
                        Spacer(modifier = Modifier.width(width = 8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_post_type_dropdown_arrow_down),
                            contentScale = ContentScale.Inside,
                            contentDescription = ""
                        )
                    }
                )
            }
        }
    }
    // This second `Box` is a sibling placed after the button's `Box`, so where it ends up depends
    // on the caller's layout. The `DropdownMenu` inside it opens as a popup anchored to this box,
    // not to the button.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(colorResource(R.color.white_dark_gray)),
        contentAlignment = Alignment.TopStart
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Menu entries show each type's name as it is, not uppercased like the button. Only
            // the entry at `selectedIndex` is drawn in bold.
            items.forEachIndexed { index, type ->
                DropdownMenuItem(onClick = {
                    onSelect(index)
                    expanded = false
                }) {
                    Text(
                        text = type.name,
                        fontWeight = if (index == selectedIndex) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }
    }
}
