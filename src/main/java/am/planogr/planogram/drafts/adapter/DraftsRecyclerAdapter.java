package am.planogr.planogram.drafts.adapter;

import am.planogr.corelib.model.Draft;
import am.planogr.planogram.R;
import am.planogr.planogram.fonts.FontHelper;
import am.planogr.planogram.utils.AdapterImageLoader;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows drafts as cards with an image, a name and an item count, and tracks which ones the user
 * has picked. The select mode decides what a tap does: MODE_CLICK only reports the tap,
 * MODE_SINGLE keeps at most one pick, and MODE_MULTI toggles picks. Every tap is reported to the
 * listener after the selection changes, and each mode change empties the selection and rebinds
 * every row.
 */
public class DraftsRecyclerAdapter extends RecyclerView.Adapter<DraftsRecyclerAdapter.ViewHolder> {

    public static final int MODE_CLICK = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list passed in is removed from directly when deletions are confirmed.
     */
    private List<Draft> drafts;
    private List<Draft> selectedDrafts = new ArrayList<>();

    private OnDraftClickedListener draftClickedListener;

    @IntDef({MODE_CLICK, MODE_SINGLE, MODE_MULTI})
    public @interface SELECT_MODE {
    }

    /**
     * Starts at 0, which is MODE_CLICK, so no row is selectable until setSelectMode is called.
     */
    private @SELECT_MODE int selectMode;

    public DraftsRecyclerAdapter(Context context, List<Draft> drafts, OnDraftClickedListener draftClickedListener) {
        this.context = context;
        this.drafts = drafts;
        this.draftClickedListener = draftClickedListener;
        inflater = LayoutInflater.from(context);
        // Stable ids come from getItemId, which hashes each draft's id.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_draft, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Draft item = drafts.get(position);
        bind(item, holder);
        // The draft is read back from the tag at click time, so the listener follows whatever item
        // the recycled row currently shows.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(view -> {
            Draft tag = (Draft) view.getTag();
            // A tap on a picked draft drops it and a tap on any other adds it; only the tapped row
            // is redrawn.
            if (getSelectMode() == MODE_MULTI) {
                if (selectedDrafts.contains(tag)) {
                    selectedDrafts.remove(tag);
                } else {
                    selectedDrafts.add(tag);
                }
                notifyItemChanged(drafts.indexOf(tag));
            } else if (getSelectMode() == MODE_SINGLE) {
                // Example: with A picked, tapping B removes A, redraws A, then picks and redraws
                // B. Tapping A again removes and re-adds it, so it stays picked.
                if (selectedDrafts.size() == 1) {
                    Draft previousSelection = selectedDrafts.remove(0);
                    notifyItemChanged(drafts.indexOf(previousSelection));
                }
                selectedDrafts.add(tag);
                notifyItemChanged(drafts.indexOf(tag));
            }
            if (draftClickedListener != null) {
                draftClickedListener.onDraftClicked(tag);
            }
        });
    }

    private void bind(Draft item, ViewHolder holder) {
        // Drafts with no cover schedule get a plain grey fill instead of a loaded image.
        if (item.getSchedule() != null) {
            AdapterImageLoader.getInstance().load(context, item.getSchedule(), holder.draftImage);
        } else {
            holder.draftImage.setImageResource(am.planogr.corelib.R.color.highlightGrey);
        }
        holder.draftNameText.setText(item.getName());
        holder.draftNameText.setTypeface(FontHelper.getInstance().franklinGothicMedium());
        // The count both chooses the plural form and fills its placeholder, so 1 and 3 can give
        // different wording.
        holder.draftCountText.setText(context.getResources().getQuantityString(R.plurals.items, item.getCount(), item.getCount()));
        ViewUtils.setVisible(selectedDrafts.contains(item), holder.selectedIndicator);
    }

    @Override
    public int getItemCount() {
        return drafts == null ? 0 : drafts.size();
    }

    @Override
    public long getItemId(int position) {
        return drafts.get(position).getId().hashCode();
    }

    /**
     * Unknown drafts give index -1 and are ignored, so no removal notice goes out for them.
     */
    private void removeDraft(Draft draftToDelete) {
        int pos = drafts.indexOf(draftToDelete);
        if (pos >= 0) {
            drafts.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Each picked draft's row is removed one by one, then returning to MODE_CLICK empties the
     * selection.
     */
    public void notifyDraftDeletionSuccessful() {
        for (Draft draftToDelete : selectedDrafts) {
            removeDraft(draftToDelete);
        }
        setSelectMode(MODE_CLICK);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView draftImage;
        TextView draftNameText;
        TextView draftCountText;
        View selectedIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            draftImage = (ImageView) itemView.findViewById(R.id.image_draft);
            draftNameText = (TextView) itemView.findViewById(R.id.text_draft_name);
            draftCountText = (TextView) itemView.findViewById(R.id.text_draft_count);
            selectedIndicator = itemView.findViewById(R.id.selected_indicator);
        }
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Any mode change, even to the same mode, drops the current picks and redraws all rows so the
     * indicators disappear.
     */
    public void setSelectMode(@SELECT_MODE int selectMode) {
        this.selectMode = selectMode;
        selectedDrafts.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so it changes with later taps and mode changes.
     */
    public List<Draft> getSelectedDrafts() {
        return selectedDrafts;
    }

    public interface OnDraftClickedListener {
        void onDraftClicked(Draft clickedDraft);
    }
}
