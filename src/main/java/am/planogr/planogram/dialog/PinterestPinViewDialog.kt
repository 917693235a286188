/*
 * Shows the details of a scheduled Pinterest pin in an alert dialog: its media, board,
 * description, link, schedule status, error, video review state and metrics. The pin comes from
 * the secondary constructor or forPin(). onCreate inflates the view binding, and show() then fills
 * the views from the current pin through updateForPin, whose helpers also hide sections that have
 * no data. Because filling happens only inside show(), a pin set while the dialog is visible
 * appears only on the next show() call. Tapping the root view closes the dialog.
 */
package am.planogr.planogram.dialog

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.PinterestVideoStatus
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.planogram.R
import am.planogr.planogram.databinding.DialogPinterestPinBinding
import am.planogr.planogram.schedule.clean.view.details.loadInto
import am.planogr.planogram.utils.RoundedCornersTransformation
import am.planogr.planogram.utils.extensions.getColorFromAttr
import am.planogr.planogram.utils.extensions.isNullEmptyOrNullString
import am.planogr.planogram.utils.extensions.setTextClickable
import am.planogr.planogram.utils.extensions.withoutScheme
import com.talsalio.ui.px

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.Toast

import androidx.core.content.ContextCompat

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import java.io.File

class PinterestPinViewDialog(context: Context) : AlertDialog(context) {

    /**
     * Assigned in onCreate, and any access before the dialog is first created throws, which is why
     * view updates start only from show().
     */
    lateinit var binding: DialogPinterestPinBinding
    var pin: SchedulePinterest? = null
        private set
    private var inflated: Boolean = false

    constructor(schedule: SchedulePinterest, context: Context) : this(context) {
        this.pin = schedule
    }

    fun forPin(value: SchedulePinterest?) {
        this.pin = value
    }

    /**
     * Fills the views only when a pin is set; with no pin the layout stays as inflated.
     */
    private fun setInflated(value: Boolean) {
        inflated = value
        if (inflated && pin != null) {
            updateForPin(pin!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPinterestPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.pinDialogRoot.setOnClickListener {
            dismiss()
        }

        setCancelable(true)
    }

    override fun show() {
        // The framework runs onCreate on the first show, so the binding exists by the time
        // setInflated fills it.
        super.show()
        setInflated(true)
    }

    private fun updateForPin(pin: SchedulePinterest) {
        loadAsset(pin)
        updateBoardName(pin.board?.name)
        updateDescription(pin.description)
        updateLink(pin.sourceUrl)
        updateStatus(pin)
        showErrorIfNeeded(pin)
        showMetricsIfAvailable(pin)
        // Redraws the root after the helpers above have changed visibilities and text.
        binding.pinDialogRoot.invalidate()
        showVideoStatus(pin.videoReviewStatus)
    }

    private fun showVideoStatus(status: PinterestVideoStatus?) {
        // Processing and reviewing use the theme's primary colour, and the two failure states use
        // red. A null or any other status hides the label and clears its text.
        val text = when (status) {
            PinterestVideoStatus.PROCESSING -> {
                binding.videoReviewStatus.visibility = View.VISIBLE
                binding.videoReviewStatus.setTextColor(context.getColorFromAttr(android.R.attr.colorPrimary))
                context.getString(R.string.pinterest_video_processing)
            }
            PinterestVideoStatus.PROCESSING_FAILED -> {
                binding.videoReviewStatus.visibility = View.VISIBLE
                binding.videoReviewStatus.setTextColor(context.getColor(R.color.colorPGRed))
                context.getString(R.string.pinterest_video_failed)
            }
            PinterestVideoStatus.REVIEWING -> {
                binding.videoReviewStatus.visibility = View.VISIBLE
                binding.videoReviewStatus.setTextColor(context.getColorFromAttr(android.R.attr.colorPrimary))
                context.getString(R.string.pinterest_video_reviewing)
            }
            PinterestVideoStatus.REVIEWING_FAILED -> {
                binding.videoReviewStatus.visibility = View.VISIBLE
                binding.videoReviewStatus.setTextColor(context.getColor(R.color.colorPGRed))
                context.getString(R.string.pinterest_video_reviewing_failed)
            }
            else -> {
                binding.videoReviewStatus.visibility = View.GONE
                ""
            }
        }
        binding.videoReviewStatus.text = text
    }

    private fun loadAsset(schedule: SchedulePinterest) {
        // An image URL pointing to an mp4 means the pin is a video
        val isVideo = schedule.imageUrl?.contains("mp4")
        // isVideo is a nullable Boolean: a null imageUrl makes it null, so neither branch runs and
        // no media is loaded.
        if (isVideo == true) {
            // Copies the pin URL into the display asset so the video loader fetches that file. The
            // safe call means nothing is copied when displayAsset is null.
            schedule.displayAsset?.videoUrl = schedule.imageUrl
            AssetManager.getInstance().loadOriginalVideo(schedule.displayAsset, object : AssetManager.VideoLoaderCallbacks {
                override fun onLoadFailed(error: Failure) {}

                override fun onLoadComplete(loadedVideo: File) {
                    // Playback is set up only once the file is local. Any exception is caught and
                    // printed instead of propagating out of the callback.
                    try {
                        binding.pinVideo.visibility = View.VISIBLE
                        val mediaController = MediaController(context)
                        mediaController.setAnchorView(binding.pinVideo)
                        binding.pinVideo.setMediaController(mediaController)
                        val video = Uri.fromFile(loadedVideo)
                        binding.pinVideo.setVideoURI(video)
                        binding.pinVideo.requestFocus()
                        binding.pinVideo.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, { loaded, total ->
                val percentage: Int = loaded * 100 / total
            })
        } else if (isVideo == false) {
            schedule.displayAsset?.let {
                // Images are drawn with all four corners rounded by 5.px.
                it.loadInto(binding.pinImage, RoundedCornersTransformation(5.px, cornerType = RoundedCornersTransformation.CornerType.ALL))
            }
        }
    }

    private fun updateBoardName(name: String?) {
        // Hidden when isNullEmptyOrNullString holds for the trimmed name, but the text is set from
        // the untrimmed value either way.
        binding.boardName.visibility = if (name?.trim()?.toString().isNullEmptyOrNullString()) View.GONE else View.VISIBLE
        binding.boardName.text = name
    }

    private fun updateDescription(name: String?) {
        // The description, its divider and its label share one visibility, so the section appears
        // or disappears as a unit.
        val visibility = if (name?.trim()?.toString().isNullEmptyOrNullString()) View.GONE else View.VISIBLE
        binding.description.visibility = visibility
        binding.descriptionDivider.visibility = visibility
        binding.descriptionLabel.visibility = visibility
        binding.description.text = name
    }

    private fun updateLink(name: String?) {
        // OkHttp returns null unless the string is a well-formed http or https URL. Text without a
        // scheme, such as example.com/a, therefore hides the whole link section and leaves the old
        // link text unchanged.
        val url = name?.toHttpUrlOrNull()
        val visibility = if (url == null) View.GONE else View.VISIBLE
        binding.link.visibility = visibility
        binding.linkDivider.visibility = visibility
        binding.linkLabel.visibility = visibility
        if (url != null) {
            // The visible text drops the scheme, while a click opens the full parsed URL.
            val urlNoScheme = url.withoutScheme()
            binding.link.text = urlNoScheme
            binding.link.setTextClickable(true, binding.link.text, ContextCompat.getColor(context, R.color.pinterest_link)) {
                val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url.toString())
                )
                // The new-task flag lets startActivity succeed from a context that is not an
                // Activity.
                browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    context.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    // When no app can handle the URL, the error is printed and a short toast is
                    // shown instead.
                    e.printStackTrace()
                    Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    private fun updateStatus(pin: SchedulePinterest) {
        val status = pin.status
        // Status 3 uses the posted label and status 1 the scheduled label, both showing the
        // formatted schedule date. Any other value hides the label, the date and the divider,
        // leaving the label text as it was.
        if (status == 3) {
            binding.statusLabel.text = context.getString(R.string.pinterest_pinview_posted_label)
            binding.status.text = pin.getFormattedScheduleDate()
            binding.statusLabel.visibility = View.VISIBLE
            binding.status.visibility = View.VISIBLE
            binding.statusDivider.visibility = View.VISIBLE
        } else if (status == 1) {
            binding.statusLabel.text = context.getString(R.string.pinterest_pinview_scheduled_label)
            binding.status.text = pin.getFormattedScheduleDate()
            binding.statusLabel.visibility = View.VISIBLE
            binding.status.visibility = View.VISIBLE
            binding.statusDivider.visibility = View.VISIBLE
        } else {
            binding.status.visibility = View.GONE
            binding.statusDivider.visibility = View.GONE
            binding.statusLabel.visibility = View.GONE
        }
    }

    private fun showErrorIfNeeded(pin: SchedulePinterest) {
        binding.failPostMessage.visibility = if (pin.isStatusError) View.VISIBLE else View.GONE
    }

    private fun showMetricsIfAvailable(pin: SchedulePinterest) {
        binding.impressions.visibility = if (pin.metrics != null) View.VISIBLE else View.GONE
        // Metrics are passed on even when null, so the view gets the cleared value as well as
        // being hidden.
        binding.impressions.metrics = pin.metrics
    }
}
