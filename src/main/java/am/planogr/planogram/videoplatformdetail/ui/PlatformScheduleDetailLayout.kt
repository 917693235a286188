package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.error.ErrorsPager
import am.planogr.planogram.error.ViewType
import am.planogr.planogram.post.readyshare.SocialNetwork
import am.planogr.planogram.videoplatform.ui.SoundUrlCard
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talsalio.ui.compose.components.PGButton
import com.talsalio.ui.compose.components.PGTabRow
import com.talsalio.ui.compose.components.TabItem
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage
import java.util.Date
import com.talsalio.android.schedule.details.R as DetailsR
import com.talsalio.android.theme.R as ThemeR

// Builds the top tab bar, the bottom action buttons and the scrolling body of the
// platform schedule detail screen.
@Composable
internal fun PlatformScheduleDetailLayout(
    navController: NavController,
    imageUrl: String,
    soundUrl: String,
    onSoundUrlChangeValue: (String?) -> Unit,
    bookmarkPreviewState: BookmarkPreviewState,
    scheduleDate: Date?,
    scheduleCaption: String,
    scheduleCaptionPlaceholder: String,
    captionMaxCount: Int,
    scheduleText: String,
    scheduleTooltipText: String,
    isReadyToShareAvailable: Boolean,
    tabs: List<TabItem<VideoPlatformTab>>,
    initialTabIndex: Int,
    isTikTokAutoPostFeatureEnabled: Boolean,
    isTikTokAutoPostEnabled: Boolean,
    errors: List<ErrorData>? = null,
    platformsState: Map<SocialNetwork, Boolean>,
    onPlatformStateToggle: (SocialNetwork, Boolean) -> Unit,
    tokenState: TokenState = TokenState.Valid,
    fixToken: ((TokenState) -> Unit)?,
    onTikTokAutopostEnabledToggle: () -> Unit,
    isTikTokAutoPostSelected: Boolean,
    onSwitchSchedule: (Boolean) -> Unit,
    onPostNowClick: () -> Unit,
    onPreviewClick: () -> Unit,
    openTiktokApp: (String) -> Unit,
    onTabSelect: (VideoPlatformTab) -> Unit,
    setToolbarVisibility: (Boolean) -> Unit,
    onErrorLearnLink: (String) -> Unit,
    onHashtagManagerClick: () -> Unit,
    onSaveClick: () -> Unit,
) {

    // These are plain floats, turned into dp where they are used. spacing is the horizontal inset
    // of the rows; width and height size the preview image.
    val spacing = 16.0f
    val imageWidth = 90.0f
    val imageHeight = 160.0f
    // Set once from initialTabIndex; remember has no key, so a later initialTabIndex is ignored.
    // The index must stay within tabs: every tabs[selectedTabIndex.value] below throws on an empty
    // list or an out-of-range value.
    val selectedTabIndex = remember { mutableStateOf(initialTabIndex) }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier.background(colorResource(id = R.color.gray_dark_gray)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PGTabRow(
                    modifier = Modifier.height(48.dp),
                    edgePadding = 0.dp,
                    selectedTabIndex = selectedTabIndex.value,
                    tabs = tabs
                ) { index, tab ->
                    selectedTabIndex.value = index
                    // The local index is set before the callback so the body switches tabs on the
                    // next recomposition without waiting for the caller.
                    onTabSelect(tab.data)
                }
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier.background(colorResource(id = R.color.gray_dark_gray)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null list hides the pager; an empty list still passes it through.
                if (errors != null) {
                    ErrorsPager(errorsData = errors, onErrorLearnLink = onErrorLearnLink)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (isReadyToShareAvailable) {
                        // With both buttons shown, each weight(1f) button gets half of the row
                        // minus the 2dp spacer. For example, a 360dp row gives 179dp each.
                        PGButton(modifier = Modifier.weight(1f),
                            onClick = { onPostNowClick() },
                            label = {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_instagram_purple_24dp),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Fit,
                                )
                            })
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    // Save is disabled only when some entry has ViewType.Error; other view types
                    // leave it enabled. A null list makes firstOrNull yield null, so Save is
                    // enabled.
                    PGButton(
                        modifier = Modifier.weight(1f),
                        onClick = { onSaveClick() },
                        enabled = errors?.firstOrNull { it.viewType == ViewType.Error } == null,
                        label = {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(id = R.string.button_save),
                                textAlign = TextAlign.Center
                            )
                        }
                    )
                }
            }
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(colorResource(id = R.color.gray_dark_gray))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white_dark_gray))
                        .padding(start = spacing.dp, end = spacing.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Reading tabs by the remembered index makes the body follow the local
                    // selection, even if the caller never reacts to onTabSelect.
                    val selectedTab = tabs[selectedTabIndex.value]
                    // A platform missing from platformsState counts as disabled.
                    val isPlatformEnabled = platformsState[selectedTab.data.type] ?: false
                    ToggleComponent(
                        isOn = true,
                        isEnabled = isPlatformEnabled,
                        title = stringResource(R.string.schedule_a_enable) + " " + selectedTab.label,
                        onToggle = {
                            onPlatformStateToggle(tabs[selectedTabIndex.value].data.type, it)
                        }
                    )
                }
                Divider()

                // The autopost row needs both the TikTok tab and the feature flag.
                if (tabs[selectedTabIndex.value].data == VideoPlatformTab.TIKTOK) {
                    if (isTikTokAutoPostFeatureEnabled) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colorResource(id = R.color.white_dark_gray))
                                .padding(start = spacing.dp, end = spacing.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            ToggleComponent(
                                isOn = platformsState[SocialNetwork.TIKTOK] ?: false,
                                isEnabled = isTikTokAutoPostEnabled,
                                title = stringResource(R.string.schedule_a_autopost),
                                errorMessage = if (tokenState != TokenState.Valid) {
                                    stringResource(R.string.schedule_a_tiktok_auth_error)
                                } else {
                                    null
                                },
                                errorActionLabel = if (tokenState != TokenState.Valid) {
                                    stringResource(R.string.schedule_a_reauth_account)
                                } else {
                                    null
                                },
                                onErrorAction = if (tokenState != TokenState.Valid) {
                                    { fixToken?.invoke(tokenState) }
                                } else {
                                    null
                                },
                                onToggle = {
                                    onTikTokAutopostEnabledToggle()
                                }
                            )
                        }
                        Divider()
                    }
                }

                // The background comes before padding, and height applies inside the padding. The
                // coloured row is therefore 160 + 2 × 16 = 192dp tall.
                Row(
                    modifier = Modifier
                        .background(colorResource(id = R.color.white_dark_gray))
                        .padding(spacing.dp)
                        .height(imageHeight.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The whole preview area, image and badge alike, opens the preview.
                    Column(
                        modifier = Modifier
                            .size(width = imageWidth.dp, height = imageHeight.dp)
                            .clickable(onClick = onPreviewClick),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            NetworkImage(
                                src = imageUrl,
                                minSizes = DefaultMinSizes(
                                    width = imageWidth.dp,
                                    height = imageHeight.dp
                                ),
                                contentDescription = "",
                                contentScale = ContentScale.Fit,
                                placeholderColor = Color.LightGray
                            )

                            // A 28dp box with 4dp padding leaves 20dp for the video icon, pinned
                            // to the top-end corner of the image.
                            Column(
                                modifier = Modifier
                                    .size(28.dp)
                                    .align(Alignment.TopEnd)
                                    .padding(4.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Image(
                                    painter = painterResource(id = DetailsR.drawable.ic_video_white_shadow_24dp),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        }
                    }

                    CaptionComponent(
                        text = scheduleCaption,
                        placeholder = scheduleCaptionPlaceholder
                    ) {
                        // The caption limit goes on the route as a path segment. For example, a
                        // limit of 150 gives FullCaption.route + "/150". The toolbar is hidden
                        // after navigating.
                        navController.navigate(ScheduleDetailScreen.FullCaption.route + "/" + captionMaxCount)
                        setToolbarVisibility(false)
                    }
                }


                /// Sound Forum start
                if (selectedTabIndex.value == 0) {
                    // The sound section depends on tab position 0, not on the tab's
                    // VideoPlatformTab value, so reordering tabs moves it.
                    Text(
                        text = stringResource(R.string.tiktok_sound_url),
                        modifier = Modifier.padding(
                            start = spacing.dp,
                            top = 8.dp,
                            end = spacing.dp,
                            bottom = 4.dp
                        ),
                        color = colorResource(
                            ThemeR.color.pg_gray_500,
                        ),
                        fontSize = 12.sp
                    )
                    // Both callbacks forward to the same handler; removing sends null to clear the
                    // sound URL.
                    SoundUrlCard(
                        modifier = Modifier
                            .background(colorResource(id = R.color.white_dark_gray)),
                        isOn = false,
                        elevation = 0.dp,
                        soundUri = soundUrl,
                        onTikTokAppStoreClick = openTiktokApp,
                        bookmarkPreviewState = bookmarkPreviewState,
                        onChangeValue = {
                            onSoundUrlChangeValue(it)
                        },
                        onRemoveClick = {
                            onSoundUrlChangeValue(null)
                        }
                    )
                }
                /// Sound Forum end


                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .background(colorResource(id = R.color.white_dark_gray))
                        .padding(start = spacing.dp, end = spacing.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The boolean from the date component is passed straight to onSwitchSchedule.
                    ScheduleDateComponent(
                        date = scheduleDate,
                        scheduleText = scheduleText,
                        scheduleTooltipText = scheduleTooltipText
                    ) {
                        onSwitchSchedule(it)
                    }
                }
            }
        }
    )
}
