/*
 * Binds the fragment_change_password layout: a ConstraintLayout root and fourteen children, namely
 * three groups of container, edit text and input layout named current, new and confirm password,
 * plus the currentEmail and forgotPassword text views and three lock icons. inflate builds the
 * tree and calls bind, which resolves the fourteen ids in a fixed order and stops at the first one
 * that returns null. That miss becomes a NullPointerException carrying the id's resource name; a
 * full set goes to the private constructor, so every public field of a returned binding is
 * non-null.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout confirmPasswordContainer;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  /**
   * A MaterialTextView rather than an input, resolved from current_email under the root like the
   * other children.
   */
  @NonNull
  public final MaterialTextView currentEmail;

  @NonNull
  public final ConstraintLayout currentPasswordContainer;

  @NonNull
  public final TextInputEditText currentPasswordInput;

  @NonNull
  public final TextInputLayout currentPasswordInputLayout;

  @NonNull
  public final MaterialTextView forgotPassword;

  /**
   * lockIcon0, lockIcon1 and lockIcon2 are three distinct views, each found under its own numbered
   * id.
   */
  @NonNull
  public final AppCompatImageView lockIcon0;

  @NonNull
  public final AppCompatImageView lockIcon1;

  @NonNull
  public final AppCompatImageView lockIcon2;

  @NonNull
  public final ConstraintLayout newPasswordContainer;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  /**
   * Fifteen parameters, root first and the rest in the order bind passes them; since many share a
   * type, swapping two same-typed arguments in the call would still compile, so the order at both
   * ends must be kept in step.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout confirmPasswordContainer,
      @NonNull TextInputEditText confirmPasswordInput,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull MaterialTextView currentEmail,
      @NonNull ConstraintLayout currentPasswordContainer,
      @NonNull TextInputEditText currentPasswordInput,
      @NonNull TextInputLayout currentPasswordInputLayout,
      @NonNull MaterialTextView forgotPassword, @NonNull AppCompatImageView lockIcon0,
      @NonNull AppCompatImageView lockIcon1, @NonNull AppCompatImageView lockIcon2,
      @NonNull ConstraintLayout newPasswordContainer,
      @NonNull TextInputEditText newPasswordInput,
      @NonNull TextInputLayout newPasswordInputLayout) {
    this.rootView = rootView;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.currentEmail = currentEmail;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordInput = currentPasswordInput;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    this.forgotPassword = forgotPassword;
    this.lockIcon0 = lockIcon0;
    this.lockIcon1 = lockIcon1;
    this.lockIcon2 = lockIcon2;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordInputLayout = newPasswordInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrower than the View the ViewBinding interface
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind then casts;
    // attaching, when asked for, is done afterwards with addView on a parent that must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in the listed order; the first null result breaks out with id naming that
      // view, so later views are not looked up at all.
      id = R.id.confirm_password_container;
      ConstraintLayout confirmPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordContainer == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_input_layout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.current_email;
      MaterialTextView currentEmail = ViewBindings.findChildViewById(rootView, id);
      if (currentEmail == null) {
        break missingId;
      }

      id = R.id.current_password_container;
      ConstraintLayout currentPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordContainer == null) {
        break missingId;
      }

      id = R.id.current_password_input;
      TextInputEditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.current_password_input_layout;
      TextInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      MaterialTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.lock_icon_0;
      AppCompatImageView lockIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon0 == null) {
        break missingId;
      }

      // Example: with only lock_icon_1 absent, the nine lookups before it succeed and the break
      // here leaves id at R.id.lock_icon_1, so the exception names lock_icon_1 and the last four
      // ids are never looked up.
      id = R.id.lock_icon_1;
      AppCompatImageView lockIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon1 == null) {
        break missingId;
      }

      id = R.id.lock_icon_2;
      AppCompatImageView lockIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon2 == null) {
        break missingId;
      }

      id = R.id.new_password_container;
      ConstraintLayout newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      TextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_input_layout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root itself must be a
      // ConstraintLayout for the cast to pass.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView,
          confirmPasswordContainer, confirmPasswordInput, confirmPasswordInputLayout, currentEmail,
          currentPasswordContainer, currentPasswordInput, currentPasswordInputLayout, forgotPassword,
          lockIcon0, lockIcon1, lockIcon2, newPasswordContainer, newPasswordInput,
          newPasswordInputLayout);
    }
    // Only reachable through break, since the success path returns inside the block;
    // getResourceName turns the id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
