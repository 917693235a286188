/*
 * Draws a small outlined rectangle centered in the view to preview an aspect ratio. The ratio is
 * normalized to be at least 1, and the orientation decides whether the long side runs horizontally
 * (landscape) or vertically (portrait). Each setter calls `invalidate` so the preview redraws with
 * the new value.
 */
package am.planogr.planogram.cropping.view;

import am.planogr.planogram.cropping.provider.AspectRatioProvider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class AspectRatioShape extends View {

    private Paint mShapePaint;
    private Float ratio;
    private Integer orientation;

    public AspectRatioShape(Context context) {
        super(context);
        init();
    }

    public AspectRatioShape(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mShapePaint = new Paint();
        mShapePaint.setStyle(Paint.Style.STROKE);
        // A stroke-only paint, so only the rectangle's outline is drawn; `setPaintColor` later
        // replaces the gray with the tint chosen by the adapter.
        mShapePaint.setStrokeWidth(4);
        mShapePaint.setColor(Color.GRAY);

    }

    public int getOrientation() {
        // A null orientation is treated as portrait.
        return orientation == null ? AspectRatioProvider.ORIENTATION_PORTRAIT : orientation;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
        invalidate();
    }

    /**
     * Returns the long side divided by the short side. A null ratio gives 1, and ratios below 1
     * are inverted; for example 0.8 becomes 1.25.
     */
    public float getRatio() {
        if (ratio == null) {
            return 1f;
        }
        if (ratio < 1f) {
            return 1f / ratio;
        }
        return ratio;
    }

    public void setRatio(Float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half of the rectangle's short side, in pixels.
        final int l = 20;

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // In portrait the half-width is 20 and the half-height is 20 × ratio. For 4:5, ratio 1.25
        // gives a 40 by 50 rectangle. In landscape the half-height is 20 and the half-width is
        // scaled. Any other orientation value scales both sides.
        float left = centerX - (getOrientation() == AspectRatioProvider.ORIENTATION_PORTRAIT ? l : l * getRatio());
        float top = centerY - (getOrientation() == AspectRatioProvider.ORIENTATION_LANDSCAPE ? l : l * getRatio());
        float right = centerX + (getOrientation() == AspectRatioProvider.ORIENTATION_PORTRAIT ? l : l * getRatio());
        float bottom = centerY + (getOrientation() == AspectRatioProvider.ORIENTATION_LANDSCAPE ? l : l * getRatio());


        canvas.drawRect(left, top, right, bottom, mShapePaint);

    }

    public void setPaintColor(int color) {
        mShapePaint.setColor(color);
        invalidate();
    }
}
