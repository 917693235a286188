/*
 * Drives an ExoPlayer for a schedule asset's video on behalf of a Compose video player UI,
 * mirroring playback into a state flow that the UI reads. The player is built lazily when the
 * first PlayerView arrives and is released by clear. setSource may come before or after that,
 * since the chosen Uri is kept in source and applied whenever a player exists. While playing, a
 * coroutine polls the position into the state, and whatever the debouncer emits after showControls
 * hides the controls again.
 */
package am.planogr.planogram.utils.video

import am.planogr.corelib.model.ScheduleAsset

import android.content.Context
import android.net.Uri

import androidx.compose.ui.graphics.toArgb

import coil.compose.ImagePainter

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.talsalio.ui.compose.video.PlaybackState
import com.talsalio.ui.compose.video.VideoPlayerController
import com.talsalio.ui.compose.video.VideoPlayerState
import com.talsalio.ui.compose.video.controls.DraggingProgress
import com.talsalio.ui.compose.video.controls.QuickSeekAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Plays a schedule asset's video (its local file, else its video url) with ExoPlayer and keeps
 * [state] in step with the player. Controls hide themselves a few seconds after they are shown.
 */
class ScheduleAssetVideoPlayerController(
    private val context: Context,
    initialState: VideoPlayerState,
    private val coroutineScope: CoroutineScope
) : VideoPlayerController {

    private val _state = MutableStateFlow(initialState)
    override val state: StateFlow<VideoPlayerState> = _state.asStateFlow()

    override var videoPlayerBackgroundColor: Int = DefaultVideoPlayerBackgroundColor.toArgb()
    override var coverPhoto: ImagePainter? = null

    private var source: Uri? = null
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var positionUpdates: Job? = null
    /**
     * showControls puts into this, and the collector started in init hides the controls for each
     * emission.
     */
    private val controlsHider = FlowDebouncer<Unit>(CONTROLS_TIMEOUT_MS)

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _state.set { copy(isPlaying = isPlaying) }
        }

        // ExoPlayer reports a negative unset duration until it knows the length, so clamping keeps
        // the state at 0 instead.
        override fun onPlaybackStateChanged(playbackState: Int) {
            val exo = player ?: return
            _state.set {
                copy(
                    playbackState = PlaybackState.of(playbackState),
                    duration = exo.duration.coerceAtLeast(0L)
                )
            }
        }
    }

    init {
        coroutineScope.launch { controlsHider.collect { hideControls() } }
    }

    fun setSource(asset: ScheduleAsset?) {
        // A local file wins over the remote url; with neither, or no asset, uri is null and
        // prepare leaves the player empty.
        val uri = asset?.localUri ?: asset?.videoUrl?.let { Uri.parse(it) }
        // The same Uri again is a no-op, so the playback position survives repeated calls.
        if (uri == source) return
        // The first source keeps the position from initialState; switching from one source to
        // another starts the new one at 0, which prepare then seeks to.
        if (source != null) _state.set { copy(currentPosition = 0L) }
        source = uri
        // Without a player yet, the Uri waits in source until playerViewAvailable builds one.
        player?.let { exo -> prepare(exo, uri) }
    }

    override fun setDraggingProgress(draggingProgress: DraggingProgress?) {
        // A null drag leaves the position alone, and the player itself is not seeked here.
        draggingProgress?.let { _state.set { copy(currentPosition = it.finalPosition) } }
    }

    override fun enableGestures(enabled: Boolean) = _state.set { copy(gesturesEnabled = enabled) }

    override fun enableControls(enabled: Boolean) = _state.set { copy(controlsEnabled = enabled) }

    override fun playerViewAvailable(playerView: PlayerView) {
        this.playerView = playerView
        // When the view is replaced, the existing player is reused so playback carries on; only
        // the first call builds the player, listens to it and prepares it.
        val exo = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(listener)
            player = it
            prepare(it, source)
        }
        playerView.player = exo
    }

    override fun previewPlayerViewAvailable(playerView: PlayerView) {
        playerView.player = player
    }

    override fun showControls() {
        _state.set { copy(controlsVisible = true) }
        coroutineScope.launch { controlsHider.put(Unit) }
    }

    override fun hideControls() = _state.set { copy(controlsVisible = false) }

    override fun play() {
        val exo = player ?: return
        // After the end, play restarts from the beginning instead of doing nothing.
        if (exo.playbackState == Player.STATE_ENDED) exo.seekTo(0L)
        exo.play()
        // Starts polling the position; trackPosition ignores the call while a poll is already
        // running.
        trackPosition()
    }

    override fun pause() {
        player?.pause()
    }

    override fun playPauseToggle() {
        if (player?.isPlaying == true) pause() else play()
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
        _state.set { copy(currentPosition = position) }
    }

    override fun previewSeekTo(target: Long) = seekTo(target)

    override fun setQuickSeekAction(action: QuickSeekAction) {
        when (action) {
            QuickSeekAction.forward -> quickSeekForward()
            QuickSeekAction.rewind -> quickSeekRewind()
            QuickSeekAction.none -> Unit
        }
    }

    override fun quickSeekForward() {
        val exo = player ?: return
        // Forward seeking is capped at the duration, e.g. at 55 s of a 60 s video it lands on 60
        // s, not 65 s.
        seekTo((exo.currentPosition + QUICK_SEEK_MS).coerceAtMost(exo.duration.coerceAtLeast(0L)))
    }

    override fun quickSeekRewind() {
        val exo = player ?: return
        // Rewinding stops at the start, e.g. from 4 s it lands on 0, not -6 s.
        seekTo((exo.currentPosition - QUICK_SEEK_MS).coerceAtLeast(0L))
    }

    /**
     * Releases the player but keeps source and state, so a later playerViewAvailable builds a
     * fresh player on the same source and stored position.
     */
    override fun clear() {
        positionUpdates?.cancel()
        playerView?.player = null
        playerView = null
        player?.removeListener(listener)
        player?.release()
        player = null
    }

    override fun reset() {
        player?.let { exo ->
            exo.pause()
            exo.seekTo(0L)
        }
        _state.set { copy(isPlaying = false, currentPosition = 0L, controlsVisible = false) }
    }

    private fun prepare(exo: ExoPlayer, uri: Uri?) {
        // Clearing first means a null uri leaves the player with nothing to play, rather than with
        // the previous video.
        exo.stop()
        exo.clearMediaItems()
        if (uri == null) return
        exo.setMediaItem(MediaItem.fromUri(uri))
        exo.prepare()
        // Resumes from the state's position, which setSource zeroes on a change and clear leaves
        // as it was.
        exo.seekTo(_state.value.currentPosition)
    }

    private fun trackPosition() {
        if (positionUpdates?.isActive == true) return
        positionUpdates = coroutineScope.launch {
            while (isActive) {
                // Stops once clear has released the player.
                val exo = player ?: break
                _state.set { copy(currentPosition = exo.currentPosition) }
                // Stops once playback has paused or ended, but keeps going through buffering,
                // where isPlaying is false yet playback will resume; the last position is
                // published before leaving.
                if (!exo.isPlaying && exo.playbackState != Player.STATE_BUFFERING) break
                delay(POSITION_UPDATE_MS)
            }
        }
    }

    private companion object {
        const val CONTROLS_TIMEOUT_MS = 3_000L
        const val QUICK_SEEK_MS = 10_000L
        const val POSITION_UPDATE_MS = 250L
    }
}
