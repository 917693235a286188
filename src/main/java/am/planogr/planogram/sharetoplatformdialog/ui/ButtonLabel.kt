/*
 * Draws a row with a label text followed by a forward arrow icon for the dialog's account button.
 * The label is either the no-accounts message or the username of the account whose id matches the
 * state's selected id. Both the text and the icon switch to the disabled colour when no accounts
 * are linked or loading is in progress; otherwise they are gray.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import am.planogr.planogram.R

@Composable
fun ButtonLabel(
    noTikTokAccountsLinked: Boolean,
    state: ShareToPlatformDialogState,
    loadingInProgress: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // If no account matches the selected id, the label falls back to an empty string, so the
        // row still renders with just the arrow.
        val usernameLabel =
            if (noTikTokAccountsLinked)
                getString(R.string.no_tiktok_accounts_linked)
            else
                state.accounts.find { it.id == state.selectedAccountId.value }?.username ?: ""
        Text(
            text = usernameLabel,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .align(Alignment.CenterVertically),
            color =
            if (noTikTokAccountsLinked || loadingInProgress)
                colorResource(R.color.dialog_button_disabled)
            else
                Color.Gray,
            fontSize = 14.sp
        )
        // The tint follows the same disabled rule as the text, split into two branches with the
        // same result; the empty contentDescription gives the arrow no spoken label.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_arrow_forward_new_24),
            contentDescription = "",
            modifier = Modifier
                .height(16.dp)
                .padding(top = 2.dp)
                .align(Alignment.CenterVertically),
            tint =
            if (noTikTokAccountsLinked)
                colorResource(R.color.dialog_button_disabled)
            else if (loadingInProgress)
                colorResource(R.color.dialog_button_disabled)
            else
                Color.Gray
        )
    }
}
