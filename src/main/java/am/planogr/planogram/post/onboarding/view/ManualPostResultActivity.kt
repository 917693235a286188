/*
 * Shows the result screen after a schedule is handed off for manual posting and asks the user
 * whether posting worked. The first asset is shown as the loaded image, or for videos as a
 * thumbnail of the downloaded file. For regular posts, onCreate starts the Onboard flow, and its
 * success launches Instagram; the success button then marks the schedule posted through
 * ManualPostViewModel, broadcasts it and shows history before closing the task. For video platform
 * posts onboarding is skipped and the screen only returns a result to its caller. The
 * isVideoPlatformPost flag, set once in onCreate, picks the branch in each later handler.
 */
package am.planogr.planogram.post.onboarding.view

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.planogram.BaseViewBindingActivity
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.manualpost.ManualPostOnboarding
import am.planogr.planogram.activityresult.manualpost.NoOpManualPostOnboardingDispatcher
import am.planogr.planogram.activityresult.manualpost.Onboard
import am.planogr.planogram.activityresult.manualpost.ShowHistory
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.databinding.ActivityManualPostResultBinding
import am.planogr.planogram.post.onboarding.repository.PostOnboardingRepositoryImpl
import am.planogr.planogram.post.onboarding.usecases.TrackPostedScheduleUseCase
import am.planogr.planogram.post.onboarding.usecases.TrackSuccessfulOnboardingUseCase
import am.planogr.planogram.post.onboarding.usecases.UpdateScheduleUseCase
import am.planogr.planogram.utils.IntentUtils
import am.planogr.planogram.utils.OriginalImageLoader

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Callback

import java.io.File

class ManualPostResultActivity : BaseViewBindingActivity<ActivityManualPostResultBinding>() {

    companion object {
        const val EXTRA_SCHEDULE = "schedule"
        const val EXTRA_SHARE_URI = "shareUri"
        const val EXTRA_OVERRIDE_KEY = "overrideKey"
        /**
         * Only ever put on the result intent when a video platform post is retried; newIntent
         * never sets it.
         */
        const val EXTRA_REPEAT_POST = "repeatPost"

        @JvmStatic
        fun newIntent(caller: Context?, schedule: Schedule, uri: Uri?, overrideKey: String?): Intent {
            return Intent(caller, ManualPostResultActivity::class.java).apply {
                putExtra(EXTRA_SCHEDULE, schedule)
                putExtra(EXTRA_SHARE_URI, uri)
                putExtra(EXTRA_OVERRIDE_KEY, overrideKey)
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityManualPostResultBinding = ActivityManualPostResultBinding::inflate

    /**
     * A missing or non-Schedule extra falls back to a default Schedule, so schedule is never null.
     */
    private val schedule by lazy { intent.extras?.getParcelable<Parcelable>(EXTRA_SCHEDULE) as? Schedule ?: Schedule() }
    /**
     * Falls back to a parsed Uri instead of null, so shareToInstagram always has a non-null value
     * to pass.
     */
    private val shareUri by lazy { intent.extras?.getParcelable<Parcelable>(EXTRA_SHARE_URI) as? Uri ?: Uri.parse("") }
    private val overrideKey by lazy { intent.extras?.getString(EXTRA_OVERRIDE_KEY) }
    private val repository by lazy { PostOnboardingRepositoryImpl() }
    /**
     * ViewModelProvider returns the existing instance after a configuration change, so the factory
     * lambda, and with it the three use cases sharing one repository, only runs when none exists
     * yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            ManualPostViewModel.create(UpdateScheduleUseCase(repository), TrackPostedScheduleUseCase(repository), TrackSuccessfulOnboardingUseCase(repository))
        }).get(ManualPostViewModel::class.java)
    }

    /**
     * Taken from the image view after a successful image load; stays null for videos and failed
     * loads.
     */
    private var loadedBitmap: Bitmap? = null
    private var isVideoPlatformPost = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three checks must pass: a schedule flagged for the video platform that is not a
        // video, or any schedule while the server setting is off, takes the regular Instagram
        // path.
        if (schedule.isVideoPlatformPost && schedule.isVideo && SharedPreferencesManager.getInstance().serverSettings.isVideoPlatformEnabled()) {
            isVideoPlatformPost = true
            binding.description.setText(R.string.manual_post_tiktok_description)
        }

        if (!isVideoPlatformPost) {
            startOnboarding()
        }
        adjustFrameSize()

        binding.imageVideoIcon.visibility = if (schedule.isVideo) View.VISIBLE else View.GONE
        binding.imageCarouselIcon.visibility = if (schedule.isImage && schedule.isMulti()) View.VISIBLE else View.GONE



        if (schedule.isImage) {
            // Only the first asset is shown, even for carousels, which just get the carousel icon.
            OriginalImageLoader.getInstance().load(this, schedule.assets[0], binding.imageSchedule, object : Callback {
                override fun onSuccess() {
                    binding.imageSchedule?.let {
                        if (it.drawable != null) {
                            loadedBitmap = (binding.imageSchedule.drawable as BitmapDrawable).bitmap
                        }
                    }
                }

                override fun onError(e: Exception) = onAssetLoadFailed()
            })
        } else if (schedule.isVideo) {
            hideProgress()
            AssetManager.getInstance().loadOriginalVideo(schedule.assets[0], object : AssetManager.VideoLoaderCallbacks {
                override fun onLoadComplete(loadedVideo: File) {
                    // The thumbnail is built from the local file path, so it only appears after
                    // the full video has been downloaded.
                    val bitmap = ThumbnailUtils.createVideoThumbnail(loadedVideo.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND)
                    binding.imageSchedule.setImageBitmap(bitmap)
                }

                override fun onLoadFailed(error: Failure) = onAssetLoadFailed()
            }, null)
        }
        // Failure does not close the screen directly; the dialog decides between leaving and
        // retrying.
        binding.buttonFail.setOnClickListener {
            presentRetryDialog()
        }
        // Video platform posts report success to the caller; regular posts are recorded as posted
        // before the screen closes.
        binding.buttonSuccess.setOnClickListener {
            if (isVideoPlatformPost) {
                setResult(RESULT_OK)
                finish()
            } else {
                finishOnboarding()
            }
        }
    }

    /**
     * Stories get a 9:16 frame by cloning the root's constraints, changing the image's ratio and
     * applying them back; other schedules keep the layout's ratio.
     */
    private fun adjustFrameSize() {
        if (schedule.isStory) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.setDimensionRatio(binding.imageSchedule.id, "9:16")
            constraintSet.applyTo(binding.root)
        }
    }

    private fun startOnboarding() {
        // Only onSuccess is overridden, so Instagram is opened only when the onboarding step
        // reports success.
        ManualPostOnboarding(this, Onboard(schedule)).start(object : NoOpManualPostOnboardingDispatcher() {
            override fun onSuccess(result: Boolean?) {
                super.onSuccess(result)
                shareToInstagram()
            }
        })
    }

    /**
     * markAsPosted starts an asynchronous update behind a blocking dialog, so tracking and the
     * ShowHistory step run while it is still in flight; the task closes once ShowHistory succeeds.
     */
    private fun finishOnboarding() {
        markAsPosted()
        viewModel.trackSuccessfulOnboarding(schedule)
        ManualPostOnboarding(this, ShowHistory).start(object : NoOpManualPostOnboardingDispatcher() {
            override fun onSuccess(result: Boolean?) {
                super.onSuccess(result)
                finishAndRemoveTask()
            }
        })
    }

    /**
     * Shared by both the image and the video loader callbacks; a light gray fill replaces the
     * missing preview.
     */
    fun onAssetLoadFailed() {
        hideProgress()
        binding.imageSchedule.setImageResource(am.planogr.corelib.R.color.colorLightGray)
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

    /**
     * Any exception from building or starting the intent, such as no app able to handle it, is
     * logged and reported as non-fatal, and the user stays on this screen.
     */
    private fun shareToInstagram() {
        try {
            // The helper returns a pair and only its intent part is used here.
            val intent = IntentUtils.getInstagramLaunchIntent(this, schedule, shareUri).first
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            GoogleAnalyticsManager.sendNonFatalException("PostActivity:Fail to open IG", NonFatalThrowable())
        }
    }

    private fun markAsPosted() {
        showBlockingProgressDialog(R.string.loading)
        // The callback fires for both success and failure, so the progress dialog is always
        // dismissed and the broadcast is sent either way.
        viewModel.markAsPosted(schedule, overrideKey) {
            notifyPostedSchedule(schedule)
            hideProgress()
        }
    }

    private fun notifyPostedSchedule(schedule: Schedule) {
        // Sets a global reload flag in addition to the broadcast; setPackage limits delivery to
        // receivers in this app.
        Constants.doReload = true
        val intent = Intent("action_post_schedule")
        intent.putExtra("action_post_schedule_extra", schedule)
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun presentRetryDialog() {
        // The negative button leaves and the positive one retries; for video platform posts both
        // return RESULT_CANCELED, and only a retry carries EXTRA_REPEAT_POST = true so the caller
        // can tell the two apart.
        val message = if (isVideoPlatformPost) R.string.finish_posting_message_tiktok else R.string.finish_posting_message
        MaterialAlertDialogBuilder(this)
                .setTitle(R.string.finish_posting)
                .setMessage(message)
                .setNegativeButton(R.string.maybe_later) { dialog, _ ->
                    dialog.dismiss()
                    if (isVideoPlatformPost) {
                        setResult(RESULT_CANCELED)
                        finish()
                    } else {
                        finishAndRemoveTask()
                    }
                }
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    if (isVideoPlatformPost) {
                        val intent = Intent()
                        intent.putExtra(EXTRA_REPEAT_POST, true)
                        setResult(RESULT_CANCELED, intent)
                        finish()
                    } else {
                        // Regular posts retry by running the onboarding again, which reopens
                        // Instagram on success.
                        startOnboarding()
                    }
                }
                .create()
                .show()
    }
}
