/*
 * Holds the sheet's current mode in a Compose state, starting in the Preview mode.
 */
package am.planogr.planogram.usertags.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.talsalio.android.arch.PGViewState

data class UserTagState(
    val state: MutableState<UserTagViewModelState> = mutableStateOf(UserTagViewModelState.Preview),
) : PGViewState
