package am.planogr.planogram.view.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A type of {@link RecyclerView.ItemDecoration} that provides basic support for items with Uniform Grid layout.
 */
public class GridItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;
    private int mGridSize;


    public GridItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public GridItemOffsetDecoration(int itemOffset, int gridSize) {
        mItemOffset = itemOffset;
        mGridSize = gridSize;
    }

    /**
     * The grid size must be positive, because both size formulas divide by it.
     * When none was given, it is taken from the parent's layout manager.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int gridSize = getGridSize(parent);

        // With width 1000, offset 10 and grid size 3, (1000 - 20) / 3 truncates to 326.
        int widthOfEachSquareItem = (int) (((float) parent.getWidth() - (float) mItemOffset * (gridSize - 1)) / gridSize);

        // Continuing the example, 1000 / 3 = 333, so 333 - 326 = 7. That is the inner-side inset
        // for the first and last columns, while middle columns get 5 on each side.
        int offsetForLastColumn = parent.getWidth() / gridSize - widthOfEachSquareItem;

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        if (itemPosition < gridSize) { // top row
            outRect.top = 0;
        } else {
            outRect.top = mItemOffset;
        }

        if (itemPosition % gridSize == 0) { // first column
            outRect.left = 0;
            outRect.right = offsetForLastColumn;
        } else if (((itemPosition + 1) % gridSize) == 0) { // last column
            outRect.right = 0;
            outRect.left = offsetForLastColumn;
        } else {
            outRect.left = mItemOffset / 2;
            outRect.right = mItemOffset / 2;
        }

        outRect.bottom = 0;
    }

    private int getGridSize(RecyclerView parent) {
        if (mGridSize > 0) {
            return mGridSize;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

}
