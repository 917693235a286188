/*
 * Builds the Compose UI of a modal share dialog, with an upload page (thumbnail, notes field,
 * account picker) and an accounts page that lists accounts to choose from. Every composable reads
 * the view model's state and draws nothing while that state is null. Taps either become events
 * passed to the view model's process method or call action objects built from the view model.
 * ShareToPlatformDialog hosts the body inside a Dialog and reports a local close back to the view
 * model. Each page is a ConstraintLayout whose refs are created first and then passed to the
 * helpers that build its constraint blocks.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.corelib.model.TiktokAccount
import am.planogr.planogram.TalsalioApplication
import am.planogr.planogram.R
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.talsalio.ui.compose.utils.NetworkImage

/**
 * Plain Int in dp units, turned into Dp with .dp in AccountItem; with 8dp padding on every side, a
 * 48dp avatar box leaves a 32dp image.
 */
const val AVATAR_IMAGE_SIZE = 48
/**
 * Shared by the thumbnail and the notes field, so both halves of the image-and-notes row are the
 * same height.
 */
internal val IMAGE_AND_NOTES_LAYOUT_HEIGHT = 150.dp
/**
 * Used both as button contentPadding and as Text padding, so plain labels line up with the text
 * inside the transparent buttons.
 */
private val BUTTON_CONTENT_PADDING = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)

/**
 * Top-level entry point that shows the dialog while the view model has state and closes it through
 * a DismissDialog event. By default, back presses and taps outside are ignored, so
 * onDismissRequest fires only if the caller passes properties that enable them.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ShareToPlatformDialog(
        model: ShareToPlatformDialogViewModel = viewModel(),
        properties: DialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
) {
    // Until the view model publishes state, nothing is shown, not even an empty dialog.
    val state = model.state.value ?: return
    // Remembered so the open or closed flag survives recomposition; it starts true on first
    // composition.
    var isDialogOpen by remember { mutableStateOf(true) }

    // When the flag has been set to false, the next composition sends DismissDialog to the view
    // model and draws no Dialog.
    if (!isDialogOpen) {
        model.process(ShareToPlatformDialogEvent.DismissDialog)
        return
    }

    // The dismiss request only flips the local flag; the event to the view model is sent by the
    // check above on the following composition.
    Dialog(
            onDismissRequest = { isDialogOpen = false },
            properties = properties
    ) {
        // The Surface takes the full width the Dialog allows and wraps the body's height, so the
        // page content decides how tall the dialog is.
        Surface(
                modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                shape = RoundedCornerShape(8.dp),
                color = Color.LightGray,
                elevation = 8.dp,
                content = { ShareToPlatformDialogBody(state, model) }
        )
    }
}

/**
 * loadingInProgress is passed in instead of read from state, and it disables the upload button,
 * notes field and account button while true.
 */
@Composable
internal fun UploadPage(viewModel: ShareToPlatformDialogViewModel, loadingInProgress: Boolean) {
    val state = viewModel.state.value ?: return

    ConstraintLayout(
            modifier = Modifier
    ) {
        val (refPostButton, refUploadText, refAccountsButton, refImageAndNotesRow, refUsernameText, refSelectAccountButton) = createRefs()
        // True when there are no accounts; it disables uploading, editing notes and opening the
        // account list.
        val accountsEmpty = state.accounts.isEmpty()
        // Remembered so one FocusRequester stays attached to the notes field across
        // recompositions; the effect at the end of this page uses it.
        val notesLostFocusRequester = remember { FocusRequester() }

        // The ref named refPostButton holds this close button. Its click handler is built from
        // loadingInProgress, so a tap can behave differently while loading. Unlike the other
        // buttons, it is never disabled.
        Button(
                modifier = Modifier.constrainAs(refPostButton, TopLabelAnchors(refUploadText)),
                onClick = CancelOrDismissAction(loadingInProgress, viewModel),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = BUTTON_CONTENT_PADDING,
                content = { CloseX() }
        )
        // The title text is resolved through getString below and upper-cased in the default
        // locale.
        Text(
                modifier = Modifier
                        .padding(BUTTON_CONTENT_PADDING)
                        .constrainAs(refUploadText, UploadButtonsConstraints(refPostButton, refAccountsButton)),
                text = getString(R.string.app_name).uppercase(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
        )
        // Both background colours are transparent, so the disabled state shows no grey fill.
        // UploadButtonContent returns a lambda that is invoked with the button's RowScope.
        Button(
                modifier = Modifier.constrainAs(refAccountsButton, TopLabelConstraints(refUploadText)),
                onClick = UploadAction(viewModel),
                enabled = !accountsEmpty && !loadingInProgress,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, disabledBackgroundColor = Color.Transparent),
                contentPadding = BUTTON_CONTENT_PADDING,
                content = { UploadButtonContent(accountsEmpty, loadingInProgress)(this) }
        )
        // With SpreadInside, the two buttons sit against the layout's edges and the title is
        // placed with equal gaps between them.
        createHorizontalChain(refPostButton, refUploadText, refAccountsButton, chainStyle = ChainStyle.SpreadInside)


        // The weights split the row's width 1:3. For example, 320dp of width gives an 80dp
        // thumbnail and a 240dp notes field, both 150dp tall. The thumbnail URL is read through a
        // delegated State, so a new URL recomposes the image. A null URL is passed as an empty
        // string.
        Row(
                modifier = Modifier.constrainAs(refImageAndNotesRow, AccountLabelConstraints(refPostButton, refUsernameText)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {
                    val thumbnailUrl by remember { state.thumbnailUrl }
                    NetworkImage(
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .height(IMAGE_AND_NOTES_LAYOUT_HEIGHT)
                                    .weight(1f)
                                    .padding(8.dp),
                            url = thumbnailUrl.orEmpty(),
                            contentDescription = "",
                            scale = ContentScale.FillWidth,
                            content = { ImageAndNotesProgressContent(this)() }
                    )
                    val notesTextState = state.notesTextState
                    TextField(
                            value = notesTextState.value,
                            onValueChange = TextFieldLimitHandler(notesTextState),
                            modifier = Modifier
                                    .height(IMAGE_AND_NOTES_LAYOUT_HEIGHT)
                                    .weight(3f)
                                    .focusRequester(notesLostFocusRequester),
                            enabled = accountsEmpty.not() && loadingInProgress.not(),
                            placeholder = { PlaceHolderVector(MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)) },
                            colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color.Transparent,
                                    cursorColor = Color.Black,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    placeholderColor = Color.Gray
                            ),

                            )
                }
        )

        // Static label; the chain below pairs it with the account button on the same line.
        Text(
                modifier = Modifier
                        .padding(BUTTON_CONTENT_PADDING)
                        .constrainAs(refUsernameText, ImageAndNotesConstraints(refImageAndNotesRow)),
                text = getString(R.string.account).capitalize(Locale.current),
                fontSize = 16.sp
        )
        // The label comes from ButtonLabel, which receives the state, so it can show the current
        // selection or the empty or loading case.
        Button(
                modifier = Modifier.constrainAs(
                        ref = refSelectAccountButton,
                        constrainBlock = AccountLabelAnchors(refUsernameText)
                ),
                onClick = ViewAccountsAction(viewModel),
                enabled = !accountsEmpty && !loadingInProgress,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, disabledBackgroundColor = Color.Transparent),
                contentPadding = BUTTON_CONTENT_PADDING,
                content = { ButtonLabel(accountsEmpty, state, loadingInProgress) }
        )
        // Same SpreadInside chain as the top bar: the label is on the left and the account button
        // is on the right.
        createHorizontalChain(refUsernameText, refSelectAccountButton, chainStyle = ChainStyle.SpreadInside)

        // Keyed on Unit, the effect runs once when the page enters composition, after the
        // focusRequester modifier is attached, so the notes field takes focus on open. Nothing has
        // to be undone on dispose.
        DisposableEffect(Unit) {
            notesLostFocusRequester.requestFocus()
            onDispose { }
        }
    }
}

/**
 * Fixed-height page, so switching between pages can keep the dialog's size steady when the caller
 * passes the upload page's height.
 */
@Composable
internal fun AccountsPage(viewModel: ShareToPlatformDialogViewModel, height: Dp) {
    val state = viewModel.state.value ?: return

    ConstraintLayout(
            modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
    ) {
        // The ref named approveButton positions the Divider, not a button.
        val (closeButton, accountsText, approveButton, accountsList, unusedRef) = createRefs()

        // The start padding is 2dp instead of 16dp, so the X sits closer to the left edge than on
        // the upload page. A tap returns to the upload page through the action built from the view
        // model.
        Button(
                modifier = Modifier.constrainAs(closeButton, AccountsPageHeaderConstraints),
                onClick = BackToUploadPageAction(viewModel),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(2.dp, 16.dp, 16.dp, 16.dp),
                content = {
                    CloseX()
                }
        )
        // The title uses full-width constraints, so it is centred independently of the close
        // button.
        Text(
                modifier = Modifier
                        .padding(BUTTON_CONTENT_PADDING)
                        .constrainAs(accountsText, AccountsPageFullWidthConstraints),
                text = getString(R.string.accounts).capitalize(Locale.current),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
        )

        // The divider is constrained against the list ref, which places it as a footer line below
        // the accounts.
        Divider(
                modifier = Modifier.constrainAs(approveButton, AccountsPageFooterConstraints(accountsList))
        )

        // The list is captured at first composition, so later changes to state.accounts are not
        // shown until this page re-enters composition. Avatars, by contrast, are read from their
        // state inside each row, so their updates do recompose.
        val accounts = remember { state.accounts }
        val avatars = remember { state.avatars }

        // Rows are built lazily from the remembered list and avatars, so only visible accounts are
        // composed.
        LazyColumn(
                modifier = Modifier.constrainAs(
                        ref = accountsList,
                        constrainBlock = AccountsListConstraints(closeButton)
                ),
                content = AccountsListBuilder(accounts, viewModel, avatars)
        )
    }
}

/**
 * One selectable account row: avatar, username and, for the selected account only, a check icon.
 */
@Composable
internal fun AccountItem(viewModel: ShareToPlatformDialogViewModel, profilePic: Drawable?, tiktokAccount: TiktokAccount) {
    // If no account is selected, every row is drawn without the check icon and stays clickable.
    val value = viewModel.state.value ?: return
    // Reading the selected id through its State makes each row recompose when the selection
    // changes.
    val selectedAccountId = value.selectedAccountId?.value

    ConstraintLayout(
            modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Tapping the row that is already selected sends no event, so
                        // SelectAccount is only processed for a different account.
                        if (tiktokAccount.id != selectedAccountId) {
                            viewModel.process(ShareToPlatformDialogEvent.SelectAccount(tiktokAccount))
                        }
                    },
            content = {
                val (accImage, accName, accSelectorImage) = createRefs()

                Image(
                        painter = rememberDrawablePainter(profilePic),
                        contentDescription = "",
                        modifier = Modifier
                                .size(AVATAR_IMAGE_SIZE.dp)
                                .padding(8.dp)
                                .constrainAs(accImage, AccountItemStartConstraints)
                )
                Text(
                        modifier = Modifier
                                .padding(2.dp)
                                .constrainAs(accName, AccountItemTextConstraints(accImage)),
                        text = tiktokAccount.username ?: ""
                )
                if (tiktokAccount.id == selectedAccountId) {
                    // The icon is drawn only in the selected row. Its end padding keeps it off the
                    // row's right edge, and its tint comes from the dialog button colour resource.
                    Icon(
                            painterResource(R.drawable.ic_check_black_24dp),
                            contentDescription = "",
                            modifier = Modifier
                                    .height(24.dp)
                                    .padding(end = 18.dp)
                                    .constrainAs(accSelectorImage, AccountItemEndConstraints),
                            tint = colorResource(R.color.dialog_button_blue)
                    )
                }
            }
    )
}

/**
 * Resolves strings through the application instance instead of a composition Context, so it can be
 * called from any code without passing a Context.
 */
internal fun getString(@StringRes stringResId: Int): String {
    return TalsalioApplication.getInstance().getString(stringResId)
}
