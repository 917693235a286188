/*
 * Crops the first image asset of a schedule and writes the result back to that schedule. The
 * schedule comes from the launching intent or from `ScheduleStore`, and the image is loaded
 * through `OriginalImageLoader` with this activity acting as the Picasso `Target`. When the bitmap
 * arrives, it sets up the crop view and the preset adapter. Clicking a preset reconfigures the
 * crop view. Update adjusts the crop rect, crops asynchronously, saves the bitmap as a new editor
 * asset, then replaces the schedule's assets and finishes with the result.
 * `originalWidth`/`originalHeight` are shared along this path: they start as the image size and
 * are overwritten with the crop size before cropping.
 */
package am.planogr.planogram.cropping.view;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.ImageAspectRatio;
import am.planogr.corelib.model.Range;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.cropping.adapter.AspectRatioAdapter;
import am.planogr.planogram.cropping.provider.AspectRatioProvider;
import am.planogr.planogram.databinding.ActivityCroppingBinding;
import am.planogr.planogram.editor.EditorAssetWriterManager;
import am.planogr.planogram.editor.model.EditorAsset;
import am.planogr.planogram.editor.model.EditorBaseAsset;
import am.planogr.planogram.listener.ItemClickListener;
import am.planogr.planogram.utils.OriginalImageLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.talsalio.android.schedule.details.data.ScheduleStore;
import com.talsalio.android.schedule.details.extensions.ScheduleExtensions;
import com.talsalio.android.schedule.details.models.EditReason;
import com.talsalio.android.schedule.details.models.Image;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class CroppingActivity extends BaseToolbarActivity<ActivityCroppingBinding> implements ItemClickListener<ImageAspectRatio>, Target, CropImageView.OnCropImageCompleteListener {

    private static final String TAG = CroppingActivity.class.getSimpleName();

    CropImageView mCropView;
    ProgressBar mProgressView;

    private AspectRatioAdapter mAdapter;

    private Schedule mSchedule;
    private EditReason editReason;

    private EditorAssetWriterManager editorAssetWriterManager;
    RecyclerView mListAspectPresets;

    /**
     * They hold the full bitmap size after loading and are replaced by the crop rect size in
     * `prepareRectForCrop`. That later value is what the "original" preset and the returned aspect
     * ratio use.
     */
    private int originalWidth, originalHeight;
    private EditorAsset newAsset;

    public static Intent newIntent(Context context, Schedule schedule) {
        Intent intent = new Intent(context, CroppingActivity.class);
        intent.putExtra("extra_schedule", schedule);
        return intent;
    }

    private void initViews() {
        mListAspectPresets = findViewById(R.id.list_aspect_presets);
        mCropView = findViewById(R.id.image_crop_view);
        mProgressView = findViewById(R.id.progress_bar);

        findViewById(R.id.button_update).setOnClickListener((v) -> onUpdateClick());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        showCloseButton();
        setToolbarTitle(R.string.crop);

        // An explicit intent extra takes priority and implies a full schedule edit. Otherwise the
        // shared `ScheduleStore` must hold a schedule, or the activity finishes as cancelled.
        if (getIntent() != null && getIntent().hasExtra("extra_schedule")) {
            mSchedule = getIntent().getParcelableExtra("extra_schedule");
            editReason = EditReason.FullScheduleEdit.INSTANCE;
        } else if (ScheduleStore.getSchedule() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        } else {
            mSchedule = ScheduleStore.getSchedule();
            editReason = ScheduleStore.getEditReason();
        }

        List<ScheduleAsset> assets = ScheduleExtensions.getAssets(mSchedule, editReason);

        // With no assets there is nothing to crop, so the user is told and the activity closes.
        if (assets.size() == 0) {
            Toast.makeText(this, "Invalid image, Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ScheduleAsset firstImageAsset = assets.get(0);

        if (firstImageAsset == null) {
            Toast.makeText(this, "Invalid image, Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // This activity is passed as the load target, so `onPrepareLoad`, `onBitmapLoaded` or
        // `onBitmapFailed` continue the setup.
        OriginalImageLoader.getInstance().loadImageBitmap(this, firstImageAsset, this);

        editorAssetWriterManager = new EditorAssetWriterManager();

        mCropView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        // A max zoom of 1 keeps the crop view from zooming into the image.
        mCropView.setMaxZoom(1);
        mCropView.setOnCropImageCompleteListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    void onUpdateClick() {
        // The adapter only exists after the bitmap has loaded, so Update does nothing before that.
        if (mAdapter == null) {
            return;
        }
        showBlockingProgressDialog(R.string.cropping);

        // The adjusted rect is written back to the crop view before cropping, so the async crop
        // uses it.
        Rect cropRect = prepareRectForCrop(mCropView.getCropRect(), mCropView.getWholeImageRect(), mAdapter.getSelectedAspectRatio());
        mCropView.setCropRect(cropRect);
        mCropView.croppedImageAsync(Bitmap.CompressFormat.PNG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
    }

    /**
     * For auto-post eligible presets, it grows or shrinks the crop rect one pixel at a time until
     * its width/height ratio fits the server's auto-post range. It also records the final crop
     * size in `originalWidth`/`originalHeight`.
     */
    private Rect prepareRectForCrop(Rect cropRect, Rect wholeImageRect, ImageAspectRatio selectedAspectRatio) {
        if (selectedAspectRatio != null && selectedAspectRatio.isAutoPostEligible()) {
            Range<Float> autoPostAspectRatio = SharedPreferencesManager.getInstance().getServerSettings().autoPostImageAspectRatioRange();
            // Raise the lower bound slightly so the adjusted rect ends up safely inside the range.
            autoPostAspectRatio.setLow(autoPostAspectRatio.getLow() * 1.01f);
            // The loop edits a copy, so the incoming rect is not mutated.
            Rect copyCropRect = new Rect(cropRect);

            float ratio = (float) copyCropRect.width() / copyCropRect.height();

            while (!autoPostAspectRatio.contains(ratio)) {
                ratio = (float) copyCropRect.width() / copyCropRect.height();
                // A positive difference means the rect is too narrow. For example, a 100 by 200
                // crop has ratio 0.5, below a low bound of 0.808. The rect is widened leftward,
                // then rightward, and only once both image edges are reached does it shrink
                // vertically.
                float difference = autoPostAspectRatio.getLow() - ratio;
                if (difference > 0) { // lower than low
                    if (copyCropRect.left > 0) {
                        copyCropRect.left--;
                    } else {
                        if (copyCropRect.right < wholeImageRect.right) {
                            copyCropRect.right++;
                        } else {
                            copyCropRect.top++;
                            copyCropRect.bottom--;
                        }
                    }
                } else { // Higher than high
                    if (copyCropRect.top > 0) {
                        copyCropRect.top--;
                    } else {
                        if (copyCropRect.bottom < wholeImageRect.bottom) {
                            copyCropRect.bottom++;
                        } else {
                            copyCropRect.left++;
                            copyCropRect.right--;
                        }
                    }
                }
            }

            originalWidth = copyCropRect.width();
            originalHeight = copyCropRect.height();
            return copyCropRect;
        }

        // Non-eligible or absent presets keep the user's rect as is.
        originalWidth = cropRect.width();
        originalHeight = cropRect.height();
        return cropRect;
    }


    @Override
    public void showBlockingProgressDialog(int title) {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bitmap from the crop view when the activity is destroyed.
        mCropView.clearImage();
    }

    @Override
    public void onItemClicked(ImageAspectRatio item) {
        if (mCropView == null) return;

        // reset current aspect ratio;
        mCropView.resetCropRect();
        mCropView.clearAspectRatio();

        // Presets with numeric width and height lock the crop to that ratio.
        if (item.getWidth() != null && item.getHeight() != null) {
            mCropView.setAspectRatio(item.getWidth(), item.getHeight());
            mCropView.setFixedAspectRatio(true);
        } else {
            if (item.getDisplayName() != null && item.getDisplayName().equalsIgnoreCase("original")) {
                // The "original" preset selects the whole image and locks to the stored
                // width/height, which is the image size until a crop attempt replaces it.
                Rect real = mCropView.getWholeImageRect();
                Rect cropRect = new Rect(real);
                mCropView.setCropRect(cropRect);
                mCropView.setAspectRatio(originalWidth, originalHeight);
                mCropView.setFixedAspectRatio(true);
            } else
                mCropView.setFixedAspectRatio(false);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        Bitmap retBitmap = result.getBitmap();

        // A null or zero-sized bitmap is treated as a crop failure.
        if (retBitmap == null || retBitmap.getHeight() == 0 || retBitmap.getWidth() == 0) {
            hideProgress();
            Toast.makeText(CroppingActivity.this, R.string.error_cropping_image, Toast.LENGTH_SHORT).show();
        } else {

            Pair<Integer, Integer> desiredRatio = mCropView.getAspectRatio();
            // The ratio check runs only when neither side of the crop view's aspect ratio is 1.
            if (desiredRatio.first != 1 && desiredRatio.second != 1) {
                float realRatio = (float) retBitmap.getWidth() / (float) retBitmap.getHeight();
                float desiredSizeRatio = (float) desiredRatio.first / (float) desiredRatio.second;

                // If the result is narrower than the requested ratio, the bitmap goes to
                // `fixCropping` and this method returns. For example, 4:5 wants 0.8, and 396 by
                // 500 gives 0.792.
                if (realRatio < desiredSizeRatio) { // Image height is correct but width is smaller on some pixels.
                    CroppingActivityKt.fixCropping(this, retBitmap, desiredRatio.first, desiredRatio.second);
                    return;
                }
            }

            finalImageProcessStep(retBitmap);
        }
    }

    protected void finalImageProcessStep(Bitmap retBitmap) {
        if (retBitmap == null) {
            hideProgress();
            Toast.makeText(CroppingActivity.this, R.string.error_cropping_image, Toast.LENGTH_SHORT).show();
            return;
        }

        // The caption of the current display asset, if there is one, is carried over to the new
        // asset.
        String caption = ScheduleExtensions.getDisplayAsset(mSchedule, editReason) != null ? ScheduleExtensions.getDisplayAsset(mSchedule, editReason).getCaption() : null;

        newAsset = new EditorAsset.Builder(CroppingActivity.this)
                .setAssetType(EditorBaseAsset.ASSET_TYPE_IMAGE)
                .setAssetUri(null)
                .setCaption(caption)
                .create();

        // The cropped bitmap is attached to the new asset before it is saved.
        newAsset.setEditedImage(retBitmap);

        editorAssetWriterManager.saveAsset(newAsset, false);
        // Schedule changes wait for the asset write to finish; a failed write leaves the schedule
        // untouched.
        editorAssetWriterManager.checkAndWaitUntilCompletedWrite(new EditorAssetWriterManager.EditorAssetWriteCallback() {
            @Override
            public void onSuccess() {
                hideProgress();
                updateSchedule();
            }

            @Override
            public void onFailure(Failure failure) {
                hideProgress();
                Toast.makeText(CroppingActivity.this, R.string.error_cropping_image, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateSchedule() {
        // Does nothing unless `finalImageProcessStep` created an asset.
        if (newAsset == null) {
            return;
        }

        ScheduleAsset newScheduleAsset = newAsset.generateScheduleAsset();

        // The new asset replaces both the display asset and the whole asset list, and it is
        // flagged for upload.
        newScheduleAsset.setNeedsUpload(true);
        ScheduleExtensions.setDisplayAsset(mSchedule, editReason, newScheduleAsset);
        ScheduleExtensions.setAssets(mSchedule, editReason, Collections.singletonList(newScheduleAsset));
        ImageAspectRatio imageAspectRatio = mAdapter.getSelectedAspectRatio();
        if (imageAspectRatio != null) {
            GoogleAnalyticsManager.sendEvent("crop", "imageCropped", imageAspectRatio.getDisplayName());
        }

        // The edited schedule is also stored in `ScheduleStore`, besides being returned in the
        // result intent.
        ScheduleStore.edit(mSchedule, Image.INSTANCE);

        Intent data = new Intent();
        data.putExtra("result_schedule", mSchedule);
        data.putExtra("result_did_crop", true);
        // The returned aspect ratio is the crop size recorded in `prepareRectForCrop`, not the
        // full image size.
        data.putExtra("result_aspect_ratio", ((float) originalWidth / (float) originalHeight));

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        hideProgress();

        if (bitmap == null) {
            onBitmapFailed(null, null);
            return;
        }

        mCropView.setImageBitmap(bitmap);
        mCropView.setShowProgressBar(true);

        // The loaded bitmap's size seeds `originalWidth`/`originalHeight` and sets the minimum
        // crop size.
        originalWidth = bitmap.getWidth();
        originalHeight = bitmap.getHeight();

        // The minimum crop is a square of 35% of the shorter side; for a 1000 by 800 image that
        // gives `round(280)` = 280.
        int minCropSize = Math.round(0.35f * Math.min(originalHeight, originalWidth));

        mCropView.setMinCropResultSize(minCropSize, minCropSize);

        AspectRatioProvider aspectRatioProvider = new AspectRatioProvider();
        // Only portrait presets are offered here. The adapter is created after loading so that
        // `setOriginalAspectRatio` can pass the image's real ratio.
        mAdapter = new AspectRatioAdapter(aspectRatioProvider.getAspectRatios(AspectRatioProvider.ORIENTATION_PORTRAIT), this);
        mAdapter.setOriginalAspectRatio(((float) originalWidth / (float) originalHeight));
        mListAspectPresets.setAdapter(mAdapter);
        mListAspectPresets.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        hideProgress();
        Toast.makeText(this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // The progress bar is shown while the image loads and hidden in both `onBitmapLoaded` and
        // `onBitmapFailed`.
        showBlockingProgressDialog(R.string.loading);
    }

    @Override
    public Function1<LayoutInflater, ActivityCroppingBinding> getBindingInflater() {
        return ActivityCroppingBinding::inflate;
    }
}
