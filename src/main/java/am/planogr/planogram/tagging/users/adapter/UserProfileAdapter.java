/*
 * Shows schedule tags as a list: each row shows the tag text and has a remove button. The adapter
 * keeps the list it was given and adds to it or removes from it directly, so those changes also
 * happen in the caller's list. A remove updates the list and redraws it first, and only then tells
 * the listener which tag was removed.
 */
package am.planogr.planogram.tagging.users.adapter;

import am.planogr.corelib.model.ScheduleTag;
import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class UserProfileAdapter extends RecyclerView.Adapter<UserProfileAdapter.Holder> {

	public interface TagInteractionListener {
		void onTagRemoved(ScheduleTag tag);
	}

	class Holder extends RecyclerView.ViewHolder {
		@BindView(R.id.text_name) TextView mTextName;
		@BindView(R.id.button_remove) ImageButton mButtonRemove;

		Holder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		void bind(final ScheduleTag tag) {
			mTextName.setText(tag.getTag());
			// The lambda holds the tag from the latest bind of this row, so a click removes
			// exactly that tag.
			mButtonRemove.setOnClickListener(view -> removeItem(tag));
		}
	}

	private List<ScheduleTag> tags;
	private TagInteractionListener listener;

	public UserProfileAdapter(List<ScheduleTag> tags, TagInteractionListener listener) {
		this.tags = tags;
		this.listener = listener;
	}

	public void setTags(List<ScheduleTag> tags) {
		this.tags = tags;
		notifyDataSetChanged();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		holder.bind(tags.get(position));

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty here, but addItem and removeItem need the list to be
		// non-null.
		return tags == null? 0 : tags.size();
	}

	public void addItem(ScheduleTag tag){
		tags.add(tag);
		notifyDataSetChanged();
	}

	/**
	 * List.remove compares using the tag's equals. A tag that is not in the list leaves the list
	 * unchanged, but the listener is still told about it.
	 */
	public void removeItem(ScheduleTag tag){
		tags.remove(tag);
		notifyDataSetChanged();
		if (listener != null){
			listener.onTagRemoved(tag);
		}
	}

}
