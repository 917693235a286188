/*
 * Wraps Material's ModalBottomSheetLayout with a top-rounded shape and a Surface around the sheet
 * body. PGInteropBottomSheetModal reads its sheet state and back-press setting from a
 * ModalBottomSheetProperties object, draws nothing behind the sheet, and can hide the sheet on
 * back press.
 */
package com.talsalio.ui.compose.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun PGModalBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    sheetElevation: Dp = 8.dp,
    sheetContent: @Composable () -> Unit,
    screenContent: @Composable () -> Unit = {},
) {
    // Only the two top corners are rounded, 16dp each; the bottom corners stay square.
    val shape = RoundedCornerShape(
        topStart = CornerSize(16.dp),
        topEnd = CornerSize(16.dp),
        bottomEnd = ZeroCornerSize,
        bottomStart = ZeroCornerSize
    )
    ModalBottomSheetLayout(
        sheetContent = {
            Surface {
                // The Surface gives sheet content the theme's surface background and a matching
                // content color.
                sheetContent()
            }
        }, modifier = modifier,
        sheetState = sheetState,
        sheetShape = shape,
        sheetElevation = sheetElevation,
    ) {
        screenContent()
    }
}

@ExperimentalMaterialApi
@Composable
fun PGInteropBottomSheetModal(
    modifier: Modifier = Modifier,
    sheetElevation: Dp = 8.dp,
    properties: ModalBottomSheetProperties,
    sheetContent: @Composable () -> Unit
) {
    val sheetState = properties.sheetState
    val coroutineScope = rememberCoroutineScope()
    // sheetContent is passed by position as the fourth argument, and screenContent keeps its empty
    // default.
    PGModalBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        sheetElevation = sheetElevation,
        sheetContent
    )
    // While dismissOnBackPress is true, back presses go to this handler instead of the activity's
    // usual back behaviour.
    BackHandler(
        enabled = properties.dismissOnBackPress
    ) {
        // hide() suspends, so it is launched in a scope tied to this composition.
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}
