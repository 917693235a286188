/*
 * Binds the grid screen's views, including a story preview section and the main grid, to fields of
 * GridFragment. The constructor resolves each id under the source view and writes it into the
 * fragment; unbind nulls the same fields and throws if called again.
 */
package am.planogr.planogram.grid.ui;

import am.planogr.planogram.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class GridFragment_ViewBinding implements Unbinder {
  private GridFragment target;

  public GridFragment_ViewBinding(GridFragment target, View source) {
    this.target = target;

    // Resolved as the general ViewGroup type, so any container layout at this id passes the type
    // check.
    target.mContainerStoryPreview = Utils.findRequiredViewAsType(source, R.id.container_preview, "field 'mContainerStoryPreview'", ViewGroup.class);
    target.mListStoriesPreview = Utils.findRequiredViewAsType(source, R.id.list_stories_preview, "field 'mListStoriesPreview'", RecyclerView.class);
    target.mTextEmptyStoryMessage = Utils.findRequiredViewAsType(source, R.id.text_empty_preview, "field 'mTextEmptyStoryMessage'", TextView.class);
    target.gridAddNowLayout = Utils.findRequiredViewAsType(source, R.id.layout_grid_add_now, "field 'gridAddNowLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.plano_grid, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout and tabs use ids from a separate resource class; this refresh id differs
    // from the layout_swipe_refresh id used by the drafts bindings.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.announcementContainer = Utils.findRequiredViewAsType(source, R.id.announcement_container, "field 'announcementContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes a later unbind fail fast rather than null
    // an already released fragment.
    this.target = null;

    target.mContainerStoryPreview = null;
    target.mListStoriesPreview = null;
    target.mTextEmptyStoryMessage = null;
    target.gridAddNowLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.announcementContainer = null;
  }
}
