/*
 * Picasso transformation that crops a bitmap to its centred square and draws it as a circle inside
 * a solid ring. The ring is a full circle in borderColor, and the image circle is drawn over it
 * with a radius borderWidth pixels smaller.
 */
package am.planogr.planogram.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformationWithBorder implements Transformation {
    private boolean recycleOriginal;
    private int borderColor;
    private float borderWidth;

    public CircleTransformationWithBorder(int borderColor, float borderWidth) {
        this(borderColor, borderWidth, true);
    }

    public CircleTransformationWithBorder(int borderColor, float borderWidth, boolean recycle) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.recycleOriginal = recycle;
    }


    @Override
    public Bitmap transform(Bitmap original) {
        // Example: a 300x200 input gives size 200, x 50 and y 0, so 50 pixels are cut from each
        // side.
        int size = Math.min(original.getWidth(), original.getHeight());

        int x = (original.getWidth() - size) / 2;
        int y = (original.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(original, x, y, size, size);
        // The input is recycled here only when cropping produced a new bitmap and recycling was
        // requested.
        if (squaredBitmap != original) {
            if (recycleOriginal) {
                original.recycle();
            }
            original = squaredBitmap;
        }

        Bitmap output = Bitmap.createBitmap(size, size, original.getConfig());

        Canvas canvas = new Canvas(output);

        float r = size / 2f;

        Paint border = new Paint();
        border.setColor(this.borderColor);
        border.setAntiAlias(true);
        canvas.drawCircle(r, r, r, border);

        Paint shader = new Paint();
        shader.setShader(new BitmapShader(original, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        shader.setAntiAlias(true);

        // With size 200 and width 4 the image radius is 96, which leaves a 4-pixel ring of border
        // colour.
        canvas.drawCircle(r, r, r - this.borderWidth, shader);

        squaredBitmap.recycle();
        return output;
    }

    @Override
    public String key() {
        // The key carries the colour and width, so results with different borders are cached
        // apart.
        return "circleWithBorder(color=" + borderColor + ",width=" + borderWidth + ")";
    }
}
