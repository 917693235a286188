package am.planogr.corelib.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the rows of a vertical list, and optionally above the first and below
 * the last row.
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public ListDividerItemDecoration(Drawable divider) {
        this(divider, false, false);
    }

    public ListDividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && showFirstDivider) {
                draw(canvas, left, right, child.getTop() - divider.getIntrinsicHeight());
            }
            boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
            if (!last || showLastDivider) {
                draw(canvas, left, right, child.getBottom());
            }
        }
    }

    private void draw(Canvas canvas, int left, int right, int top) {
        divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
        divider.draw(canvas);
    }
}
