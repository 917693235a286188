/*
 * Extends RecyclerView with a scroll listener, added in the constructor, that asks the Pager for
 * another page once the last visible position comes within THRESHOLD of the last item. The view
 * keeps no loading flag. onScrolled fires on every scroll step and after layouts, so
 * Pager.shouldLoad has to return false while a page is loading, or loadNextPage runs many times.
 */
package am.planogr.corelib.listener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A RecyclerView that asks its pager for the next page when the user scrolls near the end.
 */
public class EndlessRecyclerView extends RecyclerView {

    /** How many items before the end the next page is asked for. */
    private static final int THRESHOLD = 5;

    public interface Pager {
        boolean shouldLoad();

        void loadNextPage();
    }

    private Pager pager;

    public EndlessRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // With 20 items the bound is 20 - 1 - 5 = 14, so loading starts once position 14
                // is visible.
                if (pager != null && pager.shouldLoad() && lastVisiblePosition() >= itemCount() - 1 - THRESHOLD) {
                    pager.loadNextPage();
                }
            }
        });
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    private int itemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // With an unknown or missing layout manager, -1 passes the check only when there are 5
        // items or fewer.
        return -1;
    }
}
