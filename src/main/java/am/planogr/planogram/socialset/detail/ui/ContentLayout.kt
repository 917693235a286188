/*
 * Renders the social set detail screen with Jetpack Compose. ContentLayout collects the view
 * model's state and derives from it whether any active platform has an error. It then hosts an
 * animated navigation graph whose four destinations are built by ContentLayout* factory functions,
 * which share the collected state, the schedule flag and the nav controller. GlobalDateComponent
 * summarizes the active platforms' schedule dates in one bordered, tappable row.
 * platformsComponent lays out each activePlatformsState entry in a horizontal lazy row, and
 * getPlatformIcon draws one platform's colored circle with an optional bell badge.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.extensions.format
import am.planogr.planogram.error.ViewType
import am.planogr.planogram.socialset.detail.SocialSetDetailScreen
import am.planogr.planogram.socialset.detail.components.PlatformType

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.snap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.talsalio.android.theme.R

import java.util.Date

@Composable
fun ContentLayout(viewModel: SocialSetDetailViewModel) {

    // Remembered so the flag survives recomposition; it starts true and is handed to
    // ContentLayoutScaffold, which reads it.
    val scheduleActive = remember { mutableStateOf(true) }
    // Collecting as State makes this composable recompose on every new uiState emission, so
    // hasError is recomputed each time.
    val uiState = viewModel.uiState.collectAsState()
    val navController = rememberAnimatedNavController()
    
    // Whether any field of an active platform's selected post type has an error
    val hasError = uiState.value.platforms?.filter { platform ->
        uiState.value.activePlatformsState.value[platform.type]?.value ?: false
    }?.flatMap { platform ->
        platform.postTypes[platform.selectedPostTypeIndex.value].fields.flatMap { it.errors.value }
    }?.any { it.viewType == ViewType.Error } ?: false

    // Update schedule active state
    if (scheduleActive.value) {
        // Each write is guarded by the current value, so the flag settles in one extra
        // recomposition instead of looping: an error appearing flips true to false, and on the
        // next pass the flag already matches, so nothing is written; the flag ends up equal to
        // !hasError.
        if (hasError) scheduleActive.value = false
    } else {
        if (!hasError) scheduleActive.value = true
    }

    // The graph's start destination comes from the state's navigationRoute rather than a fixed
    // route.
    AnimatedNavHost(navController, startDestination = uiState.value.navigationRoute.value) {
        // snap(0) ends each fade at once, so entering, leaving or popping back to the detail route
        // switches the screen instantly with no visible fade.
        composable(
            route = SocialSetDetailScreen.Detail.route,
            enterTransition = {
                fadeIn(
                    animationSpec = snap(0),
                    initialAlpha = 0f,
                )
            },
            exitTransition = {
                fadeOut(
                    animationSpec = snap(0),
                    targetAlpha = 0f,
                )
            },
            popEnterTransition = {
                fadeIn(
                    animationSpec = snap(0),
                    initialAlpha = 0f,
                )
            },
            popExitTransition = {
                fadeOut(
                    animationSpec = snap(0),
                    targetAlpha = 0f,
                )
            }
        ) {
            // The ContentLayout* helpers return a lambda, which is invoked here with the
            // AnimatedVisibilityScope receiver and the NavBackStackEntry; the other destinations
            // follow the same pattern.
            ContentLayoutScaffold(viewModel, scheduleActive, uiState, navController)(this, it)
        }

        // Callers must append an integer segment: navigating to the FullCaption route plus "/2"
        // yields field_index 2, parsed by NavType.IntType.
        composable(
            route = SocialSetDetailScreen.FullCaption.route + "/{field_index}",
            arguments = listOf(
                navArgument(name = "field_index") { type = NavType.IntType },
            )
        ) {
            ContentLayoutCaptionScreen(uiState, navController, viewModel)(this, it)
        }

        // The education routes declare no transitions, so they use the host's default animations.
        composable(route = SocialSetDetailScreen.EducationIgAutoPost.route) {
            ContentLayoutEducationAutoPost(viewModel)(this, it)
        }

        composable(route = SocialSetDetailScreen.EducationIgFbLink.route) {
            ContentLayoutEducationFbLink(viewModel)(this, it)
        }
    }
}

/**
 * Shows nothing unless at least one platform is active; tapping the row only emits SelectDates,
 * leaving date handling to viewModel.process.
 */
@Composable
fun GlobalDateComponent(
    uiState: State<SocialSetDetailState>,
    viewModel: SocialSetDetailViewModel
) {
    // Width is in pixels, not dp, so the border's thickness varies with screen density.
    val stroke = Stroke(width = 2f)

    // Uses the same active-platform filter as hasError in ContentLayout; null platforms yield an
    // empty list.
    val activePlatforms = uiState.value.platforms?.filter { platform ->
        uiState.value.activePlatformsState.value[platform.type]?.value ?: false
    } ?: emptyList()

    if (activePlatforms.isNotEmpty()){
        // Every date is compared with the first, so a single active platform always counts as all
        // the same.
        val isAllDatesSame = activePlatforms.all { it.scheduleDate.value == activePlatforms[0].scheduleDate.value }

        // Null only counts as "no date" when every active platform shares it; a mix of null and
        // set dates falls to the else branch.
        val isAllDatesNull = isAllDatesSame && activePlatforms[0].scheduleDate.value == null

        // Gray marks one shared date (or none), while the dropdown color marks differing
        // per-platform dates.
        val color = if (isAllDatesSame) colorResource(R.color.pg_gray_500) else colorResource(id = am.planogr.planogram.R.color.post_type_dropdown)
        // Three cases: all null shows the select-a-date text, one shared date shows it in "MMM dd,
        // yyyy h:mm a" form, and differing dates show the remove-custom-dates text; all labels
        // except the formatted date are upper-cased.
        val text = when {
            isAllDatesNull -> stringResource(id = am.planogr.planogram.R.string.select_a_date).uppercase()
            // The elvis fallback covers a null result from format, showing the remove-custom-dates
            // text.
            isAllDatesSame -> (activePlatforms[0].scheduleDate.value as Date?)?.format("MMM dd, yyyy h:mm a")
                ?: stringResource(id = am.planogr.planogram.R.string.remove_custom_dates).uppercase()
            else -> stringResource(id = am.planogr.planogram.R.string.remove_custom_dates).uppercase()
        }

        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .background(
                    Color.Transparent,
                    RoundedCornerShape(8.dp)
                )
                .drawBehind {
                    // The background is transparent, so this stroked rounded rectangle is the only
                    // visible outline; the 8dp radius is converted to pixels inside the draw scope
                    // to match the background shape.
                    drawRoundRect(color = color, style = stroke, cornerRadius = CornerRadius(8.dp.toPx()))
                }
                .clickable {
                    viewModel.process(SocialSetDetailEvent.SelectDates)
                }
        ) {
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and text share the tint, so the calendar icon also turns gray or the
                // dropdown color.
                Icon(
                    painter = painterResource(id = am.planogr.planogram.R.drawable.ic_calendar_black),
                    contentDescription = "",
                    tint = color
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = text,
                    color = color,
                    fontWeight = FontWeight.Bold
                )
            }

        }
    }

}

@Composable
fun platformsComponent(
    viewModel: SocialSetDetailViewModel
) {
    // The lambda reads viewModel.uiState.value directly instead of a collected State.
    LazyRow(modifier = Modifier.padding(0.dp), reverseLayout = false) {
        // The map entries are copied to a list so items can be addressed by index; their order
        // follows the map's iteration order.
        val items = viewModel.uiState.value.activePlatformsState.value.entries.toList()
        // The content-type and item-content factories both receive the same list, so each one
        // indexes into it by the position the row passes.
        items(
            count = items.size,
            contentType = PlatformsItemContentType(items),
            itemContent = { PlatformsItemContent(items, viewModel)(this, it) }
        )
    }
}

/**
 * Despite its name this returns nothing and emits UI; enabled only changes the circle's alpha and
 * never blocks onClick.
 */
@Composable
fun getPlatformIcon(platformType: PlatformType, enabled: Boolean, showBell: Boolean, onClick: () -> Unit) {
    // These defaults remain for any type not matched below, giving the TikTok icon and color with
    // a white tint.
    var icon = am.planogr.planogram.R.drawable.ic_reminder_notification_tiktok
    var color = am.planogr.planogram.R.color.reminder_notification_tint_tiktok
    var iconTint =  R.color.colorWhite

    val bellIcon = am.planogr.planogram.R.drawable.ic_reminder_account_bell
    val bellColor = R.color.background_boldest
    val bellIconTint = R.color.icon_inverse

    // Only TIKTOK, AMAZON and THREADS override iconTint; the other types keep colorWhite.
    when (platformType) {
        PlatformType.TIKTOK -> {
            icon = am.planogr.planogram.R.drawable.ic_reminder_notification_tiktok
            color = am.planogr.planogram.R.color.reminder_notification_tint_tiktok
            iconTint = am.planogr.planogram.R.color.white_black
        }

        PlatformType.FACEBOOK -> {
            icon =
                am.planogr.planogram.R.drawable.ic_reminder_notification_facebook
            color =
                am.planogr.planogram.R.color.reminder_notification_tint_facebook
        }

        PlatformType.YOUTUBE -> {
            icon =
                am.planogr.planogram.R.drawable.ic_reminder_notification_youtube
            color =
                am.planogr.planogram.R.color.reminder_notification_tint_youtube
        }

        PlatformType.INSTAGRAM -> {
            icon =
                am.planogr.planogram.R.drawable.ic_reminder_notification_ig
            color =
                am.planogr.planogram.R.color.reminder_notification_tint_ig
        }
        PlatformType.TWITTER -> {
            icon =
                am.planogr.planogram.R.drawable.ic_reminder_notification_twitter
            color =
                am.planogr.planogram.R.color.reminder_notification_tint_twitter
        }
        PlatformType.LINKEDIN -> {
            icon =
                am.planogr.planogram.R.drawable.ic_reminder_notification_linkedin
            color =
                am.planogr.planogram.R.color.reminder_notification_tint_linkedin
        }
        PlatformType.PINTEREST -> {
            icon =
                am.planogr.planogram.R.drawable.ic_reminder_notification_pinterest
            color =
                am.planogr.planogram.R.color.reminder_notification_tint_pinterest
        }
        PlatformType.AMAZON -> {
            icon =
                am.planogr.planogram.R.drawable.ic_reminder_notification_amazon
            color =
                am.planogr.planogram.R.color.reminder_notification_tint_amazon
            iconTint = am.planogr.planogram.R.color.white_black
        }
        PlatformType.THREADS -> {
            icon = am.planogr.planogram.R.drawable.ic_reminder_notification_threads
            color = am.planogr.planogram.R.color.reminder_notification_tint_amazon
            iconTint = am.planogr.planogram.R.color.white_black
        }

        else -> {

        }

    }

    // The outer box is 50dp against the 48dp circle, leaving a small margin for the bell badge
    // pinned to its bottom-end corner.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .size(50.dp)
            .padding(0.dp)
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .padding(0.dp)
                .background(colorResource(id = color).copy(alpha = if (enabled) 1F else 0.5F))
                .clickable(onClick = {
                    onClick()
                })
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(id = iconTint)
            )
        }

        // The badge is a 22dp circle in the default background color around an 18dp circle in
        // bellColor, which leaves a 2dp ring that separates the badge from the platform icon.
        if (showBell) {
            Box(

                contentAlignment = Alignment.BottomEnd,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(0.dp)
            ){

                Box(

                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(22.dp)
                        .clip(CircleShape)
                        .padding(0.dp)
                        .background(colorResource(id = R.color.background_default))
                ) {

                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(18.dp)
                            .clip(CircleShape)
                            .padding(0.dp)
                            .background(colorResource(id = bellColor))
                    ) {
                        // At 18dp the bell fills its inner circle completely.
                        Icon(
                            painter = painterResource(id = bellIcon),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = colorResource(id = bellIconTint)
                        )
                    }
                }
            }

        }

    }
}
