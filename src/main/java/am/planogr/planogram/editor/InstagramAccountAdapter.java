/*
 * Shows a list of InstagramUser accounts as RecyclerView rows, each with a formatted username, a
 * circular profile picture and a delete button. The adapter keeps one delete-mode flag, and
 * toggling it or replacing the list calls notifyDataSetChanged so the rows are rebound. On bind,
 * the adapter copies the flag into the holder before bindAccount, which reads it to show or hide
 * the button. A tap on a row and a tap on its delete button both pass the bound user to the same
 * click listener.
 */
package am.planogr.planogram.editor;

import am.planogr.corelib.model.InstagramUser;
import am.planogr.planogram.R;
import am.planogr.planogram.listener.ItemClickListener;
import am.planogr.planogram.utils.CircleTransformation;
import am.planogr.planogram.utils.CircleTransformationWithBorder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class InstagramAccountAdapter
    extends RecyclerView.Adapter<InstagramAccountAdapter.AccountViewHolder> {

  private List<InstagramUser> accounts;
  private ItemClickListener<InstagramUser> itemClickListener;
  private boolean isDeleteMode;
  private Context mContext;

  public InstagramAccountAdapter(Context context, List<InstagramUser> accountList) {
    this.accounts = accountList;
    mContext = context;
  }

  /**
   * Holders get the listener only in onCreateViewHolder, so this must be set before rows are
   * created; holders already built keep whatever listener they were given.
   */
  public void setItemClickListener(ItemClickListener<InstagramUser> itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_account, parent, false);
    return new AccountViewHolder(view, itemClickListener);
  }

  @Override
  public void onBindViewHolder(AccountViewHolder holder, int position) {
    // This must come before bindAccount, which reads the holder's flag to set the button's
    // visibility; in the other order a recycled holder would show the previous mode.
    holder.setDeleteMode(isDeleteMode);
    holder.bindAccount(mContext, accounts.get(position));
  }

  @Override
  public int getItemCount() {
    return accounts.size();
  }

  /**
   * The list is kept by reference, and the whole list is redrawn rather than only the changed
   * items.
   */
  public void setAccounts(List<InstagramUser> newData) {
    accounts = newData;
    notifyDataSetChanged();
  }

  public void toggleDeleteMode() {
    isDeleteMode = !isDeleteMode;
    notifyDataSetChanged();
  }

  public boolean isDeleteMode() {
    return isDeleteMode;
  }

  static class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Button mButtonDelete;
    public TextView username;
    public ImageView profile;
    private InstagramUser mIgUser;
    private boolean isDeleteMode;
    private ItemClickListener<InstagramUser> listener;

    AccountViewHolder(View itemView, ItemClickListener<InstagramUser> itemClickListener) {
      super(itemView);
      initViews(itemView);
      itemView.setOnClickListener(this);
      listener = itemClickListener;
    }

    private void initViews(View view) {
      profile = view.findViewById(R.id.image_instagram_profile);
      username = view.findViewById(R.id.text_instagram_account_name);
      mButtonDelete = (Button) view.findViewById(R.id.button_delete);
      // This reports the same listener call as a row tap, so the listener can tell them apart only
      // through the adapter's isDeleteMode.
      mButtonDelete.setOnClickListener((v) -> onDeleteItemClicked());
    }

    void bindAccount(Context context, InstagramUser instagramUser) {
      mIgUser = instagramUser;
      username.setText(instagramUser.getFormattedUsername());
      // A null or empty picture URL falls back to the bundled profile drawable, drawn as a circle
      // with a white border of width 5.
      if (!TextUtils.isEmpty(instagramUser.getPic())) {
        Picasso.get()
            .load(instagramUser.getPic())
            .transform(new CircleTransformation())
            .into(profile);
      } else {
        Picasso.get()
            .load(R.drawable.ic_profile)
            .transform(new CircleTransformationWithBorder(Color.WHITE, 5))
            .into(profile);
      }
      mButtonDelete.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
    }

    public void onDeleteItemClicked() {
      // mIgUser stays null until the first bindAccount, so a click before binding is ignored.
      if (listener != null && mIgUser != null) {
        listener.onItemClicked(mIgUser);
      }
    }

    @Override
    public void onClick(View view) {
      if (listener != null && mIgUser != null) {
        listener.onItemClicked(mIgUser);
      }
    }

    void setDeleteMode(boolean deleteMode) {
      isDeleteMode = deleteMode;
    }
  }
}
