/*
 * Shows a modal dialog for entering a workspace name, starting from a given value, and passes the
 * entered text back to the caller. The text lives in state remembered inside the dialog. Typing is
 * capped at 30 characters, the trailing icon clears the text, and the save button stays disabled
 * while the text is empty. Dismissing the dialog or pressing the first button calls closeDialog.
 * The second button only calls onSave, so closing the dialog after a save is up to the caller. The
 * logo composable draws the workspace image centred above the field.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlin.text.take

/**
 * Hosts the name editor. The caller controls whether it is shown and receives either closeDialog
 * or onSave(text); it does not validate the name beyond requiring at least one character.
 */
@Composable
fun CreateWorkspaceDialog(value: String,  closeDialog:() -> Unit, onSave: (String)-> Unit) {

    // remember has no key, so value is read only on first composition. If the caller passes a
    // different value while the dialog stays composed, the field keeps the user's text.
    val txtField = remember { mutableStateOf(value) }

    // Compose calls onDismissRequest on a back press or a tap outside the dialog, so those paths
    // end the same way as the first button.
    Dialog(onDismissRequest = closeDialog) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = colorResource(id = com.talsalio.android.theme.R.color.color_surface)
        ) {
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.padding(20.dp),
                ) {
                    // The wrapping Box exists so align can centre the logo horizontally inside the
                    // Column, whose other children fill its width.
                    Box(modifier = Modifier.align(Alignment.CenterHorizontally)){
                        logo()
                    }
                    Spacer(Modifier.height(20.dp))
                    Text(
                        text = stringResource(R.string.video_planner_name_field_label),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.add_account_text),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = FontFamily.Default,
                        )
                    )
                    Spacer(Modifier.height(4.dp))
                    TextField(
                        value = txtField.value,
                        onValueChange = { txtField.value = it.take(30) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                BorderStroke(2.dp, colorResource(id = com.talsalio.android.theme.R.color.dividerGrey)),
                                RoundedCornerShape(4.dp)),
                        placeholder = { Text("") },
                        trailingIcon = {
                            Icon(
                                Icons.Filled.Cancel,
                                "",
                                modifier = Modifier
                                    .width(16.dp)
                                    .height(16.dp)
                                    .clickable(
                                        onClick = { txtField.value = "" },
                                    ),
                                tint = colorResource(id = R.color.add_account_badge_fill)
                            )
                        },
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = colorResource(id = R.color.add_account_text),
                            backgroundColor = Color.Transparent, // Hide the background of the text field
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            placeholderColor = colorResource(id = R.color.add_account_text)
                        )
                    )
                    Spacer(Modifier.height(20.dp))
                    // Both buttons use weight(1f), so they share the row width equally after the
                    // 8dp spacer; fillMaxWidth is applied before weight on each.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start) {
                        Button(modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .weight(1f),
                            onClick = {
                                closeDialog()
                            },
                            shape = RoundedCornerShape(4.dp)) {
                            Text("")
                        }
                        Spacer(Modifier.width(8.dp))
                        // The check is on length only. A name of a single space counts as
                        // non-empty and enables saving.
                        Button(modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .weight(1f),
                            enabled = txtField.value.length > 0,
                            onClick = {
                                onSave(txtField.value)
                            },
                            shape = RoundedCornerShape(4.dp)) {
                            Text("")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws an 80dp square containing the workspace drawable.
 */
@Composable
fun logo () {
    Box(modifier = Modifier.size(80.dp)) {
        // The padding of 10dp on the end and bottom gives the image a 70 by 70dp area pinned to
        // the top-start corner of the 80dp box, with the rest left empty.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp, end = 10.dp, top = 0.dp, bottom = 10.dp)
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_workspace_logo),
                contentDescription = "contentDescription",
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
