/*
 * Hosts the change-password form. It creates its presenter and repository in onCreate, binds
 * fields and listeners in onCreateView, and forwards the toolbar save action to the presenter. The
 * presenter then calls back through the View methods to read trimmed input, mark field errors and
 * show progress or dialogs. Typing in a field clears that field's error, and the forgot-password
 * link opens a web page in a Custom Tab. A successful change is reported to the host activity
 * through ChangePasswordSuccessListener, and the presenter's subscriptions are released in
 * onDestroy.
 */
package am.planogr.planogram.profile.changepassword.view;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.databinding.FragmentChangePasswordBinding;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.profile.changepassword.ChangePasswordMvp;
import am.planogr.planogram.profile.changepassword.presenter.ChangePasswordPresenter;
import am.planogr.planogram.profile.changepassword.repository.ChangePasswordRepository;
import am.planogr.planogram.utils.UrlUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.R;

import kotlin.jvm.functions.Function3;

public class ChangePasswordFragment extends BaseFragment<FragmentChangePasswordBinding>
        implements ChangePasswordMvp.View, OnBackPressedListener {
    
    public static final String TAG = "ChangePasswordFragment";
    /**
     * Set from the host activity in onAttach and cleared in onDetach; it stays null if the host
     * does not implement the interface.
     */
    private ChangePasswordSuccessListener listener;
    private ChangePasswordMvp.Repository repository;
    private ChangePasswordMvp.Presenter presenter;

    /**
     * These are looked up in initViews from the inflated root and stay null until onCreateView
     * runs.
     */
    MaterialTextView currentEmail;
    EditText currentPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    TextInputLayout currentPasswordInputLayout;
    TextInputLayout newPasswordInputLayout;
    TextInputLayout confirmPasswordInputLayout;
    MaterialTextView forgotPassword;
    ConstraintLayout currentPasswordContainer;
    ConstraintLayout newPasswordContainer;
    ConstraintLayout confirmPasswordContainer;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentChangePasswordBinding> getBindingInflater() {
        return FragmentChangePasswordBinding::inflate;
    }


    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter and repository are created once per fragment instance, before any view exists;
        // the presenter first touches the views in onViewAdded, which is called from
        // onViewCreated.
        repository = new ChangePasswordRepository();
        presenter = new ChangePasswordPresenter(this, repository);
        // Needed for onCreateOptionsMenu to be called, which adds the save item.
        setHasOptionsMenu(true);
        getBaseActivity().getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow_black_24dp);
    }

    private void initViews(View root) {
        currentEmail = root.findViewById(am.planogr.planogram.R.id.current_email);
        currentPasswordInput = root.findViewById(am.planogr.planogram.R.id.current_password_input);
        currentPasswordInputLayout = root.findViewById(am.planogr.planogram.R.id.current_password_input_layout);
        currentPasswordContainer = root.findViewById(am.planogr.planogram.R.id.current_password_container);
        newPasswordInput = root.findViewById(am.planogr.planogram.R.id.new_password_input);
        newPasswordInputLayout = root.findViewById(am.planogr.planogram.R.id.new_password_input_layout);
        newPasswordContainer = root.findViewById(am.planogr.planogram.R.id.new_password_container);
        confirmPasswordInput = root.findViewById(am.planogr.planogram.R.id.confirm_password_input);
        confirmPasswordInputLayout = root.findViewById(am.planogr.planogram.R.id.confirm_password_input_layout);
        confirmPasswordContainer = root.findViewById(am.planogr.planogram.R.id.confirm_password_container);
        forgotPassword = root.findViewById(am.planogr.planogram.R.id.forgot_password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The base call inflates the binding and provides root, which initViews reads, so it has
        // to come first.
        super.onCreateView(inflater, container, savedInstanceState);

        initViews(root);

        // Tapping anywhere in a field's container focuses that field's input.
        currentPasswordContainer.setOnClickListener(v -> currentPasswordInput.requestFocus());
        currentPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Editing clears any validation error left on this field from the last save
                // attempt.
                currentPasswordInputLayout.setError(null);
                currentPasswordInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        newPasswordContainer.setOnClickListener(v -> newPasswordInput.requestFocus());
        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                newPasswordInputLayout.setError(null);
                newPasswordInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        confirmPasswordContainer.setOnClickListener(v -> confirmPasswordInput.requestFocus());
        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                confirmPasswordInputLayout.setError(null);
                confirmPasswordInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Opens the password-reset web page in a Custom Tab over the host activity.
        forgotPassword.setOnClickListener(v -> {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(getBaseActivity(), Uri.parse(UrlUtils.cleanUrl("https://app-vendor.example/forgot-password")));
        });

        GoogleAnalyticsManager.sendScreenName("ChangePassword");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in onCreate so that the email label exists when the presenter
        // fills it.
        presenter.onViewAdded();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(am.planogr.planogram.R.menu.menu_single_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow leaves the screen the same way as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Save starts validation and the request in the presenter, and results come back through
        // the View methods.
        if (item.getItemId() == am.planogr.planogram.R.id.item_save) {
            presenter.changePassword();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Title and up arrow are set on each resume because the toolbar belongs to the host
        // activity.
        setToolbarTitle(am.planogr.planogram.R.string.change_password_title);
        showUpArrow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending request subscriptions once the fragment is destroyed.
        presenter.onViewRemoved();
    }

    public interface ChangePasswordSuccessListener {
        void onPasswordChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener is only logged, not rejected, which leaves
        // listener null.
        try {
            listener = (ChangePasswordSuccessListener) context;
        } catch (ClassCastException ex) {
            Logger.e(TAG, "Host activity must implement " + ChangePasswordSuccessListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity so it is not kept after detaching.
        listener = null;
    }

    @Override
    public String getCurrentPassword() {
        // Input is trimmed, so leading and trailing spaces are never validated or sent, and an
        // entry of only spaces reaches the presenter as an empty string.
        return currentPasswordInput.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return newPasswordInput.getText().toString().trim();
    }

    @Override
    public String getNewPasswordConfirmation() {
        return confirmPasswordInput.getText().toString().trim();
    }

    @Override
    public void setEmail(String email) {
        currentEmail.setText(email);
    }

    @Override
    public void showCurrentPasswordValidationError(int error) {
        // Error display is enabled before the text is set, reversing what the text watcher does on
        // edit; error is a string resource id chosen by the presenter.
        currentPasswordInputLayout.setErrorEnabled(true);
        currentPasswordInputLayout.setError(getString(error));
    }

    @Override
    public void showNewPasswordValidationError(int error) {
        newPasswordInputLayout.setErrorEnabled(true);
        newPasswordInputLayout.setError(getString(error));
    }

    @Override
    public void showNewPasswordConfirmationValidationError(int error) {
        confirmPasswordInputLayout.setErrorEnabled(true);
        confirmPasswordInputLayout.setError(getString(error));
    }

    @Override
    public void showForgotPasswordSuccess(String email) {
        // Reuses the error-dialog helper with a success title; tapping its button lets the
        // presenter close the screen.
        showErrorDialog(getString(am.planogr.planogram.R.string.success),
                getString(am.planogr.planogram.R.string.reset_password_success_message, email),
                (dialog, which) -> presenter.onForgotPasswordSuccessAcknowledged());
    }

    @Override
    public void onPasswordChangeSuccess() {
        // The host activity decides what follows a successful change; this method does not close
        // the screen itself.
        listener.onPasswordChanged();
    }

    @Override
    public void close() {
        // Pops the top entry from the activity's fragment back stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void hideKeyboard() {
        // The current password field is the view passed to the base helper that hides the
        // keyboard.
        hideKeyboard(currentPasswordInput);
    }

    @Override
    public void showProgress(int msg) {
        showBlockingProgressDialog(msg);
    }

    @Override
    public void showError(int requestId, int msg) {
        // The dialog's OK returns the request id to the presenter so it can tell which failed flow
        // was acknowledged.
        showErrorDialog(msg, (dialog, which) -> presenter.onErrorOkSelected(requestId));
    }

    @Override
    public void showMessage(int requestId, int title, int msg, int buttonRes) {
        // Both buttons report back with the same request id, through separate positive and
        // negative presenter callbacks.
        showMessageDialog(title, msg, (dialog, which) ->
                presenter.onMessagePositiveSelected(requestId),
                buttonRes,
                (dialog, which) -> presenter.onMessageNegativeSelected(requestId));
    }

    @Override
    public void showMessage(int requestId, int title, int msg, int positiveButtonRes, int negativeButtonRes) {
        showMessageDialog(title, msg, positiveButtonRes, (dialog, which) ->
                        presenter.onMessagePositiveSelected(requestId),
                negativeButtonRes,
                (dialog, which) -> presenter.onMessageNegativeSelected(requestId));
    }

    @Override
    public boolean onBackPressed() {
        // Back leaves the screen directly, the same as close, and returns true.
        getActivity().getSupportFragmentManager().popBackStack();
        return true;
    }
}
