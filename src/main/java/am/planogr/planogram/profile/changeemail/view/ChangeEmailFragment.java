/*
 * Shows the change-email form and acts as the view for its presenter, which it builds in onCreate
 * with a repository bound to the host activity. After inflation it wires tap targets and
 * error-clearing text watchers, then calls onViewAdded so the presenter fills in the current
 * email; onDestroy ends the presenter's subscriptions. The toolbar save item triggers the change.
 * A successful change is forwarded to the host through ChangeEmailSuccessListener, captured in
 * onAttach and cleared in onDetach. Both the up arrow and the system back key pop this fragment
 * off the back stack.
 */
package am.planogr.planogram.profile.changeemail.view;

import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.databinding.FragmentChangeEmailBinding;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.profile.changeemail.ChangeEmailMvp;
import am.planogr.planogram.profile.changeemail.presenter.ChangeEmailPresenter;
import am.planogr.planogram.profile.changeemail.repository.ChangeEmailRepository;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.talsalio.ui.resources.R;

import kotlin.jvm.functions.Function3;

/*
      Allow user to change the email address associated with their account
 */

public class ChangeEmailFragment extends BaseFragment<FragmentChangeEmailBinding> implements ChangeEmailMvp.View, OnBackPressedListener {
    private static final String TAG = ChangeEmailFragment.class.getSimpleName();

    private ChangeEmailMvp.Presenter presenter;

    /**
     * These fields are assigned in initViews and stay null until onCreateView runs, so presenter
     * calls into the view depend on the layout existing.
     */
    EditText emailInput;
    TextInputLayout emailInputLayout;
    ConstraintLayout emailContainer;
    EditText passwordInput;
    TextInputLayout passwordInputLayout;
    ConstraintLayout passwordContainer;

    private ChangeEmailSuccessListener listener;

    public static ChangeEmailFragment newInstance() {
        return new ChangeEmailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ChangeEmailRepository repository = new ChangeEmailRepository(getActivity());
        presenter = new ChangeEmailPresenter(this, repository);
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);

        setToolbarLeftIcon(R.drawable.ic_back_arrow_black_24dp);
    }

    private void initViews(android.view.View view) {
        emailInput = view.findViewById(am.planogr.planogram.R.id.email_input);
        emailInputLayout = view.findViewById(am.planogr.planogram.R.id.email_input_layout);
        emailContainer = view.findViewById(am.planogr.planogram.R.id.email_container);
        passwordInput = view.findViewById(am.planogr.planogram.R.id.password_input);
        passwordInputLayout = view.findViewById(am.planogr.planogram.R.id.password_input_layout);
        passwordContainer = view.findViewById(am.planogr.planogram.R.id.password_container);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // root comes from the base fragment and is read only after the base onCreateView, so the
        // lookups find the inflated layout.
        initViews(root);

        // Tapping anywhere in the container focuses the field, giving a larger touch target than
        // the input alone.
        emailContainer.setOnClickListener(v -> emailInput.requestFocus());
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears a shown validation error; disabling the error also removes its
                // reserved space under the field.
                emailInputLayout.setError(null);
                emailInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        passwordContainer.setOnClickListener(v -> passwordInput.requestFocus());

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same clearing rule for the password field.
                passwordInputLayout.setError(null);
                passwordInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Runs last because the presenter immediately calls setEmail, which needs emailInput
        // bound.
        presenter.onViewAdded();
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(am.planogr.planogram.R.menu.menu_single_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == am.planogr.planogram.R.id.item_save) {
            // Validation, the request and the result all go through the presenter.
            presenter.changeEmail();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(am.planogr.planogram.R.string.change_email_title);
        showUpArrow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so no callback reaches this fragment after it is
        // destroyed.
        presenter.onViewRemoved();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the listener, only a log entry is written and
            // listener stays null.
            listener = (ChangeEmailSuccessListener) context;
        } catch (ClassCastException e) {
            Logger.e(TAG, "Host activity must implement " + ChangeEmailSuccessListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to a finished activity.
        listener = null;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentChangeEmailBinding> getBindingInflater() {
        return FragmentChangeEmailBinding::inflate;
    }

    @Override
    public void setEmail(String email) {
        emailInput.setText(email);
    }

    @Override
    public String getEmail() {
        // Trimmed, so surrounding spaces do not make an unchanged address look different to the
        // presenter.
        return emailInput.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // The password is trimmed as well, so leading or trailing spaces are not sent.
        return passwordInput.getText().toString().trim();
    }

    @Override
    public void showError(int requestId, String title, String message) {
        // The OK handler reports the request id so the presenter knows which flow raised the
        // error.
        showErrorDialog(title, message, (dialog, which) -> presenter.onErrorOkSelected(requestId));
    }

    @Override
    public void showEmailValidationError(int messageResId) {
        emailInputLayout.setErrorEnabled(true);
        emailInputLayout.setError(getString(messageResId));
    }

    @Override
    public void showPasswordValidationError(int messageResId) {
        passwordInputLayout.setErrorEnabled(true);
        passwordInputLayout.setError(getString(messageResId));
    }

    @Override
    public void showForgotPasswordSuccess(String email) {
        // Confirming this dialog calls onForgotPasswordSuccessAcknowledged, which closes the
        // screen.
        showErrorDialog("Success", getString(am.planogr.planogram.R.string.reset_password_success_message, email), (dialog, which) -> presenter.onForgotPasswordSuccessAcknowledged());
    }

    @Override
    public void onEmailChanged(String newEmail) {
        // Hands the server-confirmed address to the host, which pops this fragment and shows a
        // snackbar.
        listener.onEmailChanged(newEmail);
    }

    @Override
    public void close() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void hideKeyboard() {
        hideKeyboard(emailInput);
    }

    @Override
    public void showProgress(int messageResId) {
        showBlockingProgressDialog(messageResId);
    }

    @Override
    public void showError(int requestId, int messageResId) {
        showErrorDialog(messageResId, (dialog, which) -> presenter.onErrorOkSelected(requestId));
    }

    @Override
    public void showMessage(int requestCode, int messageResId, int titleResId, int confirmButtonResId) {
        showMessageDialog(messageResId, titleResId, (dialog, which) -> presenter.onMessagePositiveSelected(requestCode), confirmButtonResId, (dialog, which) -> presenter.onMessageNegativeSelected(requestCode));
    }

    @Override
    public void showMessage(int requestCode, int messageResId, int titleResId, int confirmButtonResId, int dismissButtonResId) {
        // This overload adds a dismiss button; both overloads route the positive and negative
        // choices to the presenter with the same request code.
        showMessageDialog(messageResId, titleResId, confirmButtonResId, (dialog, which) -> presenter.onMessagePositiveSelected(requestCode), dismissButtonResId, (dialog, which) -> presenter.onMessageNegativeSelected(requestCode));
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the press as handled, so the host activity never falls back to its
        // default back handling while this fragment is in the container.
        getActivity().getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * Implemented by the host activity to learn about a successful change.
     */
    public interface ChangeEmailSuccessListener {
        void onEmailChanged(String email);
    }
}
