/*
 * Defines stored composable lambdas for a content layout: an empty slot, a back-arrow icon and two
 * upper-cased action labels typed with a RowScope receiver.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal val contentLayoutEmptySlot: @Composable ()->Unit = { }
/**
 * The "Go Back" description is a fixed literal, not a string resource, so it is not localized.
 */
internal val contentLayoutBackIcon: @Composable ()->Unit = {
    Icon(painterResource(id = com.talsalio.ui.resources.R.drawable.ic_back_arrow_black_24dp), "Go Back")
}

/**
 * The RowScope receiver lets this lambda be passed where row-scoped content is expected, such as a
 * Material button body.
 */
internal val contentLayoutSaveDraftLabel: @Composable (RowScope.()->Unit) = {
    Text(stringResource(R.string.save_draft).uppercase())
}

internal val contentLayoutScheduleLabel: @Composable (RowScope.()->Unit) = {
    Text(stringResource(R.string.schedule).uppercase())
}
