/*
 * Shows a top app bar that switches between a normal title mode and a search-field mode, with a
 * crossfade between the two. SearchAppBar owns the mode flag and the query text and passes them
 * down, so both modes are stateless renderers of that state. A search action added in normal mode
 * turns searching on. In search mode the bar's close icon turns it off and replaces the caller's
 * closer. Typed text stays in SearchAppBar until onExecuteSearch or onSearchCleared hands it back
 * to the caller.
 */
package com.talsalio.ui.compose.components

import androidx.compose.animation.Crossfade
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.talsalio.ui.resources.R
import java.util.Locale

@Composable
fun SearchAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    barCloser: Closer = Closer(),
    placeholderLabel: () -> String = { "" },
    searchable: Boolean = false,
    onSearchCleared: () -> Unit,
    onExecuteSearch: (query: String) -> Unit,
    actions: List<ActionItemSpec> = listOf()
) {
    // The mode flag starts from searchable and uses rememberSaveable, so it survives configuration
    // changes. The query below uses plain remember and is not saved the same way.
    var searching by rememberSaveable { mutableStateOf(searchable) }
    // The query is held here rather than inside AppBarWithSearch, so it outlives a switch back to
    // normal mode.
    var currentSearchQuery by remember {
        mutableStateOf(TextFieldValue(text = "", selection = TextRange.Zero))
    }

    // In search mode the caller's barCloser is ignored in favour of a close icon that only leaves
    // search mode. It neither clears the query nor calls onSearchCleared. For example, after
    // typing "abc" and tapping close, "abc" shows again on the next search tap.
    val closer: Closer = when {
        searching -> Closer(
            show = true,
            icon = CloseIcon.Close,
            onClick = { searching = false }
        )
        else -> barCloser
    }

    // The crossfade animates each flip of searching. Both branches receive the same closer, which
    // was computed from the current flag.
    Crossfade(targetState = searching) { displaySearch ->
        when {
            // placeholderLabel is a lambda that is called here on each recomposition of this
            // branch. Clearing the field resets the text and caret to empty before notifying the
            // caller.
            displaySearch -> AppBarWithSearch(
                modifier = modifier,
                title = title,
                elevation = elevation,
                barCloser = closer,
                actions = actions,
                currentSearchQuery = currentSearchQuery,
                onValueChanged = { currentSearchQuery = it },
                placeholderLabel = placeholderLabel(),
                onClearField = {
                    currentSearchQuery = TextFieldValue(text = "", selection = TextRange.Zero)
                    onSearchCleared()
                },
                onExecuteSearch = { onExecuteSearch(it) }
            )
            else -> AppBarWithoutSearch(
                modifier = modifier,
                title = title,
                elevation = elevation,
                barCloser = closer,
                actions = actions,
                onSearchClicked = { searching = true }
            )
        }
    }
}

@Composable
private fun AppBarWithSearch(
    modifier: Modifier = Modifier,
    title: String = "",
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    barCloser: Closer = Closer(),
    actions: List<ActionItemSpec> = listOf(),
    currentSearchQuery: TextFieldValue,
    onValueChanged: (TextFieldValue) -> Unit,
    placeholderLabel: String,
    onClearField: () -> Unit,
    onExecuteSearch: (query: String) -> Unit
) {
    // title is still forwarded, but titleContent puts the search field in the title slot. Only the
    // caller's actions appear here, with no search action.
    PGTopAppBar(
        modifier = modifier,
        title = title,
        elevation = elevation,
        closer = barCloser,
        actions = {
            ActionMenu(
                items = actions
            )
        },
        titleContent = {
            val colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = MaterialTheme.colors.secondary,
                focusedIndicatorColor = MaterialTheme.colors.secondary,
                focusedLabelColor = MaterialTheme.colors.secondary
            )
            SearchField(
                value = currentSearchQuery,
                onValueChange = onValueChanged,
                colors = colors,
                singleLine = true,
                placeholder = {
                    Text(
                        text = placeholderLabel,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                onFieldCleared = onClearField,
                onSearch = { onExecuteSearch(currentSearchQuery.text) }
            )
        }
    )
}

/**
 * Renders normal mode. Its only way into search mode is the prepended search action.
 */
@Composable
private fun AppBarWithoutSearch(
    modifier: Modifier = Modifier,
    title: String = "",
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    barCloser: Closer = Closer(),
    actions: List<ActionItemSpec> = listOf(),
    onSearchClicked: () -> Unit
) {
    // The search action is concatenated ahead of the caller's actions, so it is always the first
    // menu item. The title is upper-cased with the device's default locale.
    PGTopAppBar(
        modifier = modifier,
        title = title,
        elevation = elevation,
        closer = barCloser,
        actions = {
            ActionMenu(
                items = listOf(
                    ActionItemSpec(
                        name = stringResource(id = R.string.cd_search),
                        icon = rememberVectorPainter(image = Icons.Default.Search),
                        onClick = onSearchClicked
                    )
                ) + actions
            )
        },
        titleContent = {
            AppBarTitle(title = title.uppercase(Locale.getDefault()))
        }
    )
}
