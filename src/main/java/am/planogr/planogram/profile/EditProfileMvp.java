/*
 * Defines the contract between the edit-profile view, its presenter and its data source. The view
 * exposes field access, error and dialog hooks and navigation. The presenter receives user actions
 * and lifecycle calls. The repository reads the current user and performs update and delete as Rx
 * streams.
 */
package am.planogr.planogram.profile;

import am.planogr.corelib.model.User;
import am.planogr.planogram.BaseMvp;

import android.util.Pair;

import rx.Observable;
import rx.Single;

/**
 * MVP specification interface of EditProfile section.
 */
public interface EditProfileMvp {
    interface View extends BaseMvp.BaseView {
        void close();
        String getName();
        String getEmail();
        void setName(String name);
        void setEmail(String email);
        void showNameValidationError(int messageResId);
        void showDeleteConfirmationDialog(int titleResId, int messageResId, int warningMessageResId, int confirmResId, int dismissResId, int progressMsgResId);
        void logout();
        void goToChangeEmail();
        void goToChangePassword();
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {
        boolean didMakeChanges();
        void onResume();
        void saveProfile();
        void onDeleteUserTapped();
        void onEmailTapped();
        void onChangePasswordTapped();
        void onBackPressed();
    }

    interface Repository {
        User getUser();
        Observable<User> updateUser(Pair<String, String> pair);
        /**
         * Emits one boolean for the outcome of the delete request.
         */
        Single<Boolean> deleteUser();
    }
}
