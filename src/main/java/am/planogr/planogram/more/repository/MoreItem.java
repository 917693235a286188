/*
 * Lists every row the settings screen can show. Each row has a title string resource and an icon
 * drawable resource, and SMB also has a badge string. Declaration order is not display order:
 * MoreRepository adds the rows in its own order and picks which ones appear.
 */
package am.planogr.planogram.more.repository;

import am.planogr.planogram.R;

public enum MoreItem {
    SWITCH_ACCOUNTS(R.string.more_item_switch_accounts, R.drawable.ic_nav_accounts_black_32dp),
    CONTACT_SUPPORT(R.string.more_item_inbox, R.drawable.ic_nav_inbox_black_32dp),
    BILLING(R.string.more_item_billing, R.drawable.ic_credit_card_black_32dp),
    EDIT_PROFILE(R.string.more_item_edit_profile, R.drawable.ic_nav_profile_black_32dp),
    HASHTAGS(R.string.more_item_hashtags, R.drawable.ic_hashtag_24),
    HISTORY(R.string.more_item_history, R.drawable.ic_history_black_32dp),
    COMMENTS(R.string.more_item_comments, R.drawable.ic_comments_black_32dp),
    HELP(R.string.more_item_help, R.drawable.ic_nav_help_black_32dp),
    SMB(R.string.more_item_smb, R.drawable.ic_nav_smb_black_32dp, R.string.more_item_smb_badge),
    AUTO_POST_NOT_ENABLED(R.string.enable_auto_post, R.drawable.ic_nav_auto_post_black_32dp),
    VERIFY_IG_ACCOUNT(R.string.verify_instagram_account, R.drawable.ic_instagram_sm),
    AUTO_POST_ENABLED(R.string.auto_post_info, R.drawable.ic_nav_auto_post_black_32dp),
    NOTIFICATIONS(R.string.notifications, R.drawable.ic_nav_notifications_24dp),
    DARK_MODE(R.string.more_item_dark_mode, R.drawable.ic_dark_mode_eye),
    LOG_OUT(R.string.more_item_log_out, R.drawable.ic_nav_logout_black_32dp);

    private int titleResId;
    private int iconResId;
    /**
     * Stays 0, the int default, for every item but SMB, since only SMB uses the three-argument
     * constructor.
     */
    private int badgeResId;

    MoreItem(int titleResId, int iconResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }

    MoreItem(int titleResId, int iconResId, int badgeResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.badgeResId = badgeResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getBadgeResId() {
        return badgeResId;
    }

    /**
     * Splits the constant name on underscores, keeps each word's first letter and lowercases the
     * rest. AUTO_POST_ENABLED gives "Auto Post Enabled " and SMB gives "Smb ", each with a
     * trailing space after the last word.
     */
    @Override
    public String toString() {
        String[] words = super.toString().split("_");
        String result = "";
        for (String word : words) {
            result += word.substring(0, 1) + word.substring(1).toLowerCase() + " ";
        }
        return result;
    }
}
