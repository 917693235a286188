/*
 * Backs a list of tag search results. Each row shows a user, a hashtag or an error text, according
 * to the item's tag type. The adapter keeps its own copy of the items. clearItems and addItem
 * change that copy without notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package am.planogr.planogram.discover;

import am.planogr.corelib.model.RecentSearchTag;
import am.planogr.planogram.databinding.ListItemBinding;
import am.planogr.planogram.model.TagSearchItem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the hashtag and username suggestions shown while typing a tag; an error row shows only
 * its text.
 */
public class InstagramTagAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * The constructor copies the given items, so later changes to the caller's list are not seen
     * here.
     */
    private final List<TagSearchItem> items = new ArrayList<>();

    public InstagramTagAdapter(Activity activity, List<TagSearchItem> items) {
        this.activity = activity;
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    public void addItem(List<TagSearchItem> newItems) {
        items.addAll(newItems);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TagSearchItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable across clear and add.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use list_item: a user part, a hashtag part and an error part, one shown at a time.
        ListItemBinding binding = convertView != null ? ListItemBinding.bind(convertView)
                : ListItemBinding.inflate(activity.getLayoutInflater(), parent, false);
        TagSearchItem item = getItem(position);
        // All three parts are hidden before one is shown, because a recycled row may still show
        // the part of its earlier item.
        binding.llNameTag.setVisibility(View.GONE);
        binding.llHashTag.setVisibility(View.GONE);
        binding.llErrorMessage.setVisibility(View.GONE);
        // Any tag type other than user or hashtag falls through to the error row.
        switch (item.getTagType()) {
            case RecentSearchTag.TYPE_USER:
                binding.llNameTag.setVisibility(View.VISIBLE);
                binding.listTagUserName.setText(item.getUserName());
                binding.listTagFullName.setText(item.getFullName());
                // Clears the recycled image first, so a row without a picture URL stays blank
                // instead of keeping another user's photo.
                binding.imgUserProfile.setImageDrawable(null);
                if (item.getProfilePicture() != null && !item.getProfilePicture().isEmpty()) {
                    Picasso.get().load(item.getProfilePicture()).into(binding.imgUserProfile);
                }
                break;
            case RecentSearchTag.TYPE_HASHTAG:
                binding.llHashTag.setVisibility(View.VISIBLE);
                binding.listHashTagName.setText(item.getName());
                binding.listHashTagPostCount.setText(item.getMediaCount());
                break;
            default:
                binding.llErrorMessage.setVisibility(View.VISIBLE);
                binding.textErrorMessage.setText(item.getErrorText());
        }
        return binding.getRoot();
    }
}
