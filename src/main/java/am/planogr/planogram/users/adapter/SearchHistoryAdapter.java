/*
 * Lists previous search keywords in a RecyclerView and reports a tapped entry to the
 * ItemClickListener supplied at construction. Data arrives through loadSearchResults, which swaps
 * in the new list and redraws every row. Each row's ViewHolder keeps the result it last displayed,
 * so a click reports that item.
 */
package am.planogr.planogram.users.adapter;

import am.planogr.corelib.model.HistorySearchResult;
import am.planogr.planogram.R;
import am.planogr.planogram.listener.ItemClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    private ItemClickListener<HistorySearchResult> listener;
    /**
     * Stays null until loadSearchResults is called. getItemCount treats null as an empty list, so
     * nothing is bound before then.
     */
    private List<HistorySearchResult> searchResults;

    public SearchHistoryAdapter(ItemClickListener<HistorySearchResult> listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list reference and refreshes every row, without any per-item change
     * animation.
     */
    public void loadSearchResults(List<HistorySearchResult> searchResults) {
        this.searchResults = searchResults;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_term, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This is only reached for positions below getItemCount, so the list is non-null here.
        holder.bind(searchResults.get(position));
    }

    @Override
    public int getItemCount() {
        return searchResults == null ? 0 : searchResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTextKeyword;
        /**
         * Set by bind and read by onClick, so a recycled holder reports whatever result it shows
         * now.
         */
        private HistorySearchResult mResult;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextKeyword = itemView.findViewById(R.id.text_keyword);
            itemView.setOnClickListener(this);
        }

        public void bind(HistorySearchResult result) {
            mResult = result;
            mTextKeyword.setText(result.getKeyword());
        }

        @Override
        public void onClick(View v) {
            // A null listener makes taps do nothing instead of throwing.
            if (listener != null) {
                listener.onItemClicked(mResult);
            }
        }

    }

}
