/*
 * Compose helpers for a video player controller. `rememberVideoPlayerController` binds a
 * controller to the current context and to a coroutine scope tied to the composition. Its saver
 * keeps only the `VideoPlayerState`, so the controller can be rebuilt after recreation. The file
 * also holds a `MutableStateFlow` update helper and a default image painter.
 */
package am.planogr.planogram.utils.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import com.talsalio.ui.compose.video.VideoPlayerState
import com.talsalio.ui.compose.video.currentState

import kotlinx.coroutines.flow.MutableStateFlow

internal val DefaultVideoPlayerBackgroundColor = Color.Black

@Composable
fun rememberVideoPlayerController(
  state: VideoPlayerState = VideoPlayerState.Idle
): ScheduleAssetVideoPlayerController {
  val context = LocalContext.current
  val coroutineScope = rememberCoroutineScope()

  // `context` and `coroutineScope` are keys, so if either changes, a new controller is built.
  return rememberSaveable(
    context,
    coroutineScope,
    saver = object : Saver<ScheduleAssetVideoPlayerController, VideoPlayerState> {
      override fun restore(value: VideoPlayerState): ScheduleAssetVideoPlayerController? {
        return ScheduleAssetVideoPlayerController(context, value, coroutineScope)
      }

      // Only the player state is saved; `restore` rebuilds the controller with the context and
      // scope captured in this composition.
      override fun SaverScope.save(value: ScheduleAssetVideoPlayerController): VideoPlayerState?
        = value.currentState { this }
    }
  ) {
    // The `state` argument is used only on first creation; after restoration, the saved value
    // takes its place.
    ScheduleAssetVideoPlayerController(context, state, coroutineScope)
  }
}

// Replaces the flow's value with the result of applying block to the current value.
internal inline fun <T> MutableStateFlow<T>.set(block: T.() -> T) {
  value = value.block()
}

@Composable
internal fun getDefaultPainter(): ImagePainter {
  return rememberImagePainter(ImageRequest.Builder(LocalContext.current).data(null).build())
}
