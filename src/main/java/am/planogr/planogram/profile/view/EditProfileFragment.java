/*
 * Hosts the edit-profile screen as the passive view of an MVP trio. It builds its own repository
 * and presenter in onCreate, and forwards clicks, menu items, back presses and dialog buttons to
 * the presenter. In turn it exposes the setters, getters and dialog helpers the presenter calls
 * back. The layout comes from a view-binding class whose inflater is handed to the base fragment,
 * and widget access in this class goes through getBinding(). Navigation replaces the activity's
 * container with the change-email or change-password fragment, and closing finishes the whole
 * activity.
 */
package am.planogr.planogram.profile.view;

import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.FragmentEditProfileBinding;
import am.planogr.planogram.impl.LogOutListener;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.profile.EditProfileMvp;
import am.planogr.planogram.profile.changeemail.view.ChangeEmailFragment;
import am.planogr.planogram.profile.changepassword.view.ChangePasswordFragment;
import am.planogr.planogram.profile.presenter.EditProfilePresenter;
import am.planogr.planogram.profile.repository.EditProfileRepository;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function3;

public class EditProfileFragment extends BaseFragment<FragmentEditProfileBinding> implements EditProfileMvp.View, OnBackPressedListener {

    private static final String TAG = "EditProfileFragment";

    private EditProfileMvp.Presenter presenter;

    /**
     * Set only when the host activity implements LogOutListener; otherwise logout does nothing.
     */
    private LogOutListener logOutDispatcher;

    // The views EditProfileFragment_ViewBinding binds; this fragment reads them through getBinding().
    ConstraintLayout changeName;
    TextInputLayout nameInput;
    TextInputEditText nameText;
    ConstraintLayout changeEmail;
    MaterialTextView emailText;
    ConstraintLayout changePassword;

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked with instanceof so hosts that do not implement the listener can still attach
        // this fragment.
        if (context instanceof LogOutListener) {
            logOutDispatcher = (LogOutListener) context;
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentEditProfileBinding> getBindingInflater() {
        return FragmentEditProfileBinding::inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditProfileMvp.Repository repository = new EditProfileRepository(getActivity());
        // Built here so it exists before onCreateView calls onViewAdded. setHasOptionsMenu lets
        // the save item from menu_single_save appear in the toolbar.
        presenter = new EditProfilePresenter(this, repository);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Tapping anywhere in the name row moves focus into the text field.
        getBinding().userNameContainer.setOnClickListener(v -> getBinding().name.requestFocus());
        getBinding().name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error set by showNameValidationError and turns the error
                // display off.
                getBinding().nameInput.setError(null);
                getBinding().nameInput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // nothing
            }
        });
        getBinding().emailContainer.setOnClickListener(v -> presenter.onEmailTapped());
        getBinding().changePasswordContainer.setOnClickListener(v -> presenter.onChangePasswordTapped());
        getBinding().deleteUserContainer.setOnClickListener(v -> presenter.onDeleteUserTapped());

        // Runs after the listeners are attached, so the setText inside setName also fires the
        // watcher and clears any error.
        presenter.onViewAdded();

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_single_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home icon, shown as a close icon in onResume, takes the same path as a
        // hardware back press, so unsaved changes bring up the discard prompt.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.item_save) {
            presenter.saveProfile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(R.string.edit_profile_title);
        setToolbarLeftIcon(com.talsalio.ui.resources.R.drawable.ic_close_black_24dp);

        // Lets the presenter refresh the email after returning from the change-email screen.
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here drops any pending save or delete callbacks so they do not reach a
        // destroyed view.
        presenter.onViewRemoved();
    }

    @Override
    public void setName(String name) {
        getBinding().name.setText(name);
    }

    @Override
    public void setEmail(String email) {
        getBinding().email.setText(email);
    }

    @Override
    public String getName() {
        Editable text = getBinding().name.getText();
        // Returns trimmed text, and an empty string when the text is null, so the presenter
        // compares and checks plain input. For example, "  Ann " becomes "Ann".
        return text != null ? text.toString().trim() : "";
    }

    @Override
    public String getEmail() {
        return getBinding().email.getText().toString().trim();
    }

    @Override
    public void showNameValidationError(int messageId) {
        getBinding().nameInput.setError(getString(messageId));
    }

    @Override
    public void goToChangeEmail() {
        if (getActivity() != null) {
            // Added to the back stack so back returns to this screen, where onResume refreshes the
            // shown email.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ChangeEmailFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void goToChangePassword() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ChangePasswordFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void logout() {
        if (logOutDispatcher != null) {
            logOutDispatcher.fullLogout();
        }
    }

    @Override
    public boolean onBackPressed() {
        presenter.onBackPressed();
        // Always returns true, claiming every back press so the presenter decides whether to close
        // or ask first.
        return true;
    }

    @Override
    public void hideKeyboard() {
        hideKeyboard(getBinding().nameInput);
    }

    @Override
    public void showProgress(int messageId) {
        showBlockingProgressDialog(messageId);
    }

    @Override
    public void showError(int id, int messageId) {
        showErrorDialog(messageId, (dialog, which) -> presenter.onErrorOkSelected(id));
    }

    @Override
    public void showMessage(int id, int titleId, int positiveStringId, int negativeStringId) {
        // Both buttons pass the same id back, letting the presenter branch on which prompt was
        // answered.
        showMessageDialog(titleId, positiveStringId, (dialog, which) -> presenter.onMessagePositiveSelected(id), negativeStringId, (dialog, which) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public void showMessage(int id, int titleId, int messageId, int positiveStringId, int negativeStringId) {
        showMessageDialog(titleId, messageId, positiveStringId, (dialog, which) -> presenter.onMessagePositiveSelected(id), negativeStringId, (dialog, which) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public void showDeleteConfirmationDialog(int id, int titleId, int messageId, int highlightedTextId, int positiveStringId, int negativeStringid) {
        // Made non-cancelable, so the dialog ends only through one of its two buttons, and each
        // button reports the id to the presenter.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext())
                .setPositiveButton(positiveStringId, (d, i) -> presenter.onMessagePositiveSelected(id))
                .setNegativeButton(negativeStringid, (d, i) -> presenter.onMessageNegativeSelected(id))
                .setCancelable(false);

        // A value of -1 marks an absent title; the message check below uses the same marker.
        if (titleId != -1) {
            builder.setTitle(titleId);
        }

        AlertDialog dialog = builder.create();

        if (messageId != -1) {
            String highlighted = getResources().getString(highlightedTextId);
            String message = getResources().getString(messageId);
            // Finds the highlighted phrase inside the message. end is computed even when the
            // phrase is missing, but spans are applied only when index is not -1. For example, the
            // message "Delete your account now" with the highlight "account" gives index 12 and
            // end 19.
            int index = message.indexOf(highlighted);
            int end = index + highlighted.length();

            SpannableString spannableMessage = new SpannableString(message);
            if (index != -1) {
                spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableMessage.setSpan(new ForegroundColorSpan(getResources().getColor(com.talsalio.android.theme.R.color.text_default, null)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Converts 24dp to pixels for the current screen density; for example, it gives 72 px
            // at a density of 3.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

            TextView textView = new TextView(getContext());
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(spannableMessage);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            // The styled TextView stands in for a plain message; with messageId -1, the dialog
            // shows only its title and buttons.
            dialog.setView(textView);
        }

        dialog.show();
    }
}
