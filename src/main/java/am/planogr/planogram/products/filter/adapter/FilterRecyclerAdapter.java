/*
 * Shows one filter group as a list of checkable rows and keeps the caller's selection list in step
 * as rows are tapped. Each bound row takes its checked state from whether the selected list
 * contains its filter. A tap toggles that filter in the same list object passed to the constructor
 * and then reports the new state to the listener, so the owner of the list sees the change
 * directly.
 */
package am.planogr.planogram.products.filter.adapter;

import am.planogr.corelib.model.Filter;
import am.planogr.planogram.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.ViewHolder> {

  private Listener listener;
  private Context context;
  private LayoutInflater inflater;
  private List<Filter> filters;
  /**
   * Held by reference, so add and remove below write straight into the caller's list, and contains
   * and remove match through Filter.equals.
   */
  private List<Filter> selectedFilters;

  public FilterRecyclerAdapter(Context context, List<Filter> filters, List<Filter> selectedFilters, Listener listener) {
    this.context = context;
    this.filters = filters;
    this.selectedFilters = selectedFilters;
    this.listener = listener;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_filter, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Filter filter = filters.get(position);
    holder.filterText.setText(filter.getName());
    holder.filterText.setChecked(selectedFilters.contains(filter));
    // The filter rides on the row as a tag, so the click handler works on whatever filter the row
    // was last bound to.
    holder.itemView.setTag(filter);
    holder.itemView.setOnClickListener(v -> {
      Filter f = (Filter)v.getTag();
      // Toggle rule: a selected filter is removed and reported as false, an unselected one is
      // added and reported as true.
      if (selectedFilters.contains(f)) {
        selectedFilters.remove(f);
        listener.onFilterClicked(f, false);
      } else {
        selectedFilters.add(f);
        listener.onFilterClicked(f, true);
      }
      // Only the toggled row is redrawn so its check mark follows the list; indexOf returns the
      // first equal filter.
      notifyItemChanged(filters.indexOf(f));
    });
  }

  @Override
  public int getItemCount() {
    // A null filter list shows as empty instead of failing.
    return filters == null ? 0 : filters.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    CheckedTextView filterText;
    public ViewHolder(View view) {
      super(view);
      filterText = (CheckedTextView)view.findViewById(R.id.checked_text_filter);
    }
  }

  public interface Listener {
    void onFilterClicked(Filter filter, boolean isSelected);
  }
}
