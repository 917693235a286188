/*
 * Link-entry screen state; by default the link is empty, Continue is disabled and there is no
 * error.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.view

import com.talsalio.android.arch.PGViewState

data class ReelLinkViewState(
    val enteredLink: String = "",
    val continueEnabled: Boolean = false,
    val error: String? = null
) : PGViewState
