/*
 * Screen where the user searches for a location and picks one for a schedule. onCreate reads an
 * optional schedule from the intent, builds the presenter with a LocationSearchInteractor and
 * starts it, then wires the results list and the keyboard search action. The presenter calls back
 * through the View methods here to show progress, list results, set the activity result and close.
 * History results are posted through the main-thread scheduler after onCreate returns, by which
 * time the adapter is in place.
 */
package am.planogr.planogram.location.view;

import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.LocationResult;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate;
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram;
import am.planogr.planogram.databinding.ActivityLocationSearchBinding;
import am.planogr.planogram.location.LocationSearchMvp;
import am.planogr.planogram.location.adapter.LocationResultAdapter;
import am.planogr.planogram.location.interactor.LocationSearchInteractor;
import am.planogr.planogram.location.presenter.LocationSearchPresenter;
import am.planogr.planogram.manager.InstagramManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class LocationSearchActivity extends BaseToolbarActivity<ActivityLocationSearchBinding> implements LocationSearchMvp.View {
    /**
     * Intent key for the incoming schedule, used only by newIntent and onCreate.
     */
    private static final String EXTRA_SCHEDULE = "extra_schedule";

    private LocationSearchMvp.Presenter presenter;

    AppCompatEditText mEditSearchView;
    RecyclerView mListLocations;
    TextView mLocationNotFoundTextView;

    private LocationResultAdapter mAdapter;

    /**
     * Key under which the updated schedule is returned to the caller.
     */
    public static final String RESULT_UPDATED_SCHEDULE = "result_schedule";

    private Schedule mSchedule;

    @Override
    public Function1<LayoutInflater, ActivityLocationSearchBinding> getBindingInflater() {
        return ActivityLocationSearchBinding::inflate;
    }

    /**
     * The schedule must be readable back with getParcelableExtra in onCreate.
     */
    public static Intent newIntent(Context context, Schedule schedule) {
        Intent intent = new Intent(context, LocationSearchActivity.class);
        intent.putExtra(EXTRA_SCHEDULE, schedule);
        return intent;
    }

    /**
     * Views are looked up by id here rather than through the binding object.
     */
    private void initViews() {
        mEditSearchView = findViewById(R.id.edit_text_search_user);
        mListLocations = findViewById(R.id.list_location_results);
        mLocationNotFoundTextView = findViewById(R.id.txt_location_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        showCloseButton();

        // Without the extra, mSchedule stays null and a selection returns a null schedule.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_SCHEDULE)) {
            mSchedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE);
        }

        presenter = new LocationSearchPresenter(this, new LocationSearchInteractor());
        // Starts the history load at once; its progress dialog shows while the list is still being
        // set up.
        presenter.onViewAdded();

        mAdapter = new LocationResultAdapter();
        // A tapped result goes to the presenter, which saves it to history before closing.
        mAdapter.setOnLocationSelected(locationResult -> {
            presenter.onLocationSelected(locationResult);
        });

        mListLocations.setAdapter(mAdapter);
        mListLocations.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListLocations.setItemAnimator(new DefaultItemAnimator());
        mListLocations.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Only the keyboard's search action starts a search, with the text trimmed; other actions
        // return false and keep their default handling.
        mEditSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.onQueryTextChanged(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter cancel pending requests so none of them reaches this destroyed
        // activity.
        super.onDestroy();
        if (presenter != null) {
            presenter.onViewRemoved();
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * One-argument overload that wraps the schedule in an Intent and reports RESULT_OK through the
     * platform setResult.
     */
    @Override
    public void setResult(Schedule schedule) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_UPDATED_SCHEDULE, schedule);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public String getUserQuery() {
        // Empty input gives ""; otherwise the text is returned trimmed, e.g. "  Paris " becomes
        // "Paris".
        if (TextUtils.isEmpty(mEditSearchView.getText())) {
            return "";
        }
        return mEditSearchView.getText() != null ? mEditSearchView.getText().toString().trim() : "";
    }

    @Override
    public void onResultsUpdated(List<LocationResult> results) {
        // An empty list shows the not-found text; any results hide it.
        mLocationNotFoundTextView.setVisibility(results.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.submitList(results);
    }

    @Override
    public Schedule getSchedule() {
        return mSchedule;
    }

    @Override
    public void goToAuthenticateActivity() {
        triggerReAuthentication();
    }

    private void triggerReAuthentication() {
        new SignInWithInstagram(this, new ReAuthenticate()).start();
    }

    @Override
    public void showFacebookReAuthDialog(InstagramUser instagramUser) {
        // Buttons of this dialog are handled here: positive starts Instagram re-authentication,
        // negative only dismisses; neither goes through the presenter's message callbacks, so no
        // blackout timer is set from it.
        InstagramManager.getInstance().reauthorizeFacebookTokenForFeature(this, (dialogInterface, i) -> {
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialogInterface.dismiss();
                    triggerReAuthentication();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialogInterface.dismiss();
                    break;
            }
        });
    }

    @Override
    public void hideKeyboard() {
        hideKeyboard(mEditSearchView);
    }

    @Override
    public void showProgress(int messageRes) {
        // Progress is shown as a blocking dialog, so the screen cannot be used while a request
        // runs.
        showBlockingProgressDialog(messageRes);
    }

    @Override
    public void showError(int id, int messageRes) {
        // The dialog id is passed back so the presenter can tell which error was confirmed.
        showErrorDialog(messageRes, (dialogInterface, i) -> presenter.onErrorOkSelected(id));
    }

    @Override
    public void showMessage(int id, int title, int message, int negativeRes) {
        // Both buttons pass the id back, which the presenter matches against its own message ids
        // such as the invalid-token one.
        showMessageDialog(title, message,
                (dialogInterface, i) -> presenter.onMessagePositiveSelected(id),
                negativeRes,
                (dialogInterface, i) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public void showMessage(int id, int title, int message, int positiveRes, int negativeRes) {
        // Same routing as the four-argument form, with an explicit label for the positive button.
        showMessageDialog(title, message, positiveRes,
                (dialogInterface, i) -> presenter.onMessagePositiveSelected(id),
                negativeRes,
                (dialogInterface, i) -> presenter.onMessageNegativeSelected(id));
    }
}
