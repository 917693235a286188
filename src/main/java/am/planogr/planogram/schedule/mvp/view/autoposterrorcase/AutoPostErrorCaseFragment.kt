/*
 * Shows one auto-post failure as a tappable Compose card inside a view-based fragment and turns a
 * tap into a listener callback. The failure data comes from the fragment arguments and the card is
 * drawn from it. A click sends an OnItemClick event to the view model, which answers with an
 * effect. renderViewEffect then maps each effect onto one method of the listener given through
 * setListener, so that listener has to be set before the first click is handled.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase

import am.planogr.corelib.extensions.isAtLeastAndroidT
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.ErrorCaseBinding
import am.planogr.planogram.error.ViewType
import am.planogr.planogram.schedule.mvp.adapter.ItemsChangesAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.google.android.material.composethemeadapter.MdcTheme
import org.apache.http.util.TextUtils

/**
 * Argument key under which the failure data is expected; the reads below repeat the same literal
 * text, so both have to change together.
 */
const val AUTO_POST_FAIL_DATA_EXTRA = "auto_post_fail_data_extra"

class AutoPostErrorCaseFragment :
    PGBaseFragment<AutoPostErrorCaseState, AutoPostErrorCaseEvent, AutoPostErrorCaseEffect, AutoPostErrorCaseViewModel, ErrorCaseBinding>() {

    override val viewModel: AutoPostErrorCaseViewModel by viewModels()
    /**
     * lateinit, so if renderViewEffect runs before setListener has been called, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: ItemsChangesAction
    /**
     * Read once, on first access. When the arguments are absent or have no entry for the key, a
     * default instance is used, with the Error view type and TWITTER_ATTACHMENT_LIMIT type, so a
     * tap on it ends in the guide effect.
     */
    private val errorType: AutoPostFailData by lazy {
        // Android 13 and later take the typed getParcelable overload; older releases only offer
        // the untyped one.
        if (isAtLeastAndroidT()) {
            arguments?.getParcelable(
                "auto_post_fail_data_extra",
                AutoPostFailData::class.java
            ) ?: AutoPostFailData()
        } else {
            arguments?.getParcelable<AutoPostFailData>("auto_post_fail_data_extra") ?: AutoPostFailData()
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ErrorCaseBinding = ErrorCaseBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is read only after the base onCreateView has run, and the base result is
        // what this method returns.
        val res = super.onCreateView(inflater, container, savedInstanceState)

        binding.autoPostErrorContent.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the card
            // and its click lambda are released together with the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    MainContent(errorType) {
                        // The click sends the whole item, and the view model picks the effect from
                        // its type.
                        viewModel.process(AutoPostErrorCaseEvent.OnItemClick(errorType))
                    }
                }
            }
        }

        return res
    }

    override fun renderViewState(viewState: AutoPostErrorCaseState) {
        // Nothing to render here
    }

    override fun renderViewEffect(effect: AutoPostErrorCaseEffect) {
        // Each of the four effects is forwarded to exactly one listener method; no view state is
        // involved.
        when (effect) {
            AutoPostErrorCaseEffect.ShowGuideToAutoPostError -> callback.onErrorItemClick()
            AutoPostErrorCaseEffect.FacebookReAuth -> callback.onFbReauthorizationErrorClick()
            AutoPostErrorCaseEffect.FacebookAccountType -> callback.onFbAccountTypeErrorClick()
            AutoPostErrorCaseEffect.RetryUploads -> callback.onRetryUpload()
        }
    }

    fun setListener(callback: ItemsChangesAction) {
        this.callback = callback
    }

    @Composable
    private fun MainContent(
        data: AutoPostFailData,
        onItemClick: () -> Unit
    ) {
        // Error items use the error palette for background and for icon and text; any other view
        // type falls back to the warning palette.
        val backgroundColor = if (data.viewType == ViewType.Error) {
            colorResource(id = R.color.highlight_error_color)
        } else {
            colorResource(id = R.color.warning_50)
        }
        val elementsColor = if (data.viewType == ViewType.Error) {
            colorResource(id = R.color.destructive_error_color)
        } else {
            colorResource(id = R.color.warning_700)
        }

        // The whole card is the click target, the learn-more line included, and the 72dp minimum
        // height keeps a short title from shrinking the row.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 72.dp)
                .padding(8.dp)
                .clickable { onItemClick() },
            shape = RoundedCornerShape(4.dp),
            backgroundColor = backgroundColor,
            elevation = 0.dp
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The width is 40dp, but 16dp of it is start padding, so the tinted icon itself is
                // drawn in the remaining 24dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_alert_triangle),
                    contentDescription = null,
                    modifier = Modifier
                        .width(40.dp)
                        .height(40.dp)
                        .padding(start = 16.dp),
                    colorFilter = ColorFilter.tint(elementsColor)
                )
                Text(
                    text = buildAnnotatedString {
                        // A null title becomes empty text instead of failing.
                        append(data.title.orEmpty())
                        // TextUtils.isEmpty treats both null and an empty string as empty, so the
                        // underlined learn-more line is added only for a non-empty link; the link
                        // text itself is never displayed.
                        if (!TextUtils.isEmpty(data.link)) {
                            append("\n")
                            withStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append(stringResource(id = com.talsalio.ui.resources.R.string.learn_more))
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(8.dp),
                    color = elementsColor,
                    fontSize = 12.sp
                )
            }
        }
    }
}
