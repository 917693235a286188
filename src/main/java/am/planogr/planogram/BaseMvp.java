/*
 * Contracts between presenters and views: views show progress, messages and errors from string
 * resource ids, and presenters receive the user's answer to those dialogs through callbacks that
 * carry an int id. LifeCyclePresenter adds hooks for when its view is added and removed.
 */
package am.planogr.planogram;

import androidx.annotation.StringRes;

public interface BaseMvp {
    /**
     * Base presenter interface for MVP pattern.
     */
    interface BasePresenter {
        void onMessagePositiveSelected(int id);

        void onMessageNegativeSelected(int id);

        void onErrorOkSelected(int id);
    }

    /**
     * Base view interface for MVP view.
     */
    interface BaseView {
        String getStringFromRes(@StringRes int resId);

        void showProgress(@StringRes int descriptionResId);

        void hideProgress();

        void showMessage(@StringRes int messageId,
                         @StringRes int descriptionId,
                         @StringRes int positiveId,
                         @StringRes int negativeId);

        void showMessage(@StringRes int messageId,
                         @StringRes int descriptionId,
                         @StringRes int positiveId,
                         @StringRes int negativeId,
                         @StringRes int neutralId);

        /**
         * The default body does nothing, so views that never show custom messages need not
         * override it; unlike showMessage it takes an id and plain title and description strings.
         */
        default void showMessageCustom(int id, String title, String description,
                                       @StringRes int positiveId,
                                       @StringRes int negativeId) {

        }

        void showError(@StringRes int messageId, @StringRes int descriptionId);

        void hideKeyboard();
    }

    /**
     * Base lifecycle handling presenter interface for MVP pattern.
     */
    interface LifeCyclePresenter extends BasePresenter {
        void onViewAdded();

        void onViewRemoved();
    }
}
