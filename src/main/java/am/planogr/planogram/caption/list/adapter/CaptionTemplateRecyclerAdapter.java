/*
 * Binds a list of caption templates to swipeable rows. Each row shows a name and content, plus
 * edit, add-to-caption and copy actions in a panel dragged in from the right edge. The owner
 * supplies the list and a listener. Every action reads the template from the row's tag at click
 * time, so it refers to the item currently bound to that recycled row. The swipe flag is read
 * while binding and again when content is tapped, so rows bound before a change keep their old
 * drag setup until rebound.
 */
package am.planogr.planogram.caption.list.adapter;

import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.planogram.R;
import am.planogr.planogram.fonts.FontHelper;
import am.planogr.planogram.utils.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class CaptionTemplateRecyclerAdapter extends RecyclerView.Adapter<CaptionTemplateRecyclerAdapter.ViewHolder> {
    private List<CaptionTemplate> captionTemplates;
    /**
     * Defaults to true. When false, rows can't be swiped and tapping the content doesn't open the
     * action panel.
     */
    private boolean swipeLayoutEnabled = true;
    /**
     * Decides whether the add-to-caption action is visible in every row.
     */
    private boolean showAdd;
    private CaptionTemplateListListener listener;

    public CaptionTemplateRecyclerAdapter(List<CaptionTemplate> captionTemplates, boolean showAdd, CaptionTemplateListListener listener) {
        this.captionTemplates = captionTemplates;
        this.showAdd = showAdd;
        this.listener = listener;
    }

    public void setCaptionTemplates(List<CaptionTemplate> captionTemplates) {
        this.captionTemplates = captionTemplates;
        notifyDataSetChanged();
    }

    public void setSwipeLayoutEnabled(boolean swipeLayoutEnabled) {
        this.swipeLayoutEnabled = swipeLayoutEnabled;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caption_template,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final CaptionTemplate captionTemplate = captionTemplates.get(position);
        bind(holder, captionTemplate);
        // The tag holds the template for this position. The click handlers read it instead of
        // capturing captionTemplate, so a recycled holder reports the item it now shows.
        holder.itemView.setTag(captionTemplate);
        holder.swipeLayout.setSwipeEnabled(swipeLayoutEnabled);
        // Listeners are reassigned on each bind, so a holder carries only the handlers for its
        // latest binding.
        holder.contentLayout.setOnClickListener(v -> {
            if (swipeLayoutEnabled) {
                holder.swipeLayout.open(true, SwipeLayout.DragEdge.Right);
            }
            if (listener != null) {
                listener.onItemClicked((CaptionTemplate) holder.itemView.getTag());
            }
        });
        // The right drag edge is registered only when swiping is enabled, and a tap on an open row
        // closes it.
        if (swipeLayoutEnabled) {
            holder.swipeLayout.setClickToClose(true);
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.rightSlideLayout);
        }
        holder.editText.setOnClickListener(v -> {
            // Each action closes the swipe panel before notifying the listener, so the row doesn't
            // stay open after the action.
            holder.swipeLayout.close();
            if (listener != null) {
                listener.onEditClicked((CaptionTemplate) holder.itemView.getTag());
            }
        });
        holder.addToCaptionText.setOnClickListener(v -> {
            holder.swipeLayout.close();
            if (listener != null) {
                listener.onAddToCaptionClicked((CaptionTemplate) holder.itemView.getTag());
            }
        });
        holder.copyToClipboardText.setOnClickListener(v -> {
            holder.swipeLayout.close();
            if (listener != null) {
                listener.onCopyToClipboardClicked((CaptionTemplate) holder.itemView.getTag());
            }
        });
        // Set on every bind because a recycled holder would otherwise keep whatever visibility it
        // last had.
        ViewUtils.setVisible(showAdd, holder.addToCaptionText);
    }

    private void bind(ViewHolder holder, CaptionTemplate captionTemplate) {
        holder.nameText.setText(captionTemplate.getName());
        holder.contentText.setText(captionTemplate.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is set.
        return null == captionTemplates ? 0 : captionTemplates.size();
    }

    public interface CaptionTemplateListListener {
        void onItemClicked(CaptionTemplate captionTemplate);

        void onEditClicked(CaptionTemplate captionTemplate);

        void onAddToCaptionClicked(CaptionTemplate captionTemplate);

        void onCopyToClipboardClicked(CaptionTemplate captionTemplate);
    }

    /**
     * Looks up every row view once at creation and gives the name a bold italic serif typeface.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View contentLayout;
        TextView nameText;
        TextView contentText;

        SwipeLayout swipeLayout;
        View rightSlideLayout;
        TextView editText;
        TextView addToCaptionText;
        TextView copyToClipboardText;

        public ViewHolder(View itemView) {
            super(itemView);

            initViews(itemView);

            nameText.setTypeface(FontHelper.getInstance().timesNewRomanBoldItalic());
        }

        private void initViews(View view) {
            contentLayout = view.findViewById(R.id.layout_content);
            nameText = view.findViewById(R.id.text_caption_template_name);
            contentText = view.findViewById(R.id.text_caption_template_content);
            swipeLayout = view.findViewById(R.id.layout_swipe);
            rightSlideLayout = view.findViewById(R.id.layout_right_slide);
            editText = view.findViewById(R.id.text_edit);
            addToCaptionText = view.findViewById(R.id.text_add_to_caption);
            copyToClipboardText = view.findViewById(R.id.text_copy_to_clipboard);
        }
    }
}
