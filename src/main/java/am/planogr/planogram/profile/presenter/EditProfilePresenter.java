/*
 * Drives the edit-profile screen: it loads the signed-in user from the repository, fills the view,
 * and compares the edited name against the name captured at construction. It also runs the save
 * and account-deletion requests as Rx subscriptions. The view reports taps and dialog button
 * choices back here. Dialogs carry one of three ids, so the shared positive-button callback can
 * tell whether to close the screen or start deletion. Every subscription goes into one
 * CompositeSubscription that is released in onViewRemoved, so pending callbacks stop reaching a
 * torn-down view.
 */
package am.planogr.planogram.profile.presenter;

import am.planogr.corelib.model.User;
import am.planogr.planogram.R;
import am.planogr.planogram.profile.EditProfileMvp;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.extensions.SocialAccountExtensions;

import com.talsalio.stats.StatTracker;

import java.util.Collections;

import rx.subscriptions.CompositeSubscription;

public class EditProfilePresenter implements EditProfileMvp.Presenter {

    private static final int ID_DISCARD_CHANGES = 0;
    private static final int ID_ERROR_SAVE_PROFILE = 1;
    private static final int ID_DELETE_USER = 2;

    private EditProfileMvp.View view;
    private EditProfileMvp.Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private User user;
    /**
     * Full name as first shown: the first name, plus a space and the last name when a last name is
     * present. For example, "Ann" and "Lee" give "Ann Lee". It is set only in the constructor and
     * is the baseline for didMakeChanges.
     */
    private String originalName;

    public EditProfilePresenter(EditProfileMvp.View view, EditProfileMvp.Repository repository) {
        this.view = view;
        this.repository = repository;
        this.user = repository.getUser();
        originalName = user.getFirstName();
        if (!AppUtils.isEmpty(user.getLastName())) {
            originalName += " " + user.getLastName();
        }
    }

    @Override
    public void onViewAdded() {
        view.setName(originalName);
        view.setEmail(user.getEmail());
    }

    @Override
    public void onViewRemoved() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onEmailTapped() {
        view.goToChangeEmail();
    }

    @Override
    public void onChangePasswordTapped() {
        view.goToChangePassword();
    }

    @Override
    public void onResume() {
        // Reloads the user on each resume so an email changed on the change-email screen shows
        // here; the name field is left untouched so pending edits stay.
        user = repository.getUser();
        view.setEmail(user.getEmail());
    }

    @Override
    public boolean didMakeChanges() {
        // The view returns trimmed text, so adding only leading or trailing spaces does not count
        // as a change.
        return !originalName.equals(view.getName());
    }

    @Override
    public void onBackPressed() {
        if (!didMakeChanges()) {
            view.close();
        } else {
            view.showMessage(ID_DISCARD_CHANGES, R.string.edit_profile_discard_changes, R.string.discard, R.string.cancel);
        }
    }

    @Override
    public void saveProfile() {
        // With no change there is nothing to send, so the screen simply closes without a request.
        if (!didMakeChanges()) {
            view.close();
            return;
        }
        String name = view.getName();
        boolean isInputValid = validateInputs(name);
        if (!isInputValid) {
            return;
        }
        view.hideKeyboard();
        view.showProgress(R.string.edit_profile_update_progress_message);
        // The name is split into first and last parts by AppUtils.splitName. On success, the
        // returned user's profile attributes are tracked before the screen closes. On error, the
        // progress is dismissed and an error dialog is shown tagged ID_ERROR_SAVE_PROFILE.
        compositeSubscription.add(
                repository.updateUser(AppUtils.splitName(name))
                        .subscribe(user -> {
                            StatTracker.track("Profile | Update Profile", Collections.emptyList(), Collections.singletonList(SocialAccountExtensions.getProfileAttributes(user)));
                            view.hideProgress();
                            view.close();
                        }, throwable -> {
                            view.hideProgress();
                            view.showError(ID_ERROR_SAVE_PROFILE, R.string.edit_profile_update_error);
                        })
        );
    }

    @Override
    public void onDeleteUserTapped() {
        view.showDeleteConfirmationDialog(ID_DELETE_USER, R.string.delete_account, R.string.delete_user_confirmation, R.string.delete_user_confirmation_highlighted_text, R.string.delete, R.string.cancel);
    }

    private void deleteUser() {
        view.showProgress(R.string.delete_account);
        // A false result and an error both end in notifyDeleteUserError; only true leads to a
        // logout.
        compositeSubscription.add(repository.deleteUser()
                .subscribe(success -> {
                            view.hideProgress();
                            if (success) {
                                view.logout();
                            } else {
                                notifyDeleteUserError();
                            }
                        }
                        , throwable -> {
                            view.hideProgress();
                            notifyDeleteUserError();
                        })
        );
    }

    private void notifyDeleteUserError() {
        // Reuses ID_DELETE_USER, so pressing the positive "try again" button calls deleteUser
        // again through onMessagePositiveSelected.
        view.showMessage(ID_DELETE_USER, R.string.delete_account_error_try_again, R.string.try_again, R.string.cancel);
    }

    private boolean validateInputs(String name) {
        // Only emptiness is checked, and the view has already trimmed the name, so a name of only
        // spaces fails here.
        if (AppUtils.isEmpty(name)) {
            view.showNameValidationError(R.string.edit_profile_error_name);
            return false;
        }
        return true;
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        // Only the discard and delete prompts act on the positive button; the save error is
        // reported through onErrorOkSelected instead.
        if (id == ID_DISCARD_CHANGES) {
            view.close();
        } else if (id == ID_DELETE_USER) {
            deleteUser();
        }
    }

    @Override
    public void onMessageNegativeSelected(int id) {

    }

    @Override
    public void onErrorOkSelected(int id) {

    }
}
