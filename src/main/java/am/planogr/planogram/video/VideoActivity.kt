/*
 * Plays one video, whose URL comes in as an intent extra, in an ExoPlayer view, and switches
 * between immersive full screen and visible system bars. Each onStart reads the URL, builds a
 * player with a progressive media source, binds it to the view and starts playback; each onStop
 * releases that player. As the activity is the player's listener, its callbacks set the progress
 * bar's visibility, close the screen on an error, and drive immersive mode. Immersive mode hangs
 * on the shared flag: toggleImmersive shows or hides according to it and then inverts it.
 * onIsPlayingChanged sets the flag to the play state before toggling, and taps on the view toggle
 * it again.
 */
package am.planogr.planogram.video

import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityVideoBinding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class VideoActivity : BaseToolbarActivity<ActivityVideoBinding>(),
    Player.Listener {

    companion object {

        const val EXTRA_VIDEO_URL: String = "video_url"

        /**
         * Callers should start the activity through this, because when the extra is missing,
         * onStart builds no player and the view stays empty.
         */
        fun newIntent(caller: Context, videoUrl: String): Intent {
            return Intent(caller, VideoActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_URL, videoUrl)
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityVideoBinding =
        ActivityVideoBinding::inflate

    /**
     * Assigned anew in each initializePlayer call, so it stays unassigned when no URL extra was
     * given.
     */
    private lateinit var simpleExoplayer: SimpleExoPlayer

    /**
     * When true, the next toggleImmersive enters immersive mode; each toggle inverts it.
     */
    private var flag = false

    /**
     * Built once, on the first media source, with the given user agent string, and reused for
     * later onStart cycles.
     */
    private val dataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(this, "talsalio-video-view")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home is the close button set up by updateToolbar, so it ends the activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun updateToolbar() {
        setToolbarTitle("")
        showCloseButton()
        setToolbarElevation(Constants.ELEVATION_DOWN)
    }

    override fun onStart() {
        super.onStart()
        // Read in onStart, not onCreate, because onStop releases the player and it must be built
        // again when the activity returns.
        val videoUrl: String? = intent.getStringExtra(EXTRA_VIDEO_URL)
        videoUrl?.let {
            initializePlayer(it)
        }
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    private fun initializePlayer(videoUrl: String) {
        simpleExoplayer = SimpleExoPlayer.Builder(this).build()
        preparePlayer(videoUrl)
        binding.exoPlayer.player = simpleExoplayer
        simpleExoplayer.playWhenReady = true
        simpleExoplayer.addListener(this)
        // Taps flip immersive mode through the same flag that play state changes set.
        binding.exoPlayer.setOnClickListener {
            toggleImmersive()
        }
    }

    /**
     * A progressive source plays a single media file and is not meant for adaptive streams.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }

    private fun preparePlayer(videoUrl: String) {
        val uri = Uri.parse(videoUrl)
        val mediaSource = buildMediaSource(uri)
        simpleExoplayer.setMediaSource(mediaSource)
        simpleExoplayer.prepare()
    }

    private fun releasePlayer() {
        // Without this guard, onStop would throw when no URL extra was present and the player was
        // never built.
        if (::simpleExoplayer.isInitialized) simpleExoplayer.release()
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        error.printStackTrace()
        Toast.makeText(this, R.string.err_unable_to_play_video, Toast.LENGTH_SHORT).show()
        // Any playback error closes the screen after the toast, with no retry.
        finish()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The bar shows only while buffering; STATE_IDLE leaves it as it is.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            Player.STATE_READY -> {
                binding.progressBar.visibility = View.GONE
            }
            Player.STATE_ENDED -> {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Example: when playback starts, the flag becomes true, the toggle goes immersive and sets
        // the flag to false, so the next tap brings the bars back; on pause, the flag becomes
        // false, the bars show and the flag turns true.
        flag = isPlaying
        toggleImmersive()
    }

    fun toggleImmersive() {
        if (flag) {
            showImmersive()
        } else {
            hideImmersive()
        }
        flag = !flag
    }

    fun showImmersive() {
        // Newer API levels hide the bars through the insets controller; older ones fall back to
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(
                window,
                binding.mainLayout
            ).let { controller ->
                controller.hide(
                    WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
                )
                // A swipe shows the bars for a moment, and then they hide again.
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Each flag is a separate bit, so adding them gives the same value as or-ing them.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE +
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION +
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN +
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY +
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION +
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        supportActionBar?.hide()
    }

    fun hideImmersive() {
        // The layout fits inside the system bars again on every API level, which undoes the
        // non-fitting layout of showImmersive.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, binding.mainLayout).show(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
        )
        supportActionBar?.show()
    }
}
