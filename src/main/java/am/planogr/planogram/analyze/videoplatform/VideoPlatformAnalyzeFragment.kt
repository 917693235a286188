/*
 * Shows a fixed empty-state message for the analyze screen in a Compose view styled by the
 * Material Components theme, and treats back as closing the host activity.
 */
package am.planogr.planogram.analyze.videoplatform

import am.planogr.planogram.R
import am.planogr.planogram.analyze.AgnosticAnalyzeFragment
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.videoplatform.ui.NoContentView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.viewbinding.ViewBinding
import com.google.android.material.composethemeadapter.MdcTheme

//TODO: log correct event type
//TODO: Style empty view
class VideoPlatformAnalyzeFragment : AgnosticAnalyzeFragment<ViewBinding>(), OnBackPressedListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view rather than window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MdcTheme {
                NoContentView(stringResource(R.string.text_empty_analyze))
            }
        }
    }

    /**
     * Finishes the activity, if still attached, then returns true so the back press counts as
     * handled.
     */
    override fun onBackPressed() = true.also { activity?.finish() }

}
