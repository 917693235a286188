/*
 * Binds a list of Instagram posts to rows showing the image, time, caption, like and comment
 * counts, unread marker and star, and dims rows past a given count. The list reference comes from
 * the caller and is read directly at bind time, so the caller must call a notify method after
 * changing it. Each bound row stores its post as the view tag, and the click listener set once per
 * holder reads that tag to report the tapped post.
 */
package am.planogr.planogram.comments;

import am.planogr.corelib.model.IgMedia;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.AdapterImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CommentsPostsRecyclerAdapter extends RecyclerView.Adapter<CommentsPostsRecyclerAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View unreadIndicator;
        ImageView postImage;
        TextView postDate;
        TextView likesAmount;
        TextView commentsAmount;
        TextView postCaption;
        ImageView starredImage;

        public ViewHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {
            unreadIndicator = itemView.findViewById(R.id.post_unread);
            postImage = itemView.findViewById(R.id.image_photo);
            postDate = itemView.findViewById(R.id.text_post_date);
            likesAmount = itemView.findViewById(R.id.text_likes_amount);
            commentsAmount = itemView.findViewById(R.id.text_commented_amount);
            postCaption = itemView.findViewById(R.id.text_post_caption);
            starredImage = itemView.findViewById(R.id.image_starred);
        }
    }

    /**
     * Receives the post behind a tapped row, whether or not that row is dimmed.
     */
    public interface OnCommentsPostClickedListener {
        void onCommentsPostClicked(IgMedia post);
    }

    private Context context;
    private List<IgMedia> posts;
    private OnCommentsPostClickedListener listener;
    /**
     * 12-hour time with an AM/PM marker, a literal " | ", then the month abbreviation and day; the
     * English locale keeps names the same on every device.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a | MMM dd", Locale.ENGLISH);

    /**
     * Rows at positions below this count are shown at full opacity; a negative value means every
     * row is.
     */
    private int numberOfActionableItems;

    public CommentsPostsRecyclerAdapter(Context context, List<IgMedia> posts,
                                        int numberOfActionableItems,
                                        OnCommentsPostClickedListener listener) {
        this.context = context;
        this.posts = posts;
        this.numberOfActionableItems = numberOfActionableItems;
        this.listener = listener;
    }

    /**
     * Replaces the stored reference, so later changes to the previous list are no longer shown.
     */
    public void setPosts(List<IgMedia> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    /**
     * Drops the list instead of emptying it; getItemCount treats null as zero rows.
     */
    public void clear() {
        this.posts = null;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments_post, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // Set once per holder; reading the tag at click time gives the post last bound to this
        // reused row.
        viewHolder.itemView.setOnClickListener(view1 -> {
            listener.onCommentsPostClicked((IgMedia) viewHolder.itemView.getTag());
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IgMedia post = posts.get(position);

        holder.itemView.setTag(post);
        bind(post, holder);

        // Alpha is set on every bind because holders are reused across positions. Example: with 3
        // actionable items, positions 0 to 2 show at 1 and position 3 at 0.5.
        holder.itemView.setAlpha(isItemActionable(position) ? 1f : 0.5f);
    }

    private boolean isItemActionable(int position) {
        return position < numberOfActionableItems || numberOfActionableItems < 0;
    }

    private void bind(IgMedia post, ViewHolder holder) {
        AdapterImageLoader.getInstance().load(context, post.createFakeScheduleAsset(), holder.postImage);
        holder.postDate.setText(dateFormat.format(post.getScheduleDate()));
        holder.postCaption.setText(post.getCaption());

        // These views are skipped when the inflated layout lacks them; a null count hides the
        // view.
        if (holder.likesAmount != null) {
            if (post.getLikes() != null) {
                holder.likesAmount.setVisibility(View.VISIBLE);
                holder.likesAmount.setText(String.format(Locale.ENGLISH, "%d", post.getLikes()));
            } else {
                holder.likesAmount.setVisibility(View.GONE);
            }
        }

        if (holder.commentsAmount != null) {
            if (post.getComments() != null) {
                holder.commentsAmount.setVisibility(View.VISIBLE);
                holder.commentsAmount.setText(String.format(Locale.ENGLISH, "%d", post.getComments()));
            } else {
                holder.commentsAmount.setVisibility(View.GONE);
            }
        }

        // INVISIBLE rather than GONE keeps the row layout the same whether or not the marker
        // shows.
        holder.unreadIndicator.setVisibility(post.getNewComments() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.starredImage.setVisibility(post.getStarred() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        if (posts == null) {
            return 0;
        }
        return posts.size();
    }
}
