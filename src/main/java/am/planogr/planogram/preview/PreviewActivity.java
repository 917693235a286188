/*
 * Previews one schedule passed as an intent extra, and closes at once when none was sent. onCreate
 * puts the caption in the toolbar title and shows the display asset, either as a looping video or
 * as an image loaded by OriginalImageLoader. onSwapButtonClicked opens the photo picker, and
 * onActivityResult writes the picked image to disk through EditorAssetWriterManager. Once that
 * write finishes, the changed schedule and the image's width-to-height ratio go back to the caller
 * as the activity result.
 */
package am.planogr.planogram.preview;

import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityPreviewBinding;
import am.planogr.planogram.editor.EditorAssetWriterManager;
import am.planogr.planogram.editor.model.EditorAsset;
import am.planogr.planogram.editor.model.EditorBaseAsset;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.OriginalImageLoader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

/**
 * Shows how a schedule will look: its display image, or its video playing, under its caption.
 * With swapping enabled the swap button replaces the post's media with a picked photo.
 */
public class PreviewActivity extends BaseToolbarActivity<ActivityPreviewBinding> {

    private static final String EXTRA_SCHEDULE = "extra_schedule";
    private static final String EXTRA_SWAP_ENABLED = "extra_swap_enabled";
    /**
     * Request code that ties the photo picker's result back to onActivityResult.
     */
    private static final int REQUEST_SWAP_PHOTO = 2301;

    FrameLayout contentLayout;
    ProgressBar spinner;
    Button swapButton;
    ImageView previewImage;
    VideoView previewVideo;

    /**
     * Read from the intent in onCreate, and changed in place by a successful swap before it is
     * returned.
     */
    private Schedule schedule;

    public static Intent newIntent(Context context, Schedule schedule) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(EXTRA_SCHEDULE, schedule);
        // Swapping is on by default; newIntentSwapDisabled overwrites this extra.
        intent.putExtra(EXTRA_SWAP_ENABLED, true);
        return intent;
    }

    public static Intent newIntentSwapDisabled(Context context, Schedule schedule) {
        // putExtra with the same key replaces the true written by newIntent, so the swap button is
        // hidden.
        return newIntent(context, schedule).putExtra(EXTRA_SWAP_ENABLED, false);
    }

    @Override
    public Function1<LayoutInflater, ActivityPreviewBinding> getBindingInflater() {
        return ActivityPreviewBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showCloseButton();

        schedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE);
        // Without a schedule there is nothing to preview, so the screen closes before any view is
        // filled.
        if (schedule == null) {
            finish();
            return;
        }
        // The default of true means an intent without this extra still shows the swap button.
        swapButton.setVisibility(getIntent().getBooleanExtra(EXTRA_SWAP_ENABLED, true) ? View.VISIBLE : View.GONE);
        // titleText belongs to the toolbar base class and is checked because it may be null.
        if (titleText != null) {
            titleText.setText(schedule.getCaption());
        }

        ScheduleAsset asset = schedule.getDisplayAsset();
        // With no display asset only the spinner is hidden, leaving the preview empty.
        if (asset == null) {
            spinner.setVisibility(View.GONE);
            return;
        }
        if (asset.isVideo()) {
            previewImage.setVisibility(View.GONE);
            previewVideo.setVisibility(View.VISIBLE);
            // A local file is played when there is one; otherwise the remote video url is used.
            Uri videoUri = asset.getLocalUri() != null ? asset.getLocalUri() : Uri.parse(asset.getVideoUrl());
            // The spinner stays up until the player is prepared, and after that the video loops.
            previewVideo.setOnPreparedListener(player -> {
                spinner.setVisibility(View.GONE);
                player.setLooping(true);
            });
            previewVideo.setVideoURI(videoUri);
            previewVideo.start();
        } else {
            previewVideo.setVisibility(View.GONE);
            previewImage.setVisibility(View.VISIBLE);
            // The spinner is hidden before the image load starts, since no completion callback is
            // used for the load here.
            spinner.setVisibility(View.GONE);
            OriginalImageLoader.getInstance().load(this, asset, previewImage);
        }
    }

    void onSwapButtonClicked() {
        startActivityForResult(AppUtils.getPhotosIntent(false), REQUEST_SWAP_PHOTO);
    }

    /**
     * The picked photo replaces the post's media: it is written to disk and marked for upload, and
     * the schedule goes back with the photo's aspect ratio.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful pick with a content Uri is ignored, and so are other
        // request codes, which the superclass has already received.
        if (requestCode != REQUEST_SWAP_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The new asset keeps the schedule's caption.
        EditorAsset newAsset = new EditorAsset.Builder(this)
                .setAssetType(EditorBaseAsset.ASSET_TYPE_IMAGE)
                .setAssetUri(data.getData())
                .setCaption(schedule.getCaption())
                .create();
        // The dialog blocks input while the asset is written.
        showBlockingProgressDialog(R.string.processing);
        EditorAssetWriterManager writerManager = new EditorAssetWriterManager();
        writerManager.saveAsset(newAsset, false);
        // The schedule is changed only inside onSuccess, so a failed write leaves it as it was.
        writerManager.checkAndWaitUntilCompletedWrite(new EditorAssetWriterManager.EditorAssetWriteCallback() {
            @Override
            public void onSuccess() {
                hideProgress();
                ScheduleAsset scheduleAsset = newAsset.generateScheduleAsset();
                scheduleAsset.setNeedsUpload(true);
                // The new asset replaces both the display asset and the whole asset list, so the
                // schedule ends up with exactly one asset.
                schedule.setDisplayAsset(scheduleAsset);
                schedule.setAssets(Collections.singletonList(scheduleAsset));
                Intent result = new Intent();
                result.putExtra("result_schedule", schedule);
                // Casting to float before dividing keeps the fraction: a 1080 by 1350 image gives
                // 0.8 rather than 0.
                result.putExtra("result_aspect_ratio", (float) newAsset.assetWidth() / newAsset.assetHeight());
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFailure(Failure failure) {
                hideProgress();
                // On failure the screen stays open with the schedule unchanged, and the dialog's
                // button only closes the dialog.
                showErrorDialog(R.string.editor_error_write_assets, (dialog, which) -> dialog.dismiss());
            }
        });
    }
}
