/*
 * Composable row content for the upload button: bold 16sp text from the editor_upload string. Its
 * color signals whether uploading is possible.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import am.planogr.planogram.R

internal class UploadButtonContent(
    private val noTikTokAccountsLinked: Boolean,
    private val loadingInProgress: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = getString(R.string.editor_upload),
            color = if (noTikTokAccountsLinked || loadingInProgress) colorResource(id = R.color.dialog_button_disabled) else
                colorResource(id = R.color.dialog_button_blue),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
