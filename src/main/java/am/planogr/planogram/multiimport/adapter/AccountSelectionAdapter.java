/*
 * Shows social accounts in a RecyclerView with a radio marker on the checked row and reports taps
 * to an ItemClickListener. The adapter holds the account list and one checked position shared by
 * all view holders. Binding sets that position from each account's active flag, and a tap moves it
 * to the tapped row before notifying the listener. setAccounts replaces the list and rebinds every
 * row.
 */
package am.planogr.planogram.multiimport.adapter;

import am.planogr.corelib.model.SocialAccount;
import am.planogr.planogram.R;
import am.planogr.planogram.listener.ItemClickListener;
import am.planogr.planogram.utils.extensions.StringExtensions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AccountSelectionAdapter extends RecyclerView.Adapter<AccountSelectionAdapter.AccountViewHolder> {
    private ItemClickListener<SocialAccount> itemClickListener;
    /**
     * -1 means no row is checked. The inner view holders read and write this field, so one value
     * is shared by every row.
     */
    private int mCheckedPosition = -1;
    private List<SocialAccount> accounts;

    /**
     * Keeps the given list by reference, so outside changes to it show after the next notify.
     */
    public AccountSelectionAdapter(Context context, List<SocialAccount> accounts) {
        this.accounts = accounts;
    }

    /**
     * Set this before view holders are created: each holder copies the listener when it is built,
     * so a later change does not reach existing holders.
     */
    public void setItemClickListener(ItemClickListener<SocialAccount> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_select_instagram_account, parent, false);
        return new AccountViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        holder.bindAccount(accounts.get(position), position);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * The checked position is not reset here; it is recomputed only as rows bind again.
     */
    public void setAccounts(List<SocialAccount> acounts) {
        accounts = acounts;
        notifyDataSetChanged();
    }

    class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView avatarImage;
        public TextView username;
        public TextView accType;

        public AppCompatImageView mRadioSelectAccount;

        private SocialAccount socialAccount;

        private int position;

        private ItemClickListener<SocialAccount> listener;

        AccountViewHolder(View itemView, ItemClickListener<SocialAccount> listener) {
            super(itemView);
            initViews(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        private void initViews(View v) {
            avatarImage = v.findViewById(R.id.acc_avatar);
            username = v.findViewById(R.id.text_username);
            accType = v.findViewById(R.id.acc_type);
            mRadioSelectAccount = v.findViewById(R.id.rdo_select_account);
        }

        /**
         * Example with rows 0 to 2 and row 2 active: binding row 2 sets the checked position to 2,
         * and binding the inactive row 0 leaves it at 2. If row 2 later binds as inactive, the
         * position drops to -1.
         */
        void bindAccount(SocialAccount socialAccount, int position) {
            this.socialAccount = socialAccount;
            this.position = position;

            username.setText(socialAccount.getFormattedUsername());
            accType.setText(StringExtensions.capitalize(socialAccount.getType().toString()));

            // The active account becomes the checked one
            // A row that is bound while not active no longer counts as checked
            mCheckedPosition = socialAccount.isActive() ? position
                    : (mCheckedPosition == position ? -1 : mCheckedPosition);
            // The radio changes only here, so a tap's new checked position shows only once rows
            // are rebound.
            mRadioSelectAccount.setVisibility(position == mCheckedPosition ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Tapping the already checked row does nothing, not even a listener call.
            if (mCheckedPosition == position) return;

            mCheckedPosition = position;

            // The checked position has already moved, even when there is no listener or account to
            // report.
            if (listener == null || socialAccount == null) return;

            listener.onItemClicked(socialAccount);
        }
    }
}
