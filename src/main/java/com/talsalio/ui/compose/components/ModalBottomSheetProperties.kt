package com.talsalio.ui.compose.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * The state of a modal sheet and whether a back press hides it.
 */
@ExperimentalMaterialApi
data class ModalBottomSheetProperties(
    val sheetState: ModalBottomSheetState,
    val dismissOnBackPress: Boolean = true
)
