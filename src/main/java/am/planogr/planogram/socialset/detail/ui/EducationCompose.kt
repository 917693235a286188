/*
 * Builds guidance screens that show a heading, an explanation and one or two tappable action cards
 * before a feature can be used. The type-driven EducationCompose sets up a Scaffold with an
 * optional confirm action, picks one of four body composables by EducationComposeType and hands it
 * the scaffold's inner padding. Each card reports a FieldBase.Companion.FieldAction through
 * onFieldAction instead of acting itself, so the caller decides what opening a link or linking an
 * account does. Card messages come from string resources parsed as HTML into Spanned text, which
 * EducationComposeItem renders through a classic Android text view.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldBase
import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView

/**
 * Entry point for the screen: the only caller-supplied state is type, which fixes the body, plus
 * two callbacks. Nothing is remembered here, so recomposing with a different type swaps the whole
 * body.
 */
@Composable
internal fun EducationCompose(
    type: EducationComposeType,
    onOk: (() -> Unit)? = null,
    onFieldAction: (FieldBase.Companion.FieldAction) -> Unit
) {
    // bottomBar is empty and the title slot is blank, so the top bar only carries the optional
    // check action; both bars and the content share the white_black background.
    Scaffold(topBar = {
        TopAppBar(
            title = {
            }, actions = {
                onOk?.let {
                    // The check button exists only when onOk is non-null, so passing null gives a
                    // bar with no actions at all; the same lambda is passed straight through as
                    // the click handler.
                    IconButton(onClick = onOk) {
                        // contentDescription is null, so accessibility services get no label for
                        // this button from the icon itself.
                        Icon(
                            tint = colorResource(id = R.color.primary_interactive),
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = null
                        )
                    }
                }
            }, backgroundColor = colorResource(id = R.color.white_black)
        )
    }, bottomBar = {}, backgroundColor = colorResource(id = R.color.white_black)
    ) { padding ->
        when (type) {
            // Resolves to the overload further down that takes modifier and onFieldAction but no
            // type, not a recursive call to this function; the named modifier argument is what
            // selects it.
            EducationComposeType.IgAutoPost -> EducationCompose(
                modifier = Modifier.padding(paddingValues = padding),
                onFieldAction = onFieldAction
            )

            // Every branch wraps the scaffold's inner padding in a Modifier, so the body starts
            // below the top bar rather than under it.
            EducationComposeType.IgFbLinkScp -> EducationScpProfessionalCompose(
                modifier = Modifier.padding(paddingValues = padding),
                onFieldAction = onFieldAction
            )

            // Same two-card layout as the analytics and Scp variants below; only the subtitle
            // string and text alignment differ between the three.
            EducationComposeType.IgFbLinkIgp -> EducationIgpProfessionalCompose(
                modifier = Modifier.padding(paddingValues = padding),
                onFieldAction = onFieldAction
            )

            // Analytics variant: identical to EducationIgpProfessionalCompose except for its
            // subtitle resource.
            EducationComposeType.AnalyticsIgFbLinkIgp -> AnalyticsEducationIgpProfessionalCompose(
                modifier = Modifier.padding(paddingValues = padding),
                onFieldAction = onFieldAction
            )
        }
    }
}

/**
 * Two-step card layout: the first card asks for an outside page link and the second triggers
 * account linking.
 */
@Composable
internal fun EducationIgpProfessionalCompose(
    modifier: Modifier = Modifier, onFieldAction: (FieldBase.Companion.FieldAction) -> Unit,
) {
    // Resources are read here at composable scope because stringResource and colorResource are
    // composable calls and cannot run inside the non-composable onClick lambdas that later capture
    // these values.
    val linkFbPageUrl = stringResource(id = R.string.ig_account_link_fb_page_url)
    val textInteractive = colorResource(id = R.color.text_interactive)
    // border_bolder and text_default come from a separate theme module's R class, while the other
    // colors come from this module's R.
    val borderBolder = colorResource(id = com.talsalio.android.theme.R.color.border_bolder)
    val textDefault = colorResource(id = com.talsalio.android.theme.R.color.text_default)
    val whiteBlack = colorResource(id = R.color.white_black)

    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied again to the heading, so whatever it carries, such as
        // the scaffold padding, also applies to this Text on top of the Column.
        Text(
            text = stringResource(id = R.string.link_fb_page_to_ig).uppercase(),
            modifier = modifier.fillMaxWidth(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Centered with TextAlign.Center, but without fillMaxWidth the centering only acts within
        // the text's own measured width.
        Text(
            text = stringResource(id = R.string.setup_igp_tagging_to_complet),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Secondary-style card: a transparent pill with a border_bolder outline and default text
        // color, whose tap sends OpenLink carrying the URL read from resources above.
        EducationComposeItem(
            icon = R.drawable.ic_facebook,
            message = HtmlCompat.fromHtml(
                stringResource(id = R.string.setup_ig_autopost_link_facebook),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ),
            buttonLabel = stringResource(id = R.string.setup_ig_autopost_see_how),
            borderColor = borderBolder,
            backgroundColor = Color.Transparent,
            textColor = textDefault,
            onClick = {
                onFieldAction.invoke(FieldBase.Companion.FieldAction.OpenLink(linkUrl = linkFbPageUrl))
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Primary-style card: border and background both use text_interactive, so the 2dp border
        // merges into the fill and the label shows in white_black; the tap sends LinkIgAccount
        // with no payload.
        EducationComposeItem(
            icon = R.drawable.ic_link, message = HtmlCompat.fromHtml(
                stringResource(id = R.string.setup_ig_professional_activate_on_complete),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ),
            buttonLabel = stringResource(id = R.string.setup_ig_autopost_activate),
            borderColor = textInteractive,
            backgroundColor = textInteractive,
            textColor = whiteBlack,
            onClick = {
                onFieldAction.invoke(FieldBase.Companion.FieldAction.LinkIgAccount)
            }
        )
    }
}

/**
 * Same structure, colors and actions as EducationIgpProfessionalCompose; only the subtitle reads
 * setup_igp_analytics_to_complet.
 */
@Composable
internal fun AnalyticsEducationIgpProfessionalCompose(
    modifier: Modifier = Modifier,
    onFieldAction: (FieldBase.Companion.FieldAction) -> Unit
) {
    val linkFbPageUrl = stringResource(id = R.string.ig_account_link_fb_page_url)
    val textInteractive = colorResource(id = R.color.text_interactive)
    val borderBolder = colorResource(id = com.talsalio.android.theme.R.color.border_bolder)
    val textDefault = colorResource(id = com.talsalio.android.theme.R.color.text_default)
    val whiteBlack = colorResource(id = R.color.white_black)

    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.link_fb_page_to_ig).uppercase(),
            modifier = modifier.fillMaxWidth(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This subtitle resource is the only visible difference from the non-analytics variant.
        Text(
            text = stringResource(id = R.string.setup_igp_analytics_to_complet),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        EducationComposeItem(
            icon = R.drawable.ic_facebook,
            message = HtmlCompat.fromHtml(
                stringResource(id = R.string.setup_ig_autopost_link_facebook),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ),
            buttonLabel = stringResource(id = R.string.setup_ig_autopost_see_how),
            borderColor = borderBolder,
            backgroundColor = Color.Transparent,
            textColor = textDefault,
            onClick = {
                onFieldAction.invoke(
                    FieldBase.Companion.FieldAction.OpenLink(
                        linkUrl = linkFbPageUrl
                    )
                )
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        EducationComposeItem(
            icon = R.drawable.ic_link, message = HtmlCompat.fromHtml(
                stringResource(id = R.string.setup_ig_professional_activate_on_complete),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ),
            buttonLabel = stringResource(id = R.string.setup_ig_autopost_activate),
            borderColor = textInteractive,
            backgroundColor = textInteractive,
            textColor = whiteBlack,
            onClick = {
                onFieldAction.invoke(FieldBase.Companion.FieldAction.LinkIgAccount)
            }
        )
    }
}

/**
 * Scp variant with the same two cards, but its heading and subtitle are left-aligned: neither has
 * TextAlign.Center, and the heading neither reuses the modifier nor fills the width.
 */
@Composable
internal fun EducationScpProfessionalCompose(
    modifier: Modifier = Modifier, onFieldAction: (FieldBase.Companion.FieldAction) -> Unit
) {
    val linkFbPageUrl = stringResource(id = R.string.ig_account_link_fb_page_url)
    val textInteractive = colorResource(id = R.color.text_interactive)
    val borderBolder = colorResource(id = com.talsalio.android.theme.R.color.border_bolder)
    val textDefault = colorResource(id = com.talsalio.android.theme.R.color.text_default)
    val whiteBlack = colorResource(id = R.color.white_black)

    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.link_fb_page_to_ig).uppercase(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Uses setup_tagging_to_complet rather than the igp-prefixed subtitle used by the other
        // two-card screens.
        Text(
            text = stringResource(id = R.string.setup_tagging_to_complet),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        EducationComposeItem(
            icon = R.drawable.ic_facebook,
            message = HtmlCompat.fromHtml(
                stringResource(id = R.string.setup_ig_autopost_link_facebook),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ),
            buttonLabel = stringResource(id = R.string.setup_ig_autopost_see_how),
            borderColor = borderBolder,
            backgroundColor = Color.Transparent,
            textColor = textDefault,
            onClick = {
                onFieldAction.invoke(FieldBase.Companion.FieldAction.OpenLink(linkUrl = linkFbPageUrl))
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        EducationComposeItem(
            icon = R.drawable.ic_link, message = HtmlCompat.fromHtml(
                stringResource(id = R.string.setup_ig_professional_activate_on_complete),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ),
            buttonLabel = stringResource(id = R.string.setup_ig_autopost_activate),
            borderColor = textInteractive,
            backgroundColor = textInteractive,
            textColor = whiteBlack,
            onClick = {
                onFieldAction.invoke(FieldBase.Companion.FieldAction.LinkIgAccount)
            }
        )
    }
}

/**
 * Overload used for the IgAutoPost type: one primary card followed by a centered note, with no
 * page-link step.
 */
@Composable
internal fun EducationCompose(
    modifier: Modifier = Modifier, onFieldAction: (FieldBase.Companion.FieldAction) -> Unit
) {
    val textInteractive = colorResource(id = R.color.text_interactive)
    val whiteBlack = colorResource(id = R.color.white_black)
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.setup_ig_autopost).uppercase(),
            modifier = modifier.fillMaxWidth(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Only 8dp here, half the gap the two-card screens leave under their heading.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.setup_ig_autopost_steps_to_complet),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The single card reuses the activate label and LinkIgAccount action, but its message
        // comes from the autopost-specific resource.
        EducationComposeItem(
            icon = R.drawable.ic_link, message = HtmlCompat.fromHtml(
                stringResource(id = R.string.setup_ig_autopost_activate_on_complete),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ),
            buttonLabel = stringResource(id = R.string.setup_ig_autopost_activate),
            borderColor = textInteractive,
            backgroundColor = textInteractive,
            textColor = whiteBlack,
            onClick = {
                onFieldAction.invoke(FieldBase.Companion.FieldAction.LinkIgAccount)
            }
        )
        // The note is given fillMaxWidth, so TextAlign.Center centers it across the whole column,
        // unlike the subtitle above.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.setup_ig_autopost_note),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * One tappable card laid out as icon tile, message, then a pill-shaped label; the colors only
 * style the pill, and textColor affects the label alone, not the message.
 */
@Composable
internal fun EducationComposeItem(
    @DrawableRes icon: Int,
    message: Spanned,
    buttonLabel: String,
    borderColor: Color = Color.Transparent,
    backgroundColor: Color = Color.Transparent,
    textColor: Color = Color.Black,
    onClick: (() -> Unit)? = null,
) {
    // The whole card is the click target; the pill has no handler of its own, so a tap anywhere in
    // the card reaches onClick.
    Box(
        modifier = Modifier
            .background(
                color = colorResource(id = com.talsalio.android.theme.R.color.background_default),
                shape = RoundedCornerShape(8.dp)
            )
            .clip(shape = RoundedCornerShape(8.dp))
            .padding(0.dp)
            .clickable {
                // With onClick null the card still takes the click but does nothing.
                onClick?.invoke()
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // The Row fills the width given by the parent while the outer Box only wraps it, so the
        // card takes its width from this Row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Icon tile: 16dp padding on each side, so a 24dp icon gives a 56dp square tile on its
            // own subtle background.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(
                        color = colorResource(id = com.talsalio.android.theme.R.color.background_interactive_subtle),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clip(shape = RoundedCornerShape(8.dp))
                    .padding(16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Icon(painter = painterResource(id = icon), contentDescription = null)
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The factory builds the MaterialTextView once, while update runs on first layout and
            // again when message changes, so new Spanned text reaches the same view; its text
            // color comes from the view's defaults, not textColor.
            AndroidView(
                factory = { context -> MaterialTextView(context) },
                modifier = Modifier.weight(1f),
                update = { textView ->
                    textView.setText(message)
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The pill's background, clip and border all use the same 16dp shape, so the 2dp
            // outline follows the fill; when borderColor equals backgroundColor the outline blends
            // into it.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
                    .clip(shape = RoundedCornerShape(16.dp))
                    .border(
                        BorderStroke(2.dp, SolidColor(borderColor)),
                        shape = RoundedCornerShape(16.dp)
                    ), contentAlignment = Alignment.CenterStart
            ) {
                // 16dp horizontal and 8dp vertical padding set the pill's size around the label,
                // for example a 40dp-wide label gives a 72dp-wide pill.
                Text(
                    text = buttonLabel,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    color = textColor
                )
            }
        }
    }
}
