/*
 * Stores composable pieces for a sound URL field: an add-URL text label, a link icon with an empty
 * description, and a sample composition.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal val soundUrlFieldAddUrlLabel: @Composable ()->Unit = { Text(stringResource(R.string.add_url)) }
internal val soundUrlFieldLinkIcon: @Composable ()->Unit = { Icon(painterResource(id = R.drawable.ic_link), "") }
/**
 * Builds a SoundUrlField from fixed arguments and passes a click callback that only prints to
 * standard output.
 */
internal val soundUrlFieldSample: @Composable ()->Unit = { SoundUrlFieldCompose(SoundUrlField(0, "soundUrl", listOf(), enabled = true) ,{ println("click") }) }
