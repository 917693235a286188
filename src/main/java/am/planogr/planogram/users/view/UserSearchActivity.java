/*
 * Runs a username search screen that hands the chosen name back to the activity that started it.
 * Typed text from the filtered field, or a tapped history row, goes to the presenter. The
 * presenter calls back into the view methods here to show dialogs, fill the history list or report
 * a validated name. A validated name is packed by setResult with the x and y values received in
 * the launch intent, and close then hides the keyboard and finishes. For business accounts,
 * validateFacebookToken checks a token in the background and may offer a new sign-in, after which
 * the search runs again.
 */
package am.planogr.planogram.users.view;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.HistorySearchResult;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher;
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate;
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram;
import am.planogr.planogram.databinding.ActivityUserSearchBinding;
import am.planogr.planogram.listener.ItemClickListener;
import am.planogr.planogram.manager.InstagramManager;
import am.planogr.planogram.users.UserSearchMvp;
import am.planogr.planogram.users.adapter.SearchHistoryAdapter;
import am.planogr.planogram.users.interactor.UserSearchInteractor;
import am.planogr.planogram.users.presenter.UserSearchPresenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSearchActivity extends BaseToolbarActivity<ActivityUserSearchBinding> implements UserSearchMvp.View, ItemClickListener<HistorySearchResult> {
    private UserSearchMvp.Presenter presenter;

    EditText         mEditSearchView;
    RecyclerView     mListSearchHistory;
    private SearchHistoryAdapter adapter;
    /**
     * The same keys are read from the launch intent and written, with unchanged values, into the
     * result intent.
     */
    public static final String REQUEST_X_COORD = "request_at_x";
    public static final String REQUEST_Y_COORD = "request_at_y";
    public static final String RESULT_SELECTED_USER = "result_selected_user";

    /**
     * Both stay -1 when the launch intent carries no coordinates, for example when it was built by
     * newIntent(Context).
     */
    private float x, y;

    @Override
    public Function1<LayoutInflater, ActivityUserSearchBinding> getBindingInflater() {
        return ActivityUserSearchBinding::inflate;
    }


    /**
     * Uses -1 for both coordinates; setResult echoes whatever value arrives.
     */
    public static Intent newIntent(Context context) {
        return newIntent(context, -1.0f, -1.0f);
    }

    public static Intent newIntent(Context context, float x, float y) {
        Intent intent = new Intent(context, UserSearchActivity.class);
        intent.putExtra(REQUEST_X_COORD, x);
        intent.putExtra(REQUEST_Y_COORD, y);
        return intent;
    }

    private void initViews() {
        mListSearchHistory = findViewById(R.id.list_search_history);
        mEditSearchView = findViewById(R.id.edit_text_search_user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        setTitle(getString(R.string.title_tag_user));
        showCloseButton();


        // onViewAdded here is paired with onViewRemoved in onDestroy, so the presenter is attached
        // for the activity's whole lifetime.
        presenter = new UserSearchPresenter(this, new UserSearchInteractor());
        presenter.onViewAdded();

        if (getIntent() != null) {
            // A missing extra falls back to -1, the same value newIntent(Context) supplies.
            x = getIntent().getFloatExtra(REQUEST_X_COORD, -1.0f);
            y = getIntent().getFloatExtra(REQUEST_Y_COORD, -1.0f);
        }

        // Removes every character from inserted text except ASCII letters, digits, dot and
        // underscore, so pasting "Jo hn!" inserts "John". A null return tells the EditText to keep
        // the change as typed.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source == null) {
                return null;
            } else {
                return source.subSequence(start, end).toString().replaceAll("[^A-Za-z0-9._]", "");
            }
        };
        mEditSearchView.setFilters(new InputFilter[]{ filter });
        // Only the keyboard's search action submits; returning false for other actions leaves them
        // to default handling.
        mEditSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // The text is trimmed before it reaches the presenter, so stray spaces never form
                // part of a searched name.
                presenter.onSearchEntered(v.getText().toString().trim());
                return true;
            }
            return false;
        });

        adapter = new SearchHistoryAdapter(this);

        mListSearchHistory.setAdapter(adapter);
        mListSearchHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mEditSearchView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        presenter.onViewRemoved();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close button finishes without calling setResult, so the caller receives
        // RESULT_CANCELED with no data.
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProfilePrivate() {
        // The OK button only dismisses the dialog; unlike showError, it sends nothing back to the
        // presenter.
        new MaterialAlertDialogBuilder(this)
                .setCancelable(true)
                .setTitle(R.string.invalid_username)
                .setMessage(R.string.error_private_ig_user)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();

    }

    @Override
    public void showUserNotFound() {
        new MaterialAlertDialogBuilder(this)
                .setCancelable(true)
                .setTitle(R.string.invalid_username)
                .setMessage(R.string.error_user_not_found)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();

    }

    @Override
    public void showUserSearchHistory(List<HistorySearchResult> searchHistory) {
        adapter.loadSearchResults(searchHistory);
    }

    /**
     * Sends the title to the toolbar; onCreate calls it with the screen's title string.
     */
    @Override
    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void onUserNameValidated(String userName) {
        // The result must be set before close, because finish delivers whatever result is set at
        // that point.
        setResult(userName);
        close();
    }

    @Override
    public void validateFacebookToken(InstagramUser user) {
        // Non-business users get no token check and no prompt at all.
        if (!user.isBusiness()) return;

        // The status request runs on the io scheduler and is observed on the main thread, so the
        // dialog and preference writes below happen on the UI thread.
        ApiRouter.getFacebookTokenStatus(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (status.isValid()) {
                        // A valid token means the search failed for another reason; its error
                        // dialog stands and the search is not run again.
                        return;
                    } else {
                        // A stored timestamp later than now suppresses the prompt. For example,
                        // declining at time T stores T+86400000, and every check before that
                        // moment returns here.
                        if (System.currentTimeMillis() < SharedPreferencesManager.getInstance().getFacebookReauthBlackoutTimer()) {
                            return;
                        }

                        // The negative button only starts the blackout. The positive button
                        // launches a new sign-in.
                        DialogInterface.OnClickListener listener = (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // don't ask again for one day
                                    SharedPreferencesManager.getInstance().setFacebookReauthBlackoutTimer(System.currentTimeMillis() + 86400000L);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    new SignInWithInstagram(this, new ReAuthenticate())
                                            .start(new SignInWithSocialAccountDispatcher() {
                                                @Override
                                                public void onSuccess(String response) {
                                                    presenter.onSearchEntered(mEditSearchView.getText().toString());
                                                }

                                                @Override
                                                public void onFailure(Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });

                                    break;
                            }
                        };

                        // The listener is handed over, and the manager decides how the
                        // re-authorization prompt is shown.
                        InstagramManager.getInstance().reauthorizeFacebookTokenForFeature(this, listener);
                    }
                }, throwable -> {
                });
    }

    @Override
    public void setResult(String keyword) {
        Intent data = new Intent();
        data.putExtra(RESULT_SELECTED_USER, keyword);
        data.putExtra(REQUEST_X_COORD, x);
        data.putExtra(REQUEST_Y_COORD, y);
        setResult(RESULT_OK, data);
    }

    @Override
    public void close() {
        // The keyboard is hidden before finish, while the search field is still attached to the
        // window.
        hideKeyboard();
        finish();
    }

    @Override
    public void hideKeyboard() {
        hideKeyboard(mEditSearchView);
    }

    @Override
    public void showProgress(final int messageResId) {
        showBlockingProgressDialog(messageResId);
    }

    @Override
    public void showError(final int requestCode, final int messageResId) {
        // The request code is passed back so the presenter can tell which error the user
        // acknowledged.
        showErrorDialog(messageResId, (dialog, which) -> presenter.onErrorOkSelected(requestCode));
    }

    @Override
    public void showMessage(final int requestCode, final int titleResId, final int messageResId, final int positiveResId) {
        // This overload passes a negative callback without a negative label. The overload below
        // sets that label explicitly.
        showMessageDialog(titleResId, messageResId,
                (dialog, which) -> presenter.onMessagePositiveSelected(requestCode),
                positiveResId,
                (dialog, which) -> presenter.onMessageNegativeSelected(requestCode));
    }

    @Override
    public void showMessage(final int requestCode, final int titleResId, final int messageResId, final int positiveResId, final int negativeResId) {
        // Boxing the title with Integer.valueOf selects the showMessageDialog variant whose title
        // parameter is an Integer.
        showMessageDialog(Integer.valueOf(titleResId), messageResId, positiveResId,
                (dialog, which) -> presenter.onMessagePositiveSelected(requestCode),
                negativeResId,
                (dialog, which) -> presenter.onMessageNegativeSelected(requestCode));
    }

    @Override
    public void onItemClicked(HistorySearchResult item) {
        // A history row goes to the presenter rather than straight into setResult, so it follows
        // the same handling as a typed search.
        presenter.onHistorySearchResultClicked(item);
    }

}
