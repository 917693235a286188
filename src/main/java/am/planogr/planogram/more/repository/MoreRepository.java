/*
 * Builds the ordered list of settings rows from the current user, the stored server settings and
 * the active account's type. It reads the singletons afresh on every call, so each call reflects
 * the state at that moment. getAccountType falls back to instagram when no account is active, and
 * that choice decides which Instagram-only rows appear.
 */
package am.planogr.planogram.more.repository;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;
import am.planogr.planogram.more.MoreMvp;
import am.planogr.planogram.more.adapter.MoreItemContainer;
import am.planogr.planogram.utils.extensions.Support;

import com.talsalio.shared.data.AccountType;

import java.util.ArrayList;
import java.util.List;

public class MoreRepository implements MoreMvp.Repository {
    @Override
    public User getUser() {
        return AccountManager.getInstance().getPlanogramUser();
    }

    @Override
    public List<MoreItemContainer> getMoreItems() {
        // Both the user and the server settings are used below without null checks.
        User user = getUser();
        Settings serverSettings = SharedPreferencesManager.getInstance().getServerSettings();

        List<MoreItemContainer> itemContainers = new ArrayList<>();
        // The add order is the display order: switch accounts comes first, and notifications, dark
        // mode and log out always close the list.
        itemContainers.add(new MoreItemContainer(MoreItem.SWITCH_ACCOUNTS,1));


        //SMB
        if (serverSettings.isSmbReliefOptionEnabled())
            itemContainers.add(new MoreItemContainer(MoreItem.SMB, 1));

        // HELP
        if (Support.isHelpDeskAvailable()) {
            itemContainers.add(new MoreItemContainer(MoreItem.HELP, 1));
        }

        // SUPPORT
        itemContainers.add(new MoreItemContainer(MoreItem.CONTACT_SUPPORT, 1));

        // BILLING
        if (user.canUpdateBilling()) {
            itemContainers.add(new MoreItemContainer(MoreItem.BILLING, 1));
        }

        // PROFILE
        itemContainers.add(new MoreItemContainer(MoreItem.EDIT_PROFILE, 1));

        // HISTORY
        if (getAccountType() == AccountType.instagram) {
            // HISTORY, HASHTAGS, COMMENTS and an auto-post row appear only for Instagram; HASHTAGS
            // also needs canEditSchedule. getAccountType re-reads the active account on each of
            // these three checks.
            itemContainers.add(new MoreItemContainer(MoreItem.HISTORY, 1));
        }

        // TEMPLATES
        if (user.canEditSchedule() && getAccountType() == AccountType.instagram) {
            itemContainers.add(new MoreItemContainer(MoreItem.HASHTAGS, 1));
        }

        // COMMENTS && AUTO_POST
        if (getAccountType() == AccountType.instagram) {
            itemContainers.add(new MoreItemContainer(MoreItem.COMMENTS, 1));

            // Exactly one auto-post row is added, chosen by the business flag. A non-business
            // Instagram account gets AUTO_POST_NOT_ENABLED, which opens verification when tapped.
            // VERIFY_IG_ACCOUNT is never put in this list.
            if (AccountManager.getInstance().getInstagramUser().isBusiness()) {
                itemContainers.add(new MoreItemContainer(MoreItem.AUTO_POST_ENABLED, 1));
            } else {
                itemContainers.add(new MoreItemContainer(MoreItem.AUTO_POST_NOT_ENABLED, 1));
            }
        }

        itemContainers.add(new MoreItemContainer(MoreItem.NOTIFICATIONS, 1));

        itemContainers.add(new MoreItemContainer(MoreItem.DARK_MODE, 1));

        itemContainers.add(new MoreItemContainer(MoreItem.LOG_OUT, 1));

        return itemContainers;
    }

    @Override
    public AccountType getAccountType() {
        SocialAccount account = AccountManager.getInstance().getActiveAccount();
        // With no active account the result is instagram, so the Instagram rows are built and
        // getInstagramUser is called at the auto-post check.
        return account != null ? account.getType() : AccountType.instagram;
    }
}
