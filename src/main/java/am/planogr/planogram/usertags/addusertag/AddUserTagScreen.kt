/*
 * Renders a screen for entering the name of a new user tag and drives it through UserTagViewModel.
 * The route forwards to the screen, which draws a Scaffold only while the view model's state is
 * AddTag and otherwise draws nothing. Typed text is kept in local remembered state, and each
 * change is sent to the view model as ValidateUserTagName. The view model's errors set then
 * controls the error rows, the Done button and the keyboard action. Saving from the top bar or
 * from the keyboard sends OnSaveUserTag with the current text, and cancelling sends OnCancel; both
 * hide the keyboard first.
 */
package am.planogr.planogram.usertags.addusertag

import am.planogr.planogram.R
import am.planogr.planogram.usertags.ui.UserTagError
import am.planogr.planogram.usertags.ui.UserTagEvent
import am.planogr.planogram.usertags.ui.UserTagViewModel
import am.planogr.planogram.usertags.ui.UserTagViewModelState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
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

@Composable
fun AddUserTagRoute(
    modifier: Modifier = Modifier,
    viewModel: UserTagViewModel
) {
    // Adds no logic of its own, so callers can use either entry point with the same result.
    AddUserTagScreen(modifier = modifier, viewModel = viewModel)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddUserTagScreen(
    modifier: Modifier = Modifier,
    viewModel: UserTagViewModel
) {
    val keyBoardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Unwraps two levels: the collected uiState value, then the value of its state holder. The
    // result is matched against AddTag below.
    val state = viewModel.uiState.collectAsState().value.state.value
    // Plain remember keeps the text across recompositions but not across configuration changes.
    // This local value is the text shown in the field; the view model only receives copies of it
    // with each event.
    val userTagName = remember {
        mutableStateOf("")
    }

    (state as? UserTagViewModelState.AddTag)?.let { stateAddTag ->
        Scaffold(topBar = {
            UserTagViewTopBar(
                uiState = stateAddTag,
                onCancelClick = {
                    keyBoardController?.hide()
                    viewModel.process(UserTagEvent.OnCancel)
                },
                onSaveClick = {
                    keyBoardController?.hide()
                    viewModel.process(UserTagEvent.OnSaveUserTag(userTagName.value))
                }
            )
        }, bottomBar = {
            BottomAppBar(
                modifier = Modifier.wrapContentHeight(),
                backgroundColor = colorResource(id = R.color.white_black),
                elevation = 0.dp
            ) {
                // Shows the length message only while ExceedMaxCount is in the errors set. For
                // example, with remainingNameLength at 5 the line reads the label followed by ":
                // 5".
                if (stateAddTag.errors.value.contains(UserTagError.ExceedMaxCount)) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Text(
                            text = stringResource(id = R.string.user_tag_name_max_count) + ": ${stateAddTag.remainingNameLength.value}",
                            color = colorResource(id = R.color.empty_error_color)
                        )
                    }
                }
            }

        }, backgroundColor = colorResource(id = R.color.white_black)) {
            // Applies the Scaffold's inner padding so the content is not drawn under the top bar
            // or the bottom bar.
            Column(
                modifier = Modifier.padding(it),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(
                    0.dp,
                    alignment = Alignment.CenterVertically
                )
            ) {
                Row(
                    modifier = Modifier.background(
                        colorResource(
                            id = R.color.background_subtler
                        )
                    ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.user_tag_name_description),
                        modifier = Modifier.padding(16.dp),
                    )

                }
                // Inserts the invalid-characters message above the field only while the view model
                // reports InvalidCharacters. Any other error leaves this row out.
                if (stateAddTag.errors.value.contains(UserTagError.InvalidCharacters)) {
                    Row(
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.user_tag_invalid_characters),
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            color = colorResource(id = R.color.empty_error_color),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = FontFamily.Default
                            )
                        )

                    }
                }
                // The keyboard's Done action is offered only when the errors set is empty, and is
                // ImeAction.None otherwise. This keeps the keyboard from saving a name the view
                // model has flagged. Its onDone does the same as the top bar's save.
                NameContent(
                    userTagName = userTagName.value,
                    placeholder = stringResource(id = R.string.user_tag_name_placeholder),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = if (stateAddTag.errors.value.isEmpty()) ImeAction.Done else ImeAction.None
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        keyBoardController?.hide()
                        viewModel.process(UserTagEvent.OnSaveUserTag(userTagName.value))
                    }),
                ) {
                    // Stores the new text before sending it for validation. Every keystroke
                    // therefore sends the full current text, and the errors set follows each edit.
                    userTagName.value = it
                    viewModel.process(UserTagEvent.ValidateUserTagName(it))
                }
            }

        }
    }
}

/**
 * Lays out Cancel, a centred title and Done in one row. The caller supplies both click handlers,
 * so this bar never talks to the view model itself.
 */
@Composable
fun UserTagViewTopBar(
    uiState: UserTagViewModelState.AddTag,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.white_black))
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            onClick = onCancelClick,
        ) {
            Text(
                text = stringResource(id = R.string.cancel),
                fontSize = 14.sp,
                color = colorResource(id = R.color.follow_pill_button_color),
            )
        }
        // weight(1f) gives the title all the width left between the two buttons, so centred text
        // sits between them whatever their widths.
        Text(
            text = stringResource(id = R.string.user_tag_add_user_name),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.hashtag_group_title_color),
            fontSize = 16.sp,
            fontFamily = gothic,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        // Enabled follows the same empty-errors rule as the keyboard's Done action, so both save
        // paths are blocked together. The background stays transparent in both states, so only the
        // content colour can change when disabled.
        TextButton(
            onClick = onSaveClick,
            enabled = uiState.errors.value.isEmpty(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = colorResource(id = R.color.social_set_info_text_color),
                disabledBackgroundColor = Color.Transparent
            )
        ) {
            Text(
                text = stringResource(id = R.string.done),
                fontSize = 14.sp,
                fontFamily = gothic,
            )
        }
    }
}

/**
 * A controlled text field: it shows userTagName and reports edits through onChangeValue. Typed
 * text appears only after the caller stores it and passes it back in.
 */
@Composable
fun NameContent(
    modifier: Modifier = Modifier,
    userTagName: String,
    placeholder: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onChangeValue: (String) -> Unit
) {
    // Remembered so that the instance attached through the modifier is the same one that receives
    // the focus request.
    val focusRequester = remember { FocusRequester() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val styleText = TextStyle(
            color = colorResource(id = com.talsalio.android.theme.R.color.text_subtle),
            fontSize = 18.sp,
            fontFamily = gothic
        )

        // Both border colours are transparent, so the outlined field appears without a border
        // whether it is focused or not.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = MaterialTheme.colors.secondary,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            focusedLabelColor = Color.Transparent
        )


        OutlinedTextField(
            value = userTagName,
            onValueChange = onChangeValue,
            modifier = modifier
                .focusRequester(focusRequester),
            textStyle = styleText,
            placeholder = { Text(text = placeholder) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            colors = colors
        )
    }
    // Focus the name field once when the screen is first shown
    LaunchedEffect(Unit) {
        // LaunchedEffect runs after the composition is applied, so the focusRequester modifier is
        // already attached when the request is made. The Unit key means it does not run again on
        // recomposition.
        focusRequester.requestFocus()
    }

}

@Composable
@Preview
fun AddUserTagScreenPreview() {
    // Builds a real view model from an empty SavedStateHandle. The preview draws content only if
    // that view model's initial state is AddTag.
    AddUserTagScreen(viewModel = UserTagViewModel(SavedStateHandle()))
}
