/*
 * Binds IgComment rows into swipeable list items. Each row shows the text, username and date,
 * either a circle-cropped profile picture or the first letter of the username, and the star state.
 * Dragging from the left edge reveals one panel; dragging from the right reveals another only for
 * accounts allowed to post. Button taps close the swipe and call the listener with the comment
 * stored as the row's tag. The caller owns the list, supplies it through setComments and must
 * notify after changing it; a null list counts as empty.
 */
package am.planogr.planogram.comments;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.IgComment;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.CircleTransformationWithBorder;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class CommentsListRecyclerAdapter extends RecyclerSwipeAdapter<CommentsListRecyclerAdapter.ViewHolder> {

    /**
     * Not copied: this is the list the fragment changes in place.
     */
    private List<IgComment> comments;
    private Context context;
    private CommentsListClickListener listener;
    /**
     * Read once at construction; it decides whether the right-edge panel is attached.
     */
    private boolean canPost;

    public CommentsListRecyclerAdapter(Context context, List<IgComment> comments, CommentsListClickListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
        canPost = AccountManager.getInstance().getPlanogramUser().canPostSchedule();
    }

    @Override
    public CommentsListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CommentsListRecyclerAdapter.ViewHolder holder, int position) {
        IgComment comment = comments.get(position);

        // The comment is stored as the row's tag so each click handler reads the comment bound to
        // that holder at the time of the click.
        holder.itemView.setTag(comment);

        bind(comment, holder);
    }

    private void bind(IgComment comment, CommentsListRecyclerAdapter.ViewHolder holder) {
        holder.commentText.setText(comment.getText());
        holder.usernameText.setText(String.format(Locale.ENGLISH, "@%s", comment.getUsername()));
        holder.dateText.setText(comment.getCreatedAtReadable());

        // With no picture, the default background is shown with the first character of the
        // username; "anna" shows "a".
        if (AppUtils.isEmpty(comment.getProfilePicture())) {
            holder.profileImage.setImageResource(R.drawable.bg_profile_default);
            ViewUtils.setVisible(true, holder.usernameAbbreviationText);
            holder.usernameAbbreviationText.setText(String.format("%s", comment.getUsername().charAt(0)));
        } else {
            ViewUtils.setVisible(false, holder.usernameAbbreviationText);
            // Hides the letter and loads the picture cropped to a circle with a white 5.0 border.
            Picasso.get()
                    .load(comment.getProfilePicture())
                    .transform(new CircleTransformationWithBorder(Color.WHITE, 5.0f))
                    .into(holder.profileImage);
        }

        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.leftSlideLayout);
        // For accounts that cannot post, null is passed, so no panel is attached to the right
        // edge.
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, canPost ? holder.rightSlideLayout : null);

        // Yellow marks a starred comment and gray an unstarred one. INVISIBLE keeps the marker's
        // layout space, so rows line up either way.
        holder.starButton.setColorFilter(context.getResources().getColor(comment.isStarred() ? R.color.yellow : R.color.colorGray));
        holder.starredImage.setVisibility(comment.isStarred() ? View.VISIBLE : View.INVISIBLE);

        // Tapping the username acts the same as the reply button.
        holder.usernameText.setOnClickListener(view -> listener.onReplyClicked((IgComment) holder.itemView.getTag()));

        holder.starButton.setOnClickListener(v -> {
            holder.swipeLayout.close();
            listener.onStarClicked((IgComment) holder.itemView.getTag());
        });

        holder.replyButton.setOnClickListener(v -> {
            holder.swipeLayout.close();
            listener.onReplyClicked((IgComment) holder.itemView.getTag());
        });

        holder.deleteButton.setOnClickListener(v -> {
            holder.swipeLayout.close();
            listener.onDeleteClicked((IgComment) holder.itemView.getTag());
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which covers the adapter's creation with null and any call
        // to clear.
        if (comments == null) {
            return 0;
        }

        return comments.size();
    }

    public void clear() {
        comments = null;
        notifyDataSetChanged();
    }

    public void setComments(List<IgComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Tells the swipe adapter base which view in each row is the swipe layout; it must match the
     * id the ViewHolder looks up.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Holds view references looked up once per inflated row and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout swipeLayout;
        View leftSlideLayout;
        View rightSlideLayout;
        ImageView profileImage;
        TextView usernameText;
        TextView commentText;
        TextView dateText;
        ImageView starredImage;
        TextView usernameAbbreviationText;
        ImageView starButton;
        ImageView replyButton;
        ImageView deleteButton;

        public ViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View v) {
            swipeLayout = v.findViewById(R.id.swipe);
            leftSlideLayout = v.findViewById(R.id.layout_left_slide);
            rightSlideLayout = v.findViewById(R.id.layout_right_slide);
            profileImage = v.findViewById(R.id.image_profile);
            usernameText = v.findViewById(R.id.text_username);
            commentText = v.findViewById(R.id.text_comment);
            dateText = v.findViewById(R.id.text_comment_date);
            starredImage = v.findViewById(R.id.image_starred);
            usernameAbbreviationText = v.findViewById(R.id.text_username_abbreviation);
            starButton = v.findViewById(R.id.button_star);
            replyButton = v.findViewById(R.id.button_reply);
            deleteButton = v.findViewById(R.id.button_delete);
        }
    }

    /**
     * Each callback receives the comment currently bound to the row that was tapped.
     */
    public interface CommentsListClickListener {
        void onStarClicked(IgComment comment);

        void onReplyClicked(IgComment comment);

        void onDeleteClicked(IgComment comment);
    }
}
