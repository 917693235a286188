/*
 * Defines the contract between the More screen's view, presenter and repository. The presenter
 * receives item taps, account-switch results, account removal and logout confirmation from the
 * view, and answers through View calls that navigate or show dialogs. The repository supplies the
 * account type, user and item list, and the presenter declares matching getAccountType and
 * getMoreItems methods.
 */
package am.planogr.planogram.more;

import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;
import am.planogr.planogram.manager.UserCallbacks;
import am.planogr.planogram.more.adapter.MoreItemContainer;
import am.planogr.planogram.more.repository.MoreItem;

import com.talsalio.shared.data.AccountType;

import java.util.List;

public interface MoreMvp {

    /**
     * Screen-side calls available to the presenter: one navigation method per destination, plus
     * dialogs and a reload of social account info.
     */
    interface View {

        void goToEditProfile();

        void goToNotificationSettings();

        void goToCaptionTemplates();

        void goToAutoPostInfo();

        void goToDarkModeOptions();

        void goToBilling();

        void goToSmbRelief();

        void goToHelp();

        void goToContact();

        void goToHistory();

        void goToComments();

        void goToLogin();

        void showSwitchAccountsDialog();

        void showVerifyIGAccountDialog(UserCallbacks callbacks);

        /**
         * The flag is passed through to the view alongside the account whose info is reloaded.
         */
        void reloadSocialUserInfo(SocialAccount accessToken, boolean needUpdateDynamicLoginConditions);

        void showLogoutConfirmationDialog(String message);

    }

    interface Presenter {

        void onMoreItemTapped(MoreItem item);

        List<MoreItemContainer> getMoreItems();

        /**
         * Receives both the previous account and the new one, so the implementation has both at
         * hand after a switch.
         */
        void onSwitchAccountsSuccessful(SocialAccount oldSocialUserInfo, SocialAccount newSocialUserInfo);

        void onSwitchAccountsFailed();

        void onRemoveAccount(InstagramUser instagramUser);

        AccountType getAccountType();

        void onLogoutConfirmed();
    }

    /**
     * Data source with the same return types as the presenter's getAccountType and getMoreItems,
     * plus the current User.
     */
    interface Repository {

        AccountType getAccountType();

        User getUser();

        List<MoreItemContainer> getMoreItems();

    }

}
