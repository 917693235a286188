/*
 * Feeds a RecyclerView with a header row followed by rows that each pair one top-liked post with
 * one top-commented post from a TopPosts object. Position 0 is always the header, and position n
 * pairs entry n-1 of both lists, so the row count is the longer list's length plus one.
 * onCreateViewHolder wires the click listeners once per row. onBindViewHolder stores each row's
 * IgMedia as view tags, so those listeners and the asynchronous thumbnail callbacks read whichever
 * post the recycled row currently shows. setTopPosts and clear replace the data and trigger a full
 * rebind.
 */
package am.planogr.planogram.analyze.instagram.old.view;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.TopPosts;
import am.planogr.planogram.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class AnalyzeTopPostsRecyclerAdapter extends RecyclerView.Adapter<AnalyzeTopPostsRecyclerAdapter.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_POST = 2;
    private final Context context;
    /**
     * Formats schedule dates as hour and minute with AM/PM, then month abbreviation, day and year,
     * always with English month names whatever the device locale.
     */
    private SimpleDateFormat df = new SimpleDateFormat("hh:mm a | MMM dd, yyyy", Locale.ENGLISH);

    /**
     * Null after clear or when constructed with null; getItemCount still reports the header row in
     * that case.
     */
    private TopPosts topPosts;

    private OnTopPostClickedListener listener;

    public AnalyzeTopPostsRecyclerAdapter(Context context, TopPosts topPosts, OnTopPostClickedListener listener) {
        this.context = context;
        this.topPosts = topPosts;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than the header gets a post row layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_top_posts_header, parent, false);
            return new HeaderViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_post, parent, false);
        final ItemViewHolder itemHolder = new ItemViewHolder(v);


        // The listener reads the tag at click time instead of capturing a post, because the holder
        // is created once and then rebound to different positions; onBindViewHolder refreshes the
        // tag on each bind.
        itemHolder.likedCard.setOnClickListener(view -> {
            IgMedia igMedia = (IgMedia) view.getTag(R.string.analyze_liked);
            listener.onTopPostClicked(igMedia);
        });

        itemHolder.commentedCard.setOnClickListener(view -> {
            IgMedia igMedia = (IgMedia) view.getTag(R.string.analyze_commented);
            listener.onTopPostClicked(igMedia);
        });

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holderView, int position) {

        // Matches getItemViewType, which maps only position 0 to the header, so the cast to
        // HeaderViewHolder holds.
        if (position == 0) {
            bindHeader((HeaderViewHolder) holderView);
            return;
        }

        // the lists may differ in length; a missing entry leaves its card empty
        final List<IgMedia> likedPosts = topPosts.getLikedPosts();
        final List<IgMedia> commentedPosts = topPosts.getCommentedPosts();
        // Indexes are offset by one for the header, so position 3 reads index 2 of each list. If
        // the liked list has only 2 entries, liked is null there and its card is hidden.
        final IgMedia liked = likedPosts != null && position - 1 < likedPosts.size() ? likedPosts.get(position-1) : null;
        final IgMedia commented = commentedPosts != null && position - 1 < commentedPosts.size() ? commentedPosts.get(position-1) : null;

        final ItemViewHolder holder = (ItemViewHolder) holderView;

        // Tags must be set before bindItem starts the thumbnail loads, because the load callbacks
        // compare against them.
        holder.likedCard.setTag(R.string.analyze_liked, liked);
        holder.commentedCard.setTag(R.string.analyze_commented, commented);

        bindItem(liked, commented, holder);
    }

    /**
     * True unless both lists exist and each holds at least one post. One empty list therefore
     * counts as empty even when post rows exist for the other list.
     */
    public boolean isEmpty() {
        return topPosts == null ||
                topPosts.getLikedPosts() == null ||
                topPosts.getCommentedPosts() == null ||
                topPosts.getLikedPosts().size() == 0 ||
                topPosts.getCommentedPosts().size() == 0;
    }

    private void bindHeader(HeaderViewHolder holder) {
        if (!isEmpty()) {
            holder.itemView.setVisibility(View.VISIBLE);
            // Shows each list's size through the analyze_top_x string resource; for example, 5
            // liked and 3 commented posts put 5 and 3 into the two labels.
            holder.topCommentedAmount.setText(context.getString(R.string.analyze_top_x, topPosts.getCommentedPosts().size()));
            holder.topLikedAmount.setText(context.getString(R.string.analyze_top_x, topPosts.getLikedPosts().size()));
        } else {
            // INVISIBLE keeps the header's space in the layout, where GONE would collapse it.
            holder.itemView.setVisibility(View.INVISIBLE);

        }
    }

    private void bindItem(IgMedia liked, IgMedia commented, final ItemViewHolder holder) {
        if (liked == null) {
            holder.likedCard.setVisibility(View.INVISIBLE);
        } else {
            holder.likedCard.setVisibility(View.VISIBLE);
            // Clears the previous thumbnail so a recycled row does not show the old post's image
            // while the new one loads.
            holder.likedImage.setImageDrawable(null);
            AssetManager.getInstance().loadThumbnailImage(liked.createFakeScheduleAsset(), new AssetManager.ImageLoaderCallbacks() {
                @Override
                public void onLoadComplete(Bitmap bitmap) {
                    // The callback can arrive after the holder was rebound to another post;
                    // comparing the tag by identity drops that stale result.
                    if (holder.likedCard.getTag(R.string.analyze_liked) != liked) return;
                    holder.likedImage.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(Failure failure) {
                    if (holder.likedCard.getTag(R.string.analyze_liked) != liked) return;
                    // On failure a light gray color fills the image instead of a thumbnail.
                    holder.likedImage.setImageResource(am.planogr.corelib.R.color.colorLightGray);
                }
            });
            // An unknown like count hides the label rather than showing zero.
            if (liked.getLikes() != null) {
                holder.likedAmount.setVisibility(View.VISIBLE);
                holder.likedAmount.setText(String.format(Locale.ENGLISH, "%d", liked.getLikes()));
            } else {
                holder.likedAmount.setVisibility(View.GONE);
            }
            holder.likedDate.setText(df.format(liked.getScheduleDate()));

            holder.likedVideoIndicator.setVisibility(liked.isVideo() ? View.VISIBLE : View.GONE);
        }

        if (commented == null) {
            // Like the liked card, an absent post leaves the card invisible but still taking its
            // space in the row.
            holder.commentedCard.setVisibility(View.INVISIBLE);
        } else {
            holder.commentedCard.setVisibility(View.VISIBLE);
            holder.commentedImage.setImageDrawable(null);
            AssetManager.getInstance().loadThumbnailImage(commented.createFakeScheduleAsset(), new AssetManager.ImageLoaderCallbacks() {
                @Override
                public void onLoadComplete(Bitmap bitmap) {
                    // Same stale-result check as for the liked card, against the commented tag.
                    if (holder.commentedCard.getTag(R.string.analyze_commented) != commented) return;
                    holder.commentedImage.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(Failure failure) {
                    if (holder.commentedCard.getTag(R.string.analyze_commented) != commented) return;
                    holder.commentedImage.setImageResource(am.planogr.corelib.R.color.colorLightGray);
                }
            });

            if (commented.getComments() != null) {
                holder.commentedAmount.setVisibility(View.VISIBLE);
                holder.commentedAmount.setText(String.format(Locale.ENGLISH, "%d", commented.getComments()));
            } else {
                holder.commentedAmount.setVisibility(View.GONE);
            }

            holder.commentedDate.setText(df.format(commented.getScheduleDate()));

            holder.commentedVideoIndicator.setVisibility(commented.isVideo() ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // With no data only the header row exists, and bindHeader hides it because isEmpty is
        // true.
        if (topPosts == null) return 1;

        // Example: 5 liked and 3 commented posts give 6 rows, the header plus 5 post rows, with
        // the commented card hidden in the last two.
        return Math.max(topPosts.getLikedPosts() != null ? topPosts.getLikedPosts().size() : 0,
                topPosts.getCommentedPosts() != null ? topPosts.getCommentedPosts().size() : 0) + 1;
    }

    /**
     * Set list of like and commented posts.
     *
     * @param topPosts like and commented posts
     */
    public void setTopPosts(TopPosts topPosts) {
        this.topPosts = topPosts;
        // notifyDataSetChanged rebinds every row, so the header sizes and all cards pick up the
        // new lists.
        notifyDataSetChanged();
    }

    public void clear() {
        // Leaves a single header row, which bindHeader hides.
        topPosts = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_POST;
    }

    /**
     * Common base type so the adapter can hold both row kinds; onBindViewHolder casts to the
     * subclass based on position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holds the two labels that show how many top commented and top liked posts there are.
     */
    public static class HeaderViewHolder extends ViewHolder {

        TextView topCommentedAmount;
        TextView topLikedAmount;

        public HeaderViewHolder(View v) {
            super(v);
            initViews(v);
        }

        private void initViews(View v) {
            this.topCommentedAmount = v.findViewById(R.id.text_top_commented);
            this.topLikedAmount = v.findViewById(R.id.text_top_liked);
        }
    }

    /**
     * Holds two cards per row, one for the liked post and one for the commented post, each with
     * its image, date, count and video indicator.
     */
    public static class ItemViewHolder extends ViewHolder {

        CardView likedCard;
        ImageView likedImage;
        TextView likedDate;
        TextView likedAmount;
        View likedVideoIndicator;

        CardView commentedCard;
        ImageView commentedImage;
        TextView commentedDate;
        TextView commentedAmount;
        View commentedVideoIndicator;

        public ItemViewHolder(View v) {
            super(v);
            initViews(v);
        }

        private void initViews(View v) {
            this.likedCard = v.findViewById(R.id.liked_card);
            this.likedImage = v.findViewById(R.id.liked_image);
            this.likedDate = v.findViewById(R.id.liked_date);
            this.likedAmount = v.findViewById(R.id.liked_amount);
            this.likedVideoIndicator = v.findViewById(R.id.liked_video_icon);

            this.commentedCard = v.findViewById(R.id.commented_card);
            this.commentedImage = v.findViewById(R.id.commented_image);
            this.commentedDate = v.findViewById(R.id.commented_date);
            this.commentedAmount = v.findViewById(R.id.commented_amount);
            this.commentedVideoIndicator = v.findViewById(R.id.commented_video_icon);
        }
    }

    /**
     * Receives the post whose card was tapped, read from that card's tag.
     */
    public interface OnTopPostClickedListener {
        void onTopPostClicked(IgMedia igMedia);
    }
}
