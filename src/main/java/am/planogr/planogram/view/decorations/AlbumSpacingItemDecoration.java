/*
 * Gives every item in a grid spacing offsets. Only the first row gets top spacing, and every item
 * gets bottom spacing. First and last columns get full spacing on their outer edge and half on
 * their inner edge, and middle columns get half on both sides.
 */
package am.planogr.planogram.view.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A type of {@link RecyclerView.ItemDecoration} that adds uniform spacing around items in a grid layout.
 */
public class AlbumSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int numberOfColumns;

    public AlbumSpacingItemDecoration(int spacing, int numberOfColumns) {
        this.spacing = spacing;
        this.numberOfColumns = numberOfColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);

        if (itemPosition < numberOfColumns) { // top row
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }

        outRect.bottom = spacing;

        // numberOfColumns must be positive for the modulo; with 3 columns and spacing 16, position
        // 4 is column 1, giving left and right 8 and top 0.
        if (itemPosition % numberOfColumns == 0) { // first column
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else if ((itemPosition % numberOfColumns) == (numberOfColumns - 1)) { // last column
            outRect.right = spacing;
            outRect.left = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }

}
