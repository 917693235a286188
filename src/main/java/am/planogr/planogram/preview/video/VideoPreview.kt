/*
 * Previews a scheduled asset: it plays the asset as a video with an upload-cover chip, or shows it
 * as a still image, under a top bar with close, share and swap. The public VideoPreview feeds the
 * view model's state flow into a stateless Preview. It sends Share actions to the caller's
 * callback, sends every other action to the view model, and turns Close effects into the close
 * callback. Choosing swap or cover sets a selection type, which opens a modal sheet. The sheet's
 * pick becomes a Swap or AddCover action, and hiding the sheet clears the type. The inner video
 * view ties its player controller to the lifecycle.
 */
package am.planogr.planogram.preview.video

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.R
import am.planogr.planogram.editor.compose.MediaSelection
import am.planogr.planogram.editor.compose.SingleMediaSelectionSheet
import am.planogr.planogram.utils.video.rememberVideoPlayerController
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.talsalio.android.view.tips.TipData
import com.talsalio.ui.compose.components.ActionItemSpec
import com.talsalio.ui.compose.components.ActionMenu
import com.talsalio.ui.compose.components.Chip
import com.talsalio.ui.compose.components.CloseIcon
import com.talsalio.ui.compose.components.Closer
import com.talsalio.ui.compose.components.PGModalBottomSheet
import com.talsalio.ui.compose.components.PGTooltip
import com.talsalio.ui.compose.components.PGTopAppBar
import com.talsalio.ui.compose.components.toPx
import com.talsalio.ui.compose.extensions.rememberFlowWithLifecycle
import com.talsalio.ui.compose.video.VideoPlayer
import com.talsalio.ui.compose.video.VideoPlayerState
import kotlinx.coroutines.launch

@Composable
fun VideoPreview(
    viewModel: VideoPreviewViewModel,
    close: (Schedule?) -> Unit,
    share: (ScheduleAsset) -> Unit
) {
    Preview(viewModel) {
        // Share never reaches the view model; its asset goes straight to the share callback, while
        // Close, Swap and AddCover are submitted through submitAction.
        if (it is VideoPreviewAction.Share) {
            share(it.asset)
        } else {
            viewModel.submitAction(it)
        }
    }
    // Keyed on the view model, so a different view model restarts collection; the when only reacts
    // to Close, and any other effect type passes through unhandled.
    LaunchedEffect(viewModel) {
        viewModel.uiEffects.collect {
            when (it) {
                is Close -> close(it.schedule)
            }
        }
    }
}

@Composable
private fun Preview(
    model: VideoPreviewViewModel,
    actioner: (VideoPreviewAction) -> Unit
) {
    // Until the first emission, the screen renders VideoPreviewState.Empty.
    Preview(
        state = rememberFlowWithLifecycle(model.state).collectAsState(VideoPreviewState.Empty).value,
        actioner = actioner
    )
}

/**
 * Stateless form that owns the UI-only state: the pending media selection, the snackbar and
 * scaffold states, and the bottom sheet.
 */
@Composable
private fun Preview(
    state: VideoPreviewState,
    actioner: (VideoPreviewAction) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Drives the sheet: null means no selection is pending, while Reel, Video or CoverPhoto
    // decides what the sheet is asked for and which action its pick produces.
    val selectionType = remember { mutableStateOf<MediaSelection?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
    // Every move to Hidden, including a swipe or outside tap, clears selectionType back to null,
    // so choosing the same type again changes the effect key below and reopens the sheet;
    // returning true never blocks the change.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = {
        if (it == ModalBottomSheetValue.Hidden) {
            selectionType.value = null
        }
        true
    })
    // Cover upload is disabled only when the asset is both a reel and auto-posted, e.g. isReel
    // true and isAutoPost false gives enabled; the reason text is left empty when enabled because
    // it is only shown in the disabled tooltip.
    val isUploadCoverEnabled = !state.isReel || !state.isAutoPost
    val uploadCoverDisableReasonMessage = if (isUploadCoverEnabled) "" else
        stringResource(R.string.reels_cover_ig_limitation)

    PGModalBottomSheet(
        sheetState = sheetState,
        sheetContent = {
            SingleMediaSelectionSheet(
                type = selectionType.value ?: MediaSelection.Video,
                assetsSelected = {
                    if (selectionType.value == MediaSelection.CoverPhoto) {
                        actioner(VideoPreviewAction.AddCover(it))
                    } else {
                        actioner(VideoPreviewAction.Swap(it))
                    }
                    scope.launch { sheetState.hide() }
                }
            )
        },
        screenContent = {
            VideoPreviewContent(
                asset = state.asset,
                coverPhoto = state.coverPhoto,
                scaffoldState = scaffoldState,
                onClose = { actioner(VideoPreviewAction.Close) },
                onShare = { actioner(VideoPreviewAction.Share(state.asset)) },
                onSwap = {
                    selectionType.value = if (state.isReel) {
                        // Swap requests Reel media when the current asset is a reel and Video
                        // otherwise, so the replacement keeps the same kind.
                        MediaSelection.Reel
                    } else MediaSelection.Video
                },
                onUploadCover = {
                    selectionType.value = MediaSelection.CoverPhoto
                },
                isUploadCoverEnabled = isUploadCoverEnabled,
                uploadCoverDisableReasonMessage = uploadCoverDisableReasonMessage,
            )
        }
    )
    // Runs whenever the selection changes; a non-null value opens the sheet, and the reset to null
    // on hiding needs no action here.
    LaunchedEffect(selectionType.value) {
        if (selectionType.value != null) {
            sheetState.show()
        }
    }
}


@Composable
private fun PreviewTopBar(
    onClose: () -> Unit,
    onShare: () -> Unit,
    onSwap: () -> Unit
) {
    // The close button is always shown; share and swap live in the action menu and only forward
    // their callbacks.
    PGTopAppBar(
        closer = Closer(show = true, icon = CloseIcon.Close, onClick = onClose),
        actions = {
            ActionMenu(
                items = listOf(
                    ActionItemSpec(
                        name = "Share",
                        icon = rememberVectorPainter(image = Icons.Default.Share),
                        onClick = onShare
                    ),
                    ActionItemSpec(
                        name = "Swap",
                        icon = painterResource(id = R.drawable.ic_swap_black_24dp),
                        onClick = onSwap
                    )
                )
            )
        },
    )
}

@Composable
private fun VideoPreviewContent(
    asset: ScheduleAsset,
    coverPhoto: ScheduleAsset?,
    scaffoldState: ScaffoldState,
    onClose: () -> Unit,
    onShare: () -> Unit,
    onSwap: () -> Unit,
    onUploadCover: () -> Unit,
    isUploadCoverEnabled: Boolean,
    uploadCoverDisableReasonMessage: String,
) {
    // The body branches on asset.isVideo(): videos get the player with the cover chip, and
    // anything else is drawn as a plain image with no cover option.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            PreviewTopBar(
                onClose = onClose,
                onShare = onShare,
                onSwap = onSwap
            )
        },
        snackbarHost = { SnackbarHost(it) },
        content = {
            if (asset.isVideo()) {
                VideoPreview(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it),
                    asset = asset,
                    onUploadCover = onUploadCover,
                    coverPhoto = coverPhoto,
                    isUploadCoverEnabled = isUploadCoverEnabled,
                    uploadCoverDisableReasonMessage = uploadCoverDisableReasonMessage,
                )
            } else {
                ImagePreview(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it),
                    asset = asset
                )
            }
        }
    )
}

@Composable
private fun ImagePreview(
    modifier: Modifier = Modifier,
    asset: ScheduleAsset
) {
    // The asset object itself is passed as Coil request data, loaded through the image loader from
    // the composition.
    val painterState = rememberImagePainter(
        data = asset,
        imageLoader = LocalImageLoader.current
    )
    Image(painter = painterState, contentDescription = null, modifier = modifier)
}

@Composable
private fun VideoPreview(
    modifier: Modifier = Modifier,
    asset: ScheduleAsset,
    coverPhoto: ScheduleAsset?,
    onUploadCover: () -> Unit,
    isUploadCoverEnabled: Boolean,
    uploadCoverDisableReasonMessage: String
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val isTooltipShowing = remember { mutableStateOf(false) }
    val tooltipOffset = remember { mutableStateOf(IntOffset.Zero) }
    // BoxWithConstraints exposes the available size, which becomes the player's viewport as a
    // (height, width) pair in pixels, height first.
    BoxWithConstraints(modifier = modifier.padding(bottom = 16.dp)) {
        val controller = rememberVideoPlayerController(
            state = VideoPlayerState.Idle.copy(
                viewportSize = maxHeight.toPx() to maxWidth.toPx()
            )
        )
        // Built from a nullable cover, so the painter is requested with null data when no cover
        // photo has been chosen.
        val coverPhotoPainter = rememberImagePainter(
            data = coverPhoto,
            imageLoader = LocalImageLoader.current
        )
        // Both assignments run on every recomposition, not only the first, so the controller is
        // handed the current asset and cover painter each time.
        controller.setSource(asset)
        controller.coverPhoto = coverPhotoPainter

        VideoPlayer(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .clickable {
                    // Tapping anywhere on the player asks the controller to show its controls.
                    controller.showControls()
                },
            controller = controller,
            showControls = true,
        )
        // The tooltip sits right above this box, so its offset is the box's negative height
        Box(
            Modifier
                .align(Alignment.BottomStart)
                .onGloballyPositioned {
                    tooltipOffset.value = IntOffset(0, -it.size.height)
                }
        ) {
            // The tooltip is composed only after a tap on the chip while upload is disabled, and
            // dismissing it sets the flag back to false.
            if (isTooltipShowing.value) {
                PGTooltip(
                    alignment = Alignment.BottomCenter,
                    offset = tooltipOffset.value,
                    onDismiss = { isTooltipShowing.value = false },
                    tipData = TipData(uploadCoverDisableReasonMessage),
                    visible = true
                )
            }
            // The chip stays enabled even when upload is disabled, so taps still arrive; the click
            // either opens the cover selection or shows the tooltip with the reason.
            Chip(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .border(1.dp, Color.White, MaterialTheme.shapes.small),
                contentPadding = PaddingValues(8.dp),
                containerColor = Color.Black,
                contentDescription = stringResource(R.string.reel_upload_cover),
                contentColor = Color.White,
                label = stringResource(R.string.reel_upload_cover),
                enabled = true,
                onClick = {
                    if (isUploadCoverEnabled) {
                        onUploadCover()
                    } else isTooltipShowing.value = true
                }
            )
        }
        // Keyed on the controller and lifecycle owner, so the observer is moved if either changes;
        // disposal only unregisters it and does not clear the controller.
        DisposableEffect(controller, lifecycleOwner) {
            val observer = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Releasing the controller is tied to the owner's destruction rather than to
                    // leaving composition.
                    controller.clear()
                }

                override fun onPause(owner: LifecycleOwner) {
                    // Playback pauses on every lifecycle pause; there is no onResume override, so
                    // nothing here restarts it on return.
                    controller.pause()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

}
