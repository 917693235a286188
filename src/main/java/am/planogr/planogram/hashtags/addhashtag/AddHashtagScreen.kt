/*
 * Builds the Compose screen for creating a hashtag group, with fields for the name, the
 * description and the hashtag text. Each keystroke and each button press becomes a
 * HashtagGroupEvent sent to HashtagGroupViewModel.process. The screen then redraws from the view
 * model's uiState flow, which supplies the field values, counters, error flags and whether Save is
 * enabled. The name field drops any edit longer than NAME_FIELD_MAX_COUNT before it reaches the
 * view model, while an over-long description is still sent and only flagged through a negative
 * remaining count. Leaving the screen is driven by the view model's navigateBackEvent flow, which
 * is collected once while the screen is composed.
 */
package am.planogr.planogram.hashtags.addhashtag

import am.planogr.planogram.R
import am.planogr.planogram.hashtags.repository.HashtagGroupRepositoryImpl
import am.planogr.planogram.hashtags.ui.HashtagGroupEvent
import am.planogr.planogram.hashtags.ui.HashtagGroupViewModel
import am.planogr.planogram.hashtags.ui.HashtagState
import am.planogr.planogram.hashtags.ui.NAME_FIELD_MAX_COUNT
import am.planogr.planogram.utils.matcher.SymbolCounterImpl
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import com.talsalio.ui.compose.gothic

/**
 * Navigation entry point that passes its modifier, view model and back callback unchanged to
 * AddHashtagScreen.
 */
@Composable
fun AddHashtagRoute(
    modifier: Modifier = Modifier,
    viewModel: HashtagGroupViewModel,
    navigateBack: () -> Unit,
) {
    AddHashtagScreen(
        modifier = modifier,
        viewModel = viewModel,
        navigateBack = navigateBack,
    )
}

/**
 * Lays out a Scaffold with a cancel/save top bar, a bottom bar and the three stacked input fields,
 * and overlays a spinner while loading; the opt-in covers the software keyboard controller API
 * used to hide the keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddHashtagScreen(
    modifier: Modifier = Modifier,
    viewModel: HashtagGroupViewModel,
    navigateBack: () -> Unit,
) {
    // The controller can be null when no software keyboard is available, so every use below goes
    // through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Every later read of uiState sees the latest emitted HashtagState, so each new emission
    // recomposes the fields from view model data.
    val uiState by viewModel.uiState.collectAsState()
    // The remember block keeps the object read from the uiState of the first composition, and the
    // by delegate reads its current value each time loadingInProgress is accessed.
    val loadingInProgress by remember { uiState.loadingInProgress }
    val navigateBackEvent = viewModel.navigateBackEvent
    // The constant key starts the collection once when the screen enters composition and cancels
    // it when the screen leaves; recompositions do not restart it.
    LaunchedEffect("route") {
        navigateBackEvent.collect(NavigateBackCollector(navigateBack, viewModel))
    }
    // The same colour goes to the Scaffold, the bottom bar and the top bar row, so the three areas
    // show no visible seams.
    val backgroundColor = colorResource(id = R.color.white_black)
    Scaffold(
        topBar = {
            CreateHashtagTopBar(
                uiState,
                onCancelClick = {
                    keyboardController?.hide()
                    viewModel.process(HashtagGroupEvent.OnCancelCreateHashtag)
                },
                onSaveClick = {
                    keyboardController?.hide()
                    viewModel.process(HashtagGroupEvent.OnSaveHashtag)
                },
            )
        },
        bottomBar = {
            BottomAppBar(
                modifier = Modifier.wrapContentHeight(),
                backgroundColor = backgroundColor,
                elevation = 0.dp,
            ) {
                // The bottom bar is drawn from the same uiState as the fields, so it updates with
                // every state emission.
                BottomBarContent(uiState = uiState)
            }
        },
        backgroundColor = backgroundColor,
        content = {
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // The name field comes first, and its Next action moves focus down to the
                // description field.
                HashtagNameContent(
                    hashtagGroupName = uiState.name.value,
                    placeholder = stringResource(R.string.new_hashtag_placeholder),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    ),
                    showError = uiState.emptyHashtagNameErrorState.value,
                    errorText = stringResource(R.string.empty_hashtag_group_name_error),
                    remainingCount = uiState.remainingNameCount.value,
                    onChangeValue = {
                        viewModel.process(HashtagGroupEvent.OnNewHashtagNameChange(it))
                    },
                )
                // Here showError is true only when the remaining count is below zero; for example,
                // a remaining count of -3 means the text is three characters over and shows the
                // limit message. Unlike the name field, this field still passes over-long input to
                // the view model.
                DescriptionContent(
                    hashtagGroupName = uiState.description.value,
                    placeholder = stringResource(R.string.description_placeholder),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    ),
                    showError = uiState.remainingDescriptionCount.value < 0,
                    errorText = stringResource(R.string.exceed_limit_characters),
                    remainingCount = uiState.remainingDescriptionCount.value,
                    counterColorRes = uiState.descriptionCounterColor.value,
                    onChangeValue = {
                        viewModel.process(HashtagGroupEvent.OnNewDescriptionChange(it))
                    },
                )

                // The Done action hides the keyboard and sends the same OnSaveHashtag event as the
                // top bar's Save button.
                HashtagsContent(
                    value = uiState.template.value,
                    title = stringResource(R.string.hashtags),
                    placeholder = stringResource(R.string.add_hashtag),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            viewModel.process(HashtagGroupEvent.OnSaveHashtag)
                        }
                    ),
                    errorTextRes = uiState.hashtagContentErrorText.value,
                    onChangeValue = {
                        viewModel.process(HashtagGroupEvent.OnNewTemplateChange(it))
                    },
                )
            }
            if (loadingInProgress) {
                // The Box is emitted after the Column and fills the whole content area, so the
                // spinner is centred over the fields.
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colors.secondary
                    )
                }
            }
        }
    )
}

/**
 * Places Cancel, a centred title and Save in one row; the title's weight(1f) takes all the space
 * between the two buttons.
 */
@Composable
fun CreateHashtagTopBar(
    uiState: HashtagState,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.white_black))
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Cancel is never disabled here, so the cancel event can be sent at any time.
        TextButton(
            onClick = onCancelClick
        ) {
            // The button's RowScope is passed to AddHashtagScreenSingletons.cancelLabel, which
            // supplies the label content.
            AddHashtagScreenSingletons.cancelLabel(this)
        }
        Text(
            text = stringResource(R.string.hashtag_groups),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.hashtag_group_title_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = gothic,
            textAlign = TextAlign.Center
        )
        // Save is enabled from the state flag, and the transparent disabled background keeps a
        // disabled button from showing a filled box.
        TextButton(
            onClick = onSaveClick,
            enabled = uiState.isSaveButtonEnabled.value,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = colorResource(id = R.color.social_set_info_text_color),
                disabledBackgroundColor = Color.Transparent,
            )
        ) {
            // The label content comes from AddHashtagScreenSingletons.saveLabel, which receives
            // the button's RowScope.
            AddHashtagScreenSingletons.saveLabel(this)
        }
    }
}

/**
 * Shows a title, a text field that grows to fill the remaining height, and an optional error line.
 * The same modifier is applied to all three children, so a modifier passed in by a caller affects
 * each of them.
 */
@Composable
fun HashtagsContent(
    modifier: Modifier = Modifier,
    value: String,
    title: String,
    placeholder: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    errorTextRes: Int?,
    onChangeValue: (String) -> Unit,
) {
    Column {
        Text(
            text = title,
            modifier = modifier.padding(horizontal = 16.dp),
            style = TextStyle(
                color = colorResource(id = com.talsalio.android.theme.R.color.text_subtle),
                fontSize = 12.sp,
                fontFamily = gothic
            )
        )
        // Inside the Column, weight(1f) gives the field all the vertical space left after the
        // title and the error text take their natural height.
        OutlinedTextField(
            value = value,
            onValueChange = onChangeValue,
            modifier = modifier
                .fillMaxSize()
                .weight(1f),
            placeholder = { Text(placeholder) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = MaterialTheme.colors.secondary,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                focusedLabelColor = Color.Transparent
            )
        )
        // errorTextRes is a string resource id, and a null value hides the error line completely
        // instead of leaving empty space.
        errorTextRes?.let { errorText ->
            Text(
                text = stringResource(id = errorText),
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp),
                color = colorResource(id = R.color.empty_error_color),
                style = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.Default)
            )
        }
    }
}

/**
 * A multi-line field of up to three lines with a counter row below it. The hashtagGroupName
 * parameter carries the description text here. The counter colour is a resource id chosen by the
 * caller, so the view model can change it, for example when the limit is passed.
 */
@Composable
fun DescriptionContent(
    modifier: Modifier = Modifier,
    hashtagGroupName: String,
    placeholder: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    showError: Boolean,
    errorText: String,
    remainingCount: Int,
    counterColorRes: Int,
    onChangeValue: (String) -> Unit,
) {
    // Only the text field and the error Text take the caller's modifier; the counter always uses
    // its own.
    Column {
        OutlinedTextField(
            value = hashtagGroupName,
            onValueChange = onChangeValue,
            modifier = modifier,
            textStyle = TextStyle(
                color = colorResource(id = R.color.hashtag_title_color),
                fontSize = 16.sp,
                fontFamily = gothic
            ),
            placeholder = { Text(placeholder) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = 3,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = MaterialTheme.colors.secondary,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                focusedLabelColor = Color.Transparent
            )
        )
        // The counter is always the last item in the row; when there is no error, a weighted
        // Spacer takes the free width so the counter stays right-aligned.
        Row(verticalAlignment = Alignment.Top) {
            if (showError) {
                Text(
                    text = errorText,
                    modifier = modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    color = colorResource(id = R.color.empty_error_color),
                    style = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.Default),
                )
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            // The count is shown exactly as given, including negative values when the text is over
            // the limit.
            Text(
                text = "$remainingCount",
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                color = colorResource(id = counterColorRes),
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * A single-line, bold field for the group name, with a counter row whose colour is fixed, unlike
 * the description counter.
 */
@Composable
fun HashtagNameContent(
    modifier: Modifier = Modifier,
    hashtagGroupName: String,
    placeholder: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    showError: Boolean,
    errorText: String,
    remainingCount: Int,
    onChangeValue: (String) -> Unit,
) {
    // Input longer than 255 characters is ignored
    val onValueChange = remember(onChangeValue) {
        { text: String ->
            if (text.length <= NAME_FIELD_MAX_COUNT) {
                // The field only shows what comes back through hashtagGroupName, so a rejected
                // edit leaves the old text on screen. Pasting text that would push the length past
                // the limit is therefore refused as a whole, not cut short.
                onChangeValue(text)
            }
        }
    }
    Column {
        OutlinedTextField(
            value = hashtagGroupName,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = TextStyle(
                color = colorResource(id = R.color.hashtag_title_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = gothic
            ),
            placeholder = { Text(placeholder) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = MaterialTheme.colors.secondary,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                focusedLabelColor = Color.Transparent
            )
        )
        // The row uses the same error-or-spacer layout as the description, so both counters line
        // up at the end edge.
        Row(verticalAlignment = Alignment.Top) {
            if (showError) {
                Text(
                    text = errorText,
                    modifier = modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    color = colorResource(id = R.color.empty_error_color),
                    style = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.Default)
                )
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            Text(
                text = "$remainingCount",
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                color = colorResource(id = com.talsalio.android.theme.R.color.text_subtle),
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Builds a view model from HashtagGroupRepositoryImpl, SymbolCounterImpl and an empty
 * SavedStateHandle, so the preview renders whatever initial state that setup produces.
 */
@Preview
@Composable
fun AddHashtagScreenPreview() {
    val viewModel = HashtagGroupViewModel(HashtagGroupRepositoryImpl(), SymbolCounterImpl(), SavedStateHandle())
    AddHashtagScreen(viewModel = viewModel, navigateBack = {})
}
