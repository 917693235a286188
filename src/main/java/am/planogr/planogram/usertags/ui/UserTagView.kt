/*
 * Builds a Compose screen for tagging users on a schedule asset's media. UserTagView reads the
 * view model's tag list and UI state, then draws a media preview with an optional
 * unavailable-tagging banner over it. Below the preview it draws a body chosen by the current
 * state. Every user action goes back to the view model as a UserTagEvent through process(), and
 * the screen redraws from the state and tags the view model then emits. UserTagListView draws the
 * tag rows, and PreviewUserTagView renders the screen for the IDE preview.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.UserTag
import am.planogr.planogram.R
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import com.google.android.material.composethemeadapter.MdcTheme

/**
 * height and width are plain numbers that are turned into dp, not pixels. The media preview takes
 * 70% of the height, so height 1000 gives a 700.dp tall preview at the full width.
 */
@Composable
fun UserTagView(viewModel: UserTagViewModel, height: Int, width: Int) {
    // Delegating with by makes the screen recompose each time the tag flow emits a new list.
    val userTags by viewModel.userTags.collectAsState()
    // When the view model holds no asset, a default ScheduleAsset stands in, so the isVideo()
    // checks below always have an object to call.
    val asset = viewModel.asset ?: ScheduleAsset()
    // The value is read once per recomposition, and each branch below reads the nested state
    // through its value property.
    val uiState = viewModel.uiState.collectAsState().value
    val state = uiState.state
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            UserTagTopBar(
                state.value is UserTagViewModelState.Preview,
                onNavigationIconClick = {
                    if (state.value is UserTagViewModelState.Preview) {
                        // The navigation icon discards only in Preview. In every other state it
                        // sends OnClose, and the save icon always sends OnSave.
                        viewModel.process(UserTagEvent.OnDiscard)
                    } else {
                        viewModel.process(UserTagEvent.OnClose)
                    }
                },
                onSaveIconClick = {
                    viewModel.process(UserTagEvent.OnSave)
                }
            )
        },
    ) { padding ->
        Column {
            // The Box stacks the banner on top of the preview, and BottomStart pins the banner to
            // the preview's lower edge.
            Box {
                // Tags are passed to the preview only in the Tags state and only for non-video
                // assets. Every other case passes an empty list, so the preview receives no tags
                // to draw.
                UserTagMediaPreview(
                    viewModel,
                    width.dp,
                    (height * 0.7).dp,
                    asset,
                    userTags = if (state.value is UserTagViewModelState.Tags && !asset.isVideo()) userTags else emptyList()
                )
                // When tagging is disabled, a full-width row with a warning icon and the
                // unavailable message covers the bottom of the preview.
                if (!viewModel.isTagEnabled()) {
                    Box(
                        Modifier
                            .align(Alignment.BottomStart)
                            .background(colorResource(id = R.color.background_subtle))
                            .fillMaxWidth()
                    ) {
                        Row(
                            Modifier.padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_exclamation_mark),
                                contentDescription = "add",
                                modifier = Modifier
                                    .width(16.dp)
                                    .height(16.dp),
                                tint = colorResource(id = com.talsalio.android.theme.R.color.text_default),
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            Text(
                                text = stringResource(id = R.string.tag_video_carousel_unavailable),
                                color = colorResource(id = com.talsalio.android.theme.R.color.text_default),
                                fontSize = 16.sp,
                            )
                        }
                    }
                }
            }
            // AddTag draws nothing under the preview. Preview and Tags are matched by equality
            // rather than by a type check, unlike AddTag.
            when (state.value) {
                is UserTagViewModelState.AddTag -> { }
                UserTagViewModelState.Preview -> {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(top = 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The heading and the icon below both switch to their disabled colours
                        // when tagging is off, keeping the two in step.
                        Text(
                            stringResource(R.string.user_tag_tag_users),
                            color = colorResource(
                                if (viewModel.isTagEnabled()) {
                                    com.talsalio.android.theme.R.color.text_subtler
                                } else {
                                    com.talsalio.android.theme.R.color.text_disabled
                                }
                            ),
                            fontSize = 24.sp
                        )
                        // The circle is drawn by the background, and clip bounds the click ripple
                        // to it. Because clickable comes after padding, only the inner area around
                        // the icon reacts to touch. While tagging is disabled the tap still
                        // registers but sends no event.
                        Box(
                            Modifier
                                .background(colorResource(id = R.color.background_subtle), CircleShape)
                                .clip(CircleShape)
                                .padding(16.dp)
                                .clickable {
                                    if (viewModel.isTagEnabled()) {
                                        viewModel.process(UserTagEvent.OnSwitchToManageView)
                                    }
                                }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_user_tag),
                                contentDescription = "add",
                                modifier = Modifier
                                    .width(32.dp)
                                    .height(32.dp),
                                tint = colorResource(
                                    if (viewModel.isTagEnabled()) {
                                        com.talsalio.android.theme.R.color.icon_subtler
                                    } else {
                                        com.talsalio.android.theme.R.color.icon_disabled
                                    }
                                ),
                            )
                        }
                    }
                }

                // This branch picks one of four layouts, from whether the tag list is empty and
                // whether the asset is a video.
                UserTagViewModelState.Tags -> {
                    if (userTags.isEmpty()) {
                        // An empty list on a video shows a plus icon and a prompt. An empty list
                        // on a photo shows only a text prompt with no add control.
                        if (asset.isVideo()) {
                            Column(
                                Modifier
                                    .fillMaxSize()
                                    .padding(top = 32.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(
                                    Modifier
                                        .padding(16.dp)
                                        .clickable {
                                            // The video path always sends OnAddUserTag with the
                                            // fixed coordinates 0f, 0f instead of a point on the
                                            // media.
                                            viewModel.process(UserTagEvent.OnAddUserTag(0f, 0f))
                                        }
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_plus_circle),
                                        contentDescription = "add",
                                        modifier = Modifier
                                            .width(32.dp)
                                            .height(32.dp),
                                        tint = colorResource(id = com.talsalio.android.theme.R.color.text_subtle),
                                    )
                                }
                                Text(
                                    stringResource(R.string.user_tag_tap_plus),
                                    fontSize = 24.sp
                                )
                            }
                        } else {
                            // This branch has no clickable element, so tapping here sends no
                            // event.
                            Column(
                                Modifier
                                    .fillMaxSize()
                                    .padding(top = 32.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    stringResource(R.string.user_tag_tap_photo),
                                    fontSize = 24.sp
                                )
                            }
                        }
                    } else {
                        // When tags exist, video assets get a full-width add button above the
                        // list, while photos get only the list. The add button sends the same 0f,
                        // 0f event as the empty-state plus icon.
                        if (asset.isVideo()) {
                            Box(Modifier.padding(16.dp)) {
                                OutlinedButton(
                                    onClick = {
                                        viewModel.process(UserTagEvent.OnAddUserTag(0f, 0f))
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    border = BorderStroke(1.dp, colorResource(id = com.talsalio.android.theme.R.color.text_subtle)),
                                    shape = RoundedCornerShape(50), // = 50% percent
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        contentColor = colorResource(id = com.talsalio.android.theme.R.color.text_subtle)
                                    )
                                ) {
                                    // The icon, an 8.dp gap and the label sit in the button's
                                    // content row, and all three share the subtle text colour of
                                    // the border.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_plus_circle),
                                        contentDescription = "add",
                                        tint = colorResource(id = com.talsalio.android.theme.R.color.text_subtle),
                                        modifier = Modifier.size(18.dp),
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = stringResource(id = R.string.user_tag_add_tag),
                                        color = colorResource(id = com.talsalio.android.theme.R.color.text_subtle),
                                    )
                                }
                            }
                        }
                        // The Scaffold's inner padding is applied only around the list, not to the
                        // preview or to the other branches.
                        Box(Modifier.padding(padding)) {
                            UserTagListView(viewModel, userTags)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps a lazy list of tag rows with 16.dp content padding and 12.dp between rows. Each delete
 * sends the row's position in items, so items must be in the same order as the list the view model
 * deletes from.
 */
@Composable
fun UserTagListView(viewModel: UserTagViewModel, items: List<UserTag>) {
    Column(
        Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // No key is given, so rows are tracked by position. Removing a
            // tag shifts the state of every row below it.
            itemsIndexed(items) { index, userTag ->
                UserTagItem(item = userTag, onDeleteItemClick = { viewModel.process(UserTagEvent.OnDelete(index)) })
            }
        }
    }
}

/**
 * Renders the screen inside MdcTheme with a view model built from an empty SavedStateHandle. The
 * arguments are height 500 and width 1000, so the media preview is 1000.dp wide and 350.dp tall.
 */
@Preview
@Composable
fun PreviewUserTagView() {
    MdcTheme {
        UserTagView(
            UserTagViewModel(SavedStateHandle()),
            500,
            1000
        )
    }
}
