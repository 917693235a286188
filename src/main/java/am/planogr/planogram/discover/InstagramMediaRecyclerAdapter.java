/*
 * Shows media thumbnails and keeps a toggle selection of at most maxSelection of them, in tap
 * order. A tap adds or removes the media and rebinds that row so its alpha changes. A tap past the
 * limit only calls the listener. The media list belongs to the caller and is read live, so the
 * caller must notify after changing it, and clearSelection resets the picks.
 */
package am.planogr.planogram.discover;

import am.planogr.corelib.model.IgMedia;
import am.planogr.planogram.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of Instagram or stock medias where the user picks up to maxSelection items; a picked item
 * is dimmed. The list is the caller's own and is read in place.
 */
public class InstagramMediaRecyclerAdapter extends RecyclerView.Adapter<InstagramMediaRecyclerAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list, not copied; getItemCount and every bind read it as it is now.
     */
    private final List<IgMedia> medias;
    private final int maxSelection;
    private final boolean squared;
    private final InstagramMediaRecyclerListener listener;
    /**
     * Picks in tap order; contains and remove match entries through IgMedia.equals.
     */
    private final ArrayList<IgMedia> selectedItems = new ArrayList<>();

    public InstagramMediaRecyclerAdapter(Context context, List<IgMedia> medias, int maxSelection, boolean squared,
                                         InstagramMediaRecyclerListener listener) {
        this.context = context;
        this.medias = medias;
        this.maxSelection = maxSelection;
        this.squared = squared;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(squared ? R.layout.item_ig_media_squared : R.layout.item_ig_media, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IgMedia media = medias.get(position);
        // Picasso loads into the recycled ImageView, which replaces any earlier request for that
        // view.
        Picasso.get().load(media.getThumbnailUrl()).into(holder.photo);
        holder.videoIcon.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
        // Picked items are drawn at half opacity.
        holder.itemView.setAlpha(selectedItems.contains(media) ? 0.5f : 1f);
        holder.itemView.setOnClickListener(v -> {
            // Removing a pick is allowed even at the limit. Adding stops once size reaches
            // maxSelection: with a limit of 3 and three picked, a fourth tap only reports the
            // limit.
            if (selectedItems.contains(media)) {
                selectedItems.remove(media);
            } else if (selectedItems.size() >= maxSelection) {
                listener.onMediaSelectionLimitReached();
                return;
            } else {
                selectedItems.add(media);
            }
            // Uses the holder's current position, because the position captured at bind time may
            // be stale.
            notifyItemChanged(holder.getBindingAdapterPosition());
            // Called after an add or a remove, but not when the limit blocked the tap.
            listener.onMediaClicked(media);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so no click follows it.
            listener.onMediaLongClick(media);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    /**
     * A copy of the picked medias, in the order they were picked.
     */
    public ArrayList<IgMedia> getSelectedItems() {
        // A new list, so callers can keep it while the selection changes; the media objects inside
        // are shared.
        return new ArrayList<>(selectedItems);
    }

    /**
     * Rebinds every row so that no item stays dimmed.
     */
    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final View videoIcon;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.image_photo);
            videoIcon = itemView.findViewById(R.id.image_video_icon);
        }
    }

    public interface InstagramMediaRecyclerListener {
        void onMediaClicked(IgMedia igMedia);

        void onMediaLongClick(IgMedia igMedia);

        void onMediaSelectionLimitReached();
    }
}
