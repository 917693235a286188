/*
 * Hosts the profile-editing screens in one container view. On a fresh start it adds the
 * edit-profile fragment, and after recreation the fragment manager restores what was there. Back
 * presses go first to the fragment in the container when it implements the back listener. The
 * change-email and change-password fragments report success by calling back into this activity,
 * which pops the back stack and shows a snackbar over the container.
 */
package am.planogr.planogram.profile;

import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityEditProfileBinding;
import am.planogr.planogram.impl.LogOutListener;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.profile.changeemail.view.ChangeEmailFragment;
import am.planogr.planogram.profile.changepassword.view.ChangePasswordFragment;
import am.planogr.planogram.profile.view.EditProfileFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function1;

public class EditProfileActivity extends BaseToolbarActivity<ActivityEditProfileBinding> implements LogOutListener,
        ChangeEmailFragment.ChangeEmailSuccessListener, ChangePasswordFragment.ChangePasswordSuccessListener {

    @Override
    public void fullLogout() {
        // logout() is not declared in this class, so it comes from the base activity; this lets
        // fragments that see the host as a LogOutListener trigger it.
        logout();
    }

    @Override
    public Function1<LayoutInflater, ActivityEditProfileBinding> getBindingInflater() {
        return ActivityEditProfileBinding::inflate;
    }

    /**
     * Creates intent for starting edit profile activity.
     *
     * @param context application context.
     *
     * @return edit profile activity intent.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showUpArrow();
        // Only when there is no saved state: after rotation or process restore the fragment
        // manager re-adds its saved fragments, and adding here as well would stack a second copy.
        if  (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, EditProfileFragment.newInstance()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof OnBackPressedListener) {
            // A true result means the fragment handled the press itself; only a false result falls
            // through to the default behaviour.
            if (!((OnBackPressedListener) getSupportFragmentManager().findFragmentById(R.id.container)).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmailChanged(String newEmail) {
        // Pops the most recent back-stack entry first, then anchors the snackbar to the container
        // view rather than to the fragment being removed.
        getSupportFragmentManager().popBackStack();
        Snackbar.make(findViewById(R.id.container), getString(R.string.change_email_success_message, newEmail), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onPasswordChanged() {
        getSupportFragmentManager().popBackStack();
        Snackbar.make(findViewById(R.id.container), getString(R.string.change_password_success_message), Snackbar.LENGTH_SHORT).show();
    }
}
