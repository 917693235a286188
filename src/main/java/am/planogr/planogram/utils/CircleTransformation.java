package am.planogr.planogram.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops to a centred square and draws it as a circle.
 */
public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap original) {
        int size = Math.min(original.getWidth(), original.getHeight());
        int x = (original.getWidth() - size) / 2;
        int y = (original.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(original, x, y, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        new Canvas(output).drawCircle(r, r, r, paint);

        // Picasso requires the input to be recycled when a different bitmap is returned.
        if (squared != original) {
            squared.recycle();
        }
        original.recycle();
        return output;
    }

    @Override
    public String key() {
        return "circle";
    }
}
