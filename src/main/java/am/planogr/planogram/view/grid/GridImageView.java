/*
 * Image view that always measures as a square: the side comes from the width spec, and that same
 * value is reported as the height, so whatever height the parent offers is ignored.
 */
package am.planogr.planogram.view.grid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GridImageView extends AppCompatImageView {
    public boolean isMeasured = true;

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square cell: height follows the width
        int dim = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        setMeasuredDimension(dim, dim);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the width as the new height too, so size-change handling further up sees a square
        // even if the layout gave a different height.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
