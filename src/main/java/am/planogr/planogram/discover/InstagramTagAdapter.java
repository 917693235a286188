package am.planogr.planogram.discover;

import am.planogr.corelib.model.RecentSearchTag;
import am.planogr.planogram.R;
import am.planogr.planogram.model.TagSearchItem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the hashtag and username suggestions shown while typing a tag; an error row shows only
 * its text.
 */
public class InstagramTagAdapter extends BaseAdapter {

    private final Activity activity;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.list_tag_search, parent, false);
        TextView name = view.findViewById(R.id.text_name);
        TextView description = view.findViewById(R.id.text_description);
        ImageView profile = view.findViewById(R.id.image_profile);
        TagSearchItem item = getItem(position);
        profile.setVisibility(View.GONE);
        description.setVisibility(View.VISIBLE);
        switch (item.getTagType()) {
            case RecentSearchTag.TYPE_USER:
                name.setText(item.getUserName());
                description.setText(item.getFullName());
                if (item.getProfilePicture() != null && !item.getProfilePicture().isEmpty()) {
                    profile.setVisibility(View.VISIBLE);
                    Picasso.get().load(item.getProfilePicture()).into(profile);
                }
                break;
            case RecentSearchTag.TYPE_HASHTAG:
                name.setText(item.getName());
                description.setText(item.getMediaCount());
                break;
            default:
                name.setText(item.getErrorText());
                description.setVisibility(View.GONE);
        }
        return view;
    }
}
