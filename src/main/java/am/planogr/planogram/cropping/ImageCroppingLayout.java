/*
 * Shows one image under a square-cell grid, lets the user pinch-zoom and drag the image beneath
 * that grid, and cuts the cells the grid covers out of the bitmap as separate bitmaps. Touches
 * reach ScaleListener and GestureListener, which update the shared fields currentScale and
 * imageTranslationX/Y and apply them to the ImageView. splitBitmap later reads those same fields
 * together with the grid's Config to map cells onto bitmap pixels. getBitmaps either cuts the
 * displayed bitmap at once or, when an original Uri was given, loads that image through Picasso
 * and cuts it in the load target. Results and failures go to the callbacks that getBitmaps stores.
 */
package am.planogr.planogram.cropping;

import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class ImageCroppingLayout extends FrameLayout {
    private static final String TAG = ImageCroppingLayout.class.getSimpleName();

    private ImageView imageView;
    private SplitGridView gridView;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector panGestureDetector;
    private ScaleListener scaleListener;
    private GestureListener panGestureListener;
    private OnCropScaleListener cropScaleListener;
    private BitmapsLoadedCallback bitmapsLoadedCallback;
    private BitmapLoadFailedCallback bitmapLoadFailedCallback;

    /**
     * Pan offset in view pixels. It has the opposite sign to the ImageView translation (panImage
     * applies -value), because scroll distances are positive when the finger moves left or up.
     */
    private float imageTranslationX;
    private float imageTranslationY;
    /**
     * Total zoom applied to the ImageView. onScale keeps it at or above 1, and 1 means unzoomed.
     */
    private float currentScale = 1;
    private boolean isGridShowing = false;
    private boolean isScaleAndPanEnabled = true;

    /**
     * When non-null, getBitmaps cuts from the image at this Uri instead of the displayed bitmap.
     * splitBitmap scales by the bitmap's own size, so either source maps to the same on-screen
     * region.
     */
    private Uri originalImageUri;

    public ImageCroppingLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ImageCroppingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageCroppingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Builds the two children: the image at index 0 drawn under the grid at index 1. It hides the
     * grid and sets up both gesture detectors. The same attrs go to both child constructors, so
     * grid attributes such as rows or color reach the grid.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageCroppingLayout);
        Drawable imageDrawable = typedArray.getDrawable(R.styleable.ImageCroppingLayout_android_src);
        typedArray.recycle();
        // Image View
        imageView = new ImageView(context, attrs);
        imageView.setAdjustViewBounds(true);
        if (imageDrawable != null) {
            imageView.setImageDrawable(imageDrawable);
        }
        // Grid View
        gridView = new SplitGridView(context, attrs);
        gridView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        // add the views and set the grid hidden
        addView(imageView, 0);
        addView(gridView, 1);
        showGrid(false);
        // Move/Scroll
        panGestureListener = new GestureListener();
        panGestureDetector = new GestureDetector(context, panGestureListener, null, true);
        // Zoom/Pinch
        scaleListener = new ScaleListener();
        scaleGestureDetector = new ScaleGestureDetector(context, scaleListener);

        // Children are not clipped to their bounds, so the image can draw beyond its own frame
        // while zoomed.
        setClipChildren(false);
    }

    /**
     * Both children fill the whole layout whatever size they ask for, so grid coordinates and
     * image coordinates share one origin; splitBitmap depends on this.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;

        imageView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
        imageView.layout(0, 0, width, height);

        gridView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
        gridView.layout(0, 0, width, height);
    }

    /**
     * Fits the image's aspect ratio into a square as wide as the parent; the height spec is
     * ignored. Example with parentWidth 1000: a 3000x2000 image gives 1000x666, a 2000x3000 image
     * gives 666x1000, and a square image gives 1000x1000. With no drawable the layout is 0x0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        @Nullable Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int imageWidth = drawable.getIntrinsicWidth();
        final int imageHeight = drawable.getIntrinsicHeight();
        Logger.d(
                TAG,
                "Calculating height" +
                "\n parentWidth = " + parentWidth +
                "\n parentHeight = " + parentWidth +
                "\n imageWidth = " + imageWidth +
                "\n imageHeight = " + imageHeight
        );
        // Compute the aspect ratio.
        int width = parentWidth;
        int height = parentWidth;
        if (imageWidth < imageHeight) {
            height = parentWidth;
            width = (imageWidth * parentWidth) / imageHeight;
        } else if (imageWidth > imageHeight) {
            width = parentWidth;
            height = (imageHeight * parentWidth) / imageWidth;
        }
        Logger.d(TAG, "Setting measured dimensions to " + width + " | " + height);
        // Set the dimensions.
        setMeasuredDimension(width, height);
    }

    /**
     * Setting photo splitting options and resetting the previous state
     *
     * @param rows    number of rows
     * @param columns number of columns
     */
    public void setGridSplit(int rows, int columns) {
        // reset current translations and scale
        reset();

        // Only a 1x1 split hides the grid here; for any other split the grid keeps its current
        // visibility.
        if ((rows == 1) && (columns == 1)) {
            showGrid(false);
        }
        gridView.setGridSplit(rows, columns);
    }

    /**
     * Clears pan and zoom both in the fields and on the ImageView. This keeps the two equal,
     * because splitBitmap reads only the fields.
     */
    private void reset() {
        imageTranslationX = 0;
        imageTranslationY = 0;
        imageView.setTranslationX(0);
        imageView.setTranslationY(0);
        currentScale = 1;
        imageView.setScaleX(currentScale);
        imageView.setScaleY(currentScale);
    }

    public void showGrid(boolean show) {
        isGridShowing = show;
        ViewUtils.setVisible(show, new View[]{gridView});
    }

    /**
     * A new image starts as a single hidden 1x1 cell with no pan or zoom.
     */
    public void setImageBitmap(@NonNull Bitmap bitmap, @Nullable Uri originalImageUri) {
        this.originalImageUri = originalImageUri;
        imageView.setImageBitmap(bitmap);
        gridView.setGridSplit(1, 1);
        // resetting the old state
        showGrid(false);
        reset();
        invalidate();
    }

    public void setOnCropScaleListener(OnCropScaleListener listener) {
        this.cropScaleListener = listener;
    }

    public void setScaleAndPanEnabled(boolean enabled) {
        this.isScaleAndPanEnabled = enabled;
    }

    /**
     * The callbacks are kept in fields because the Picasso path answers later, from
     * originalLoadTarget. If the ImageView has no drawable, it returns without calling either
     * callback.
     */
    public void getBitmaps(
            @NonNull BitmapsLoadedCallback bitmapsCallback,
            @NonNull BitmapLoadFailedCallback failedCallback
    ) {
        this.bitmapsLoadedCallback = bitmapsCallback;
        this.bitmapLoadFailedCallback = failedCallback;
        if (originalImageUri == null) {
            Logger.d(TAG, "Splitting the bitmap inside the imageView.");
            // getting a bitmap from imageView
            @Nullable BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            if (bitmapDrawable == null) {
                return;
            }
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap == null) {
                failedCallback.onBitmapLoadFailed();
                return;
            }
            splitBitmap(bitmap);
        } else {
            Logger.d(TAG, "Loading the original bitmap.");
            // loading an original bitmap
            Picasso.get()
                    .load(originalImageUri)
                    .into(originalLoadTarget);
        }
    }

    /**
     * Maps each grid cell from view coordinates to a square region of the bitmap. zoomRatio is
     * bitmap pixels per view pixel at scale 1. Cell size and pan shrink by currentScale because a
     * zoomed image shows fewer of its own pixels inside each cell. Example: view 1000x666, bitmap
     * 3000x2000, 2x2 grid with cellSize 333, scale 1, no pan. zoomRatio is 3.0, scaledLeft is
     * (500-333)*3 = 501, and scaledTop is 0. Each cut is 999 pixels square, at x 501 and 1500 and
     * y 0 and 999.
     */
    private void splitBitmap(Bitmap bitmap) {
        if (bitmapsLoadedCallback == null) {
            return;
        }

        List<Bitmap> resultBitmaps = new ArrayList<>();
        SplitGridView.Config config = gridView.getConfig();
        Logger.d(TAG, "Original Bitmap is " + bitmap.getWidth() + " x " + bitmap.getHeight());
        Logger.d(TAG, "Splitter config is \n" + config);
        Logger.d(TAG, "Current scale = " + currentScale);
        // calculating the zoomRatio
        final float zoomRatio = Math.min(
                (float) bitmap.getWidth() / config.width,
                (float) bitmap.getHeight() / config.height
        );
        // calculating scaled sizes and positions
        final float centerX = (float) config.width / 2;
        final float centerY = (float) config.height / 2;
        // At scale 2 a 666-pixel cell covers 333 unzoomed view pixels of the image, and the pan
        // likewise counts half.
        final float scaledCellSize = (float) config.cellSize / currentScale;
        final float scaledTranslationX = imageTranslationX / currentScale;
        final float scaledTranslationY = imageTranslationY / currentScale;
        final float scaledLeft = (centerX - scaledCellSize * config.cols / 2 + scaledTranslationX) * zoomRatio;
        final float scaledTop = (centerY - scaledCellSize * config.rows / 2 + scaledTranslationY) * zoomRatio;
        Logger.d(TAG, "Scaled Translation X = " + scaledTranslationX);
        Logger.d(TAG, "Scaled Translation Y = " + scaledTranslationY);
        Logger.d(TAG, "Scaled Cell Size = " + scaledCellSize);
        Logger.d(TAG, "Scaled Left = " + scaledLeft);
        Logger.d(TAG, "Scaled Top = " + scaledTop);
        int x, y;
        int width = (int) (zoomRatio * scaledCellSize);
        int height = (int) (zoomRatio * scaledCellSize);
        for (int i = 0; i < config.rows; i++) {
            // A region that would start above the bitmap is pinned to its top edge.
            y = (int) (scaledTop + i * height);
            if (y < 0) {
                y = 0;
            }
            for (int j = 0; j < config.cols; j++) {
                x = (int) (scaledLeft + j * width);
                if (x < 0) {
                    x = 0;
                }
                Logger.d(
                        TAG,
                        String.format(
                                "Calling createBitmap with params %s | %s | %s | %s",
                                x, y, width, height
                        )
                );
                Logger.d(
                        TAG,
                        String.format(
                                "Current bitmap is %s x %s",
                                bitmap.getWidth(), bitmap.getHeight()
                        )
                );
                // A region that would run past the bottom edge is shifted up so that createBitmap
                // stays inside the bitmap's height.
                if (bitmap.getHeight() < y + height) {
                    y = bitmap.getHeight() - height;
                }
                Bitmap resultBmp = Bitmap.createBitmap(
                        bitmap,
                        x,
                        y,
                        width,
                        height
                );
                resultBitmaps.add(resultBmp);
            }
        }

        // Bitmaps are in row-major order, paired with the "rows x cols" label from Config.
        bitmapsLoadedCallback.onBitmapsLoaded(
                config.getSplitter(),
                resultBitmaps
        );
    }

    /**
     * Always returns true, so touches are consumed even while gestures are disabled. The scale
     * detector sees every event, but the pan detector is fed only when no pinch is in progress, so
     * a pinch does not also pan.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (!isScaleAndPanEnabled) {
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            panGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Adds a scroll distance to the pan and clamps it so that the scaled image still covers the
     * grid area. Example: a 1000x666 view with a 2-row, 1-column grid has cellSize 333, so the
     * grid is 333x666. At scale 1, X may range over ±333 and Y is fixed at 0. With one cell at
     * scale 1 nothing can move, so that case is skipped. Calling it with (0,0) pulls an existing
     * pan back inside new bounds.
     */
    private void panImage(float distanceX, float distanceY) {
        final SplitGridView.Config config = gridView.getConfig();
        // checking whether single view or grid view for avoiding unnecessary calculation
        if ((config.rows != 1) || (config.cols != 1) || (currentScale != 1)) {
            // checking the bounds
            final float newScaledWidth = config.width * currentScale;
            final float newScaledHeight = config.height * currentScale;
            final float maxTranslationX = (newScaledWidth - (config.right - config.left)) / 2;
            final float minTranslationX = -maxTranslationX;
            final float maxTranslationY = (newScaledHeight - (config.bottom - config.top)) / 2;
            final float minTranslationY = -maxTranslationY;

            float distX = distanceX;
            float tmpTranslationX = imageTranslationX + distX;
            if (tmpTranslationX > maxTranslationX) {
                distX = maxTranslationX - imageTranslationX;
            } else if (tmpTranslationX < minTranslationX) {
                distX = minTranslationX - imageTranslationX;
            }

            float distY = distanceY;
            float tmpTranslationY = imageTranslationY + distY;
            if (tmpTranslationY > maxTranslationY) {
                distY = maxTranslationY - imageTranslationY;
            } else if (tmpTranslationY < minTranslationY) {
                distY = minTranslationY - imageTranslationY;
            }

            imageTranslationX += distX;
            imageTranslationY += distY;
            imageView.setTranslationX(-imageTranslationX);
            imageView.setTranslationY(-imageTranslationY);
        }
    }

    /**
     * Pans only for single-pointer scrolls; e1 may be null when the gesture's start was not seen.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            if ((e1 != null) && e2 != null && (e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1)) {
                panImage(distanceX, distanceY);
                return true;
            }
            return false;
        }
    }

    /**
     * Multiplies the zoom by each pinch step, but never lets the total drop below 1. Example:
     * currentScale 1.2 and factor 0.5 would give 0.6, so the factor becomes 1/1.2 and the scale
     * lands exactly on 1. It then clamps the pan to the new bounds.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
            final SplitGridView.Config config = gridView.getConfig();
            float scaleFactor = detector.getScaleFactor();
            // limiting the scale factor of the total zoom (preventing zooming out more than original and no bottom sticked after zoom out)
            if (currentScale * scaleFactor < 1) {
                scaleFactor = 1 / currentScale;
            }
            currentScale *= scaleFactor;
            imageView.setScaleX(currentScale);
            imageView.setScaleY(currentScale);
            panImage(0, 0); // checking the new bounds after scale
            // zoom only for single image
            if ((config.rows == 1) && (config.cols == 1)) {
                if (cropScaleListener != null) {
                    cropScaleListener.onCropScale(currentScale);
                }
                // Displaying or handling the grid view after zoom
                if ((currentScale != 1) && !isGridShowing) {
                    showGrid(true);
                } else if ((currentScale == 1) && isGridShowing) {
                    reset();
                    showGrid(false);
                }
            }
            return true;
        }
    }

    /*
     * This is the Picasso image "load target".
     * It must be kept as an instance variable of this view, otherwise it may be garbage collected.
     */
    private final Target originalLoadTarget = new Target() {
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Logger.d(TAG, "Original bitmap load failed.");
            if (bitmapLoadFailedCallback != null) {
                bitmapLoadFailedCallback.onBitmapLoadFailed();
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Logger.d(TAG, "Original bitmap loaded.");
            splitBitmap(bitmap);
        }
    };

    public interface OnCropScaleListener {
        void onCropScale(float scale);
    }

    /**
     * splitter is the "rows x cols" label, and bitmaps holds one crop per cell in row-major order.
     */
    public interface BitmapsLoadedCallback {
        void onBitmapsLoaded(String splitter, List<Bitmap> bitmaps);
    }

    public interface BitmapLoadFailedCallback {
        void onBitmapLoadFailed();
    }
}
