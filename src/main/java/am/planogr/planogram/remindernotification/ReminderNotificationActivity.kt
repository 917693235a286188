/*
 * Shows the reminder screen with Compose and turns the view model's effects into platform shares,
 * dialogs and finishing. The view model is built from three intent extras (group id, social set,
 * date), which newIntent writes and the lazy properties read back. Each time the activity resumes,
 * it asks the view model to fetch platform posts. The view model answers with effects that
 * renderViewEffect sends to share helpers, progress dialogs or message dialogs. Every share helper
 * first copies the caption to the clipboard and shows a toast, then opens the target app or a
 * chooser.
 */
package am.planogr.planogram.remindernotification

import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGComposeActivity
import am.planogr.planogram.remindernotification.components.ContentLayout
import am.planogr.planogram.remindernotification.repository.ReminderNotificationRepository
import am.planogr.planogram.remindernotification.repository.impl.ReminderNotificationRepositoryImpl
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.Finish
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.HideProgressDialog
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToFacebook
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToInstagram
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToLinkedin
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToPinterest
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToTikTok
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToTwitter
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToYoutube
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShowProgressDialog
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent.FetchPlatformPosts
import am.planogr.planogram.remindernotification.ui.ReminderNotificationState
import am.planogr.planogram.remindernotification.ui.ReminderNotificationViewModel
import am.planogr.planogram.remindernotification.ui.ReminderNotificationViewModelFactory
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.IntentUtils
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepositoryImpl
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi
import com.bytedance.sdk.open.tiktok.base.MediaContent
import com.bytedance.sdk.open.tiktok.base.VideoObject
import com.bytedance.sdk.open.tiktok.share.Share
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.ui.compose.utils.withMdcTheme

class ReminderNotificationActivity :
    PGComposeActivity<ReminderNotificationState, ReminderNotificationEvent, ReminderNotificationEffect, ReminderNotificationViewModel>() {
    /**
     * Stays null until onCreate runs; shareToTikTok dereferences it with !!, so share effects must
     * arrive only after onCreate.
     */
    private var tiktokOpenApi: TikTokOpenApi? = null

    /**
     * Read lazily, so the intent is in place by first access; a missing extras bundle or key gives
     * an empty string.
     */
    private val socialSet: String by lazy { intent.extras?.getString(EXTRA_SOCIAL_SET) ?: "" }
    private val date: String by lazy { intent.extras?.getString(EXTRA_DATE) ?: "" }
    /**
     * getInt returns 0 when the bundle exists but lacks the key; -1 results only when the intent
     * has no extras at all.
     */
    private val groupId: Int by lazy { intent.extras?.getInt(EXTRA_GROUP_ID) ?: -1 }

    private val repository: ReminderNotificationRepository by lazy { ReminderNotificationRepositoryImpl() }
    private val repositoryScheduleDetail: PlatformScheduleDetailRepository by lazy { PlatformScheduleDetailRepositoryImpl() }
    /**
     * viewModels keeps the model in the activity's ViewModelStore, so this factory and the lazy
     * inputs above are used only when no model exists yet, not after a configuration change.
     */
    override val viewModel: ReminderNotificationViewModel by viewModels {
        ReminderNotificationViewModelFactory(
            applicationContext,
            repository,
            repositoryScheduleDetail,
            groupId,
            socialSet,
            date
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before the content is set, so a TikTok share effect finds the API ready.
        tiktokOpenApi = TikTokOpenApiFactory.create(this);

        withMdcTheme { _, _ ->
            ContentLayout(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()

        // Placed in onResume rather than onCreate so posts are fetched again whenever the screen
        // returns to the foreground, such as after coming back from a share target app.
        viewModel.process(FetchPlatformPosts)
    }

    /**
     * Left empty because the Compose content receives the view model itself.
     */
    override fun renderViewState(viewState: ReminderNotificationState) {
    }

    override fun renderViewEffect(effect: ReminderNotificationEffect) {
        // Facebook, Twitter and LinkedIn all go through the generic share chooser, while the other
        // platforms use app-specific intents; any effect not listed is ignored.
        when (effect) {
            is Finish -> finish()
            is ShareToTikTok -> shareToTikTok(effect.uri, effect.toClipboard, effect.tooltipResId)
            is ShareToInstagram -> shareToInstagram(effect.schedule, effect.uri, effect.toClipboard, effect.tooltipResId)
            is ShareToYoutube -> shareToYoutube(effect.uri, effect.toClipboard, effect.tooltipResId)
            is ShareToPinterest -> shareToPinterest(effect.toClipboard, effect.tooltipResId)
            is ShareToFacebook -> shareMedia(effect.uri, effect.isVideo, effect.toClipboard, effect.tooltipResId)
            is ShareToTwitter -> shareMedia(effect.uri, effect.isVideo, effect.toClipboard, effect.tooltipResId)
            is ShareToLinkedin -> shareMedia(effect.uri, effect.isVideo, effect.toClipboard, effect.tooltipResId)

            is ShowProgressDialog -> showProgress(effect.messageId)
            is HideProgressDialog -> hideProgress()
            is ReminderNotificationEffect.DisplayDialogWithResAndEvent -> displayDialogWithEvent(
                effect.titleId, effect.messageId, effect.okLabelId, effect.cancelLabelId, effect.eventOk, effect.eventCancel
            )
            is ReminderNotificationEffect.DisplayDialogWithRes -> {
                // The single button only dismisses the dialog and sends no event back to the view
                // model.
                MaterialAlertDialogBuilder(this)
                    .setTitle(effect.titleId)
                    .setMessage(effect.messageId)
                    .setPositiveButton(effect.okLabelId) { di, _ -> di.dismiss() }
                    .show()
            }
            else -> {}
        }
    }

    private fun displayDialogWithEvent(
        titleId: Int,
        messageId: Int,
        okLabelId: Int,
        cancelLabelId: Int,
        eventOk: ReminderNotificationEvent?,
        eventCancel: ReminderNotificationEvent?
    ) {
        // Each button dismisses the dialog and then forwards its event to the view model; a null
        // event makes that button only close the dialog.
        showMessageDialog(
            titleId,
            messageId,
            okLabelId,
            { di, _ ->
                di?.dismiss()
                eventOk?.let {
                    viewModel.process(it)
                }
            },
            cancelLabelId,
            { di, _ ->
                di?.dismiss()
                eventCancel?.let {
                    viewModel.process(it)
                }
            }
        )
    }

    private fun showProgress(messageId: Int) {
        // Delegates to the base activity's blocking dialog, which stays up until a
        // HideProgressDialog effect calls hideProgress.
        showBlockingProgressDialog(messageId)
    }

    private fun copyToClipboard(toClipboard: String, tooltipResId: Int) {
        // Called first by every share path, so the caption is already on the clipboard when the
        // target app opens and the user can paste it there.
        AppUtils.copyCaptionToClipboard(this, toClipboard)
        Toast.makeText(this, tooltipResId, Toast.LENGTH_LONG).show();
    }


    private fun shareToPinterest(toClipboard: String, tooltipResId: Int) {
        copyToClipboard(toClipboard, tooltipResId)

        // Any exception from launching, such as the app not being installed, is caught, reported
        // as non-fatal and shown as a toast.
        try {
            startActivity(IntentUtils.getPinterestIntent(this))
        } catch (e: Exception) {
            e.printStackTrace()
            GoogleAnalyticsManager.sendNonFatalException("PostActivity:Fail to open IG", NonFatalThrowable())
            Toast.makeText(this, R.string.error_open_pinterest, Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToYoutube(uri: Uri, toClipboard: String, tooltipResId: Int) {
        copyToClipboard(toClipboard, tooltipResId)

        // Same flow as Pinterest, except that the media uri is passed into the launch intent.
        try {
            startActivity(IntentUtils.getYoutubeIntent(this, uri))
        } catch (e: Exception) {
            e.printStackTrace()
            GoogleAnalyticsManager.sendNonFatalException("PostActivity:Fail to open IG", NonFatalThrowable())
            Toast.makeText(this, R.string.error_open_youtube, Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToTikTok(uri: Uri, toClipboard: String, tooltipResId: Int) {
        copyToClipboard(toClipboard, tooltipResId)

        //share video
        if (! AppUtils.isTiktokInstalled(this)) {
            // The caption has already been copied at this point, even though no share follows.
            Toast.makeText(this, R.string.tiktok_not_installed, Toast.LENGTH_LONG).show()
            return
        }
        val request = Share.Request()
        // The video is sent only when the installed TikTok supports file-provider paths; the uri
        // string is the single entry in the path list.
        if (tiktokOpenApi!!.isShareSupportFileProvider()) {
            val mediaContent = MediaContent()
            val videoObject = VideoObject()
            val paths = ArrayList<String>()
            paths.add(uri.toString())
            videoObject.mVideoPaths = paths
            mediaContent.mMediaObject = videoObject
            request.mMediaContent = mediaContent

            tiktokOpenApi!!.share(request)
        } else {
            Toast.makeText(this, R.string.tiktok_unsupported_version, Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToInstagram(schedule: Schedule, uri: Uri, toClipboard: String, tooltipResId: Int) {
        copyToClipboard(toClipboard, tooltipResId)

        try {
            // The helper returns a pair, and only its first element, the Intent, is launched.
            startActivity(IntentUtils.getInstagramLaunchIntent(this, schedule, uri).first)
        } catch (e: Exception) {
            e.printStackTrace()
            GoogleAnalyticsManager.sendNonFatalException("PostActivity:Fail to open IG", NonFatalThrowable())
            Toast.makeText(this, R.string.error_open_instagram, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_SOCIAL_SET = "social_set"
        const val EXTRA_DATE = "date"
        const val EXTRA_PLATFORM_POSTS = "platform_posts"
        @JvmStatic
        fun newIntent(caller: Context?, groupId: Int, socialSet: String, date: String): Intent {
            // Writes the three extras the lazy properties read; a null caller is passed straight
            // to the Intent constructor.
            val intent = Intent(caller, ReminderNotificationActivity::class.java)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            intent.putExtra(EXTRA_SOCIAL_SET, socialSet)
            intent.putExtra(EXTRA_DATE, date)
            return intent
        }
    }

    private fun shareMedia(shareUri: Uri, isVideo: Boolean, toClipboard: String, tooltipResId: Int) {
        grantUriPermission(getPackageName(), shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        copyToClipboard(toClipboard, tooltipResId)

        // ACTION_SEND carries the uri as EXTRA_STREAM, and the read-grant flag lets the chosen app
        // open it. The MIME type is a wildcard picked by isVideo.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, shareUri)
            type = if (isVideo) "video/*" else "image/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivity(Intent.createChooser(shareIntent, getString(if (isVideo) R.string.share_video else R.string.share_image)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No application found to support share.", Toast.LENGTH_SHORT).show()
        }
    }
}
