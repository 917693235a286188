/*
 * Turns taps on settings-screen rows into navigation calls on the view, and passes the item list
 * and account type straight through from the repository. It keeps no state beyond the view and
 * repository given to the constructor. Account switches end in onSwitchAccountsSuccessful, which
 * asks the view to reload with a flag telling whether the account object changed. This includes
 * the switch that follows verifying an Instagram account. Logout goes through a confirmation
 * dialog on the view, which calls back onLogoutConfirmed.
 */
package am.planogr.planogram.more.presenter;

import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;
import am.planogr.planogram.manager.NoOpUserCallbacks;
import am.planogr.planogram.more.MoreMvp;
import am.planogr.planogram.more.adapter.MoreItemContainer;
import am.planogr.planogram.more.repository.MoreItem;

import com.talsalio.shared.data.AccountType;

import java.util.List;

public class MorePresenter implements MoreMvp.Presenter {
    private MoreMvp.View view;
    private MoreMvp.Repository repository;

    public MorePresenter(MoreMvp.View view, MoreMvp.Repository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public List<MoreItemContainer> getMoreItems() {
        return repository.getMoreItems();
    }

    @Override
    public AccountType getAccountType() {
        return repository.getAccountType();
    }

    @Override
    public void onMoreItemTapped(MoreItem item) {
        // Every MoreItem constant has a case here, so each row the repository can list leads
        // somewhere. HASHTAGS opens caption templates, not a hashtag screen. A null item throws
        // NullPointerException at the switch.
        switch (item) {
            case SWITCH_ACCOUNTS:
                view.showSwitchAccountsDialog();
                break;
            case CONTACT_SUPPORT:
                view.goToContact();
                break;
            case EDIT_PROFILE:
                view.goToEditProfile();
                break;
            case HASHTAGS:
                view.goToCaptionTemplates();
                break;
            case HISTORY:
                view.goToHistory();
                break;
            case BILLING:
                view.goToBilling();
                break;
            case COMMENTS:
                view.goToComments();
                break;
            case HELP:
                view.goToHelp();
                break;
            // Both auto-post rows go to the same view method, which then branches on the account's
            // business flag itself.
            case AUTO_POST_ENABLED:
            case AUTO_POST_NOT_ENABLED:
                view.goToAutoPostInfo();
                break;
            case VERIFY_IG_ACCOUNT:
                // The reloaded account is passed as both previous and new, so reloadSocialUserInfo
                // gets accountWasChanged false and only refreshes the list. Only onSuccess is
                // overridden; the other callbacks come from NoOpUserCallbacks.
                view.showVerifyIGAccountDialog(new NoOpUserCallbacks() {
                    @Override
                    public void onSuccess(SocialAccount socialAccount) {
                        MorePresenter.this.onSwitchAccountsSuccessful(socialAccount, socialAccount);
                    }
                });
                break;
            case SMB:
                view.goToSmbRelief();
                break;
            case NOTIFICATIONS:
                view.goToNotificationSettings();
                break;
            case DARK_MODE:
                view.goToDarkModeOptions();
                break;
            case LOG_OUT:
                // The confirmation dialog needs the user's email; for a user that is not valid,
                // the tap does nothing.
                User user = repository.getUser();
                if (user.isValidUser()) view.showLogoutConfirmationDialog(user.getEmail());
                break;
        }
    }

    @Override
    public void onSwitchAccountsSuccessful(SocialAccount prevAccount, SocialAccount newAccount) {
        // The accounts are compared by reference, not equals. onResume passes the account captured
        // in onCreate and the current active one, so a new object for the same account still
        // counts as changed.
        view.reloadSocialUserInfo(newAccount, prevAccount != newAccount);
    }

    @Override
    public void onSwitchAccountsFailed() {
        //do nothing
    }

    @Override
    public void onLogoutConfirmed() {
        // Logout itself is done by the view, which forwards to the host's LogOutListener if there
        // is one.
        view.goToLogin();
    }

    @Override
    public void onRemoveAccount(InstagramUser instagramUser) {
        // do nothing
    }
}
