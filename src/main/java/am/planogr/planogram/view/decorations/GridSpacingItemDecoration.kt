package am.planogr.planogram.view.decorations

import android.graphics.Rect
import android.view.View

import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.talsalio.ui.px

import java.util.Locale

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int = 16.px
) : RecyclerView.ItemDecoration() {

    // Note: if include edge, the sides will always on the edge
    var includeEdge = false

    var headerNum = 0

    /**
     * Draw the spacing on the end of each cap
     */
    var endCaps = false

    /**
     * Read once at construction from the default locale; a locale change later doesn't flip the
     * mirroring of an existing instance.
     */
    private val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            ViewCompat.LAYOUT_DIRECTION_RTL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first headerNum adapter positions get no offsets, and neither does a view with no
        // adapter position (-1).
        val position = parent.getChildAdapterPosition(view) - headerNum // item position
        if (position < 0) return

        val column = position % spanCount // item column

        // For RTL direction, apply opposite spacing
        val currentColumn = if (isRtl) (spanCount - 1 - column) else column

        // Only the outer columns are padded. With spanCount 1, the single column matches the first
        // branch, so only the left side gets spacing.
        if (endCaps) {
            when (currentColumn) {
                0 -> outRect.left = spacing
                spanCount - 1 -> outRect.right = spacing
            }
        } else if (includeEdge) {
            // The edge and inner gaps all come out equal. With spanCount 3 and spacing 16,
            // left/right are 16/5, 11/10 and 6/16, so each inner gap is 5+11 or 10+6 = 16.
            outRect.left = spacing - currentColumn * spacing / spanCount

            outRect.right = (currentColumn + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With no edges, spanCount 3 and spacing 16 give left/right of 0/11, 5/6 and 10/0, so
            // the outer sides are 0 and the inner gaps are 16.
            outRect.left = currentColumn * spacing / spanCount

            outRect.right = spacing - (currentColumn + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
