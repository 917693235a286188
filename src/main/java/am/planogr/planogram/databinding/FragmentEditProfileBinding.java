/*
 * Binds the fragment_edit_profile layout: inflate creates the view tree, and bind then resolves a
 * ConstraintLayout root plus thirteen required children into public final fields. The children
 * include row containers, their icons and labels, and a TextInputLayout with its
 * TextInputEditText. Lookup is all-or-nothing: bind either returns a binding with every field set
 * or throws naming the first missing view. Nothing changes after construction, so callers may keep
 * the binding as long as the views live.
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

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView changePassword;

  @NonNull
  public final ConstraintLayout changePasswordContainer;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final MaterialTextView deleteUser;

  @NonNull
  public final ConstraintLayout deleteUserContainer;

  @NonNull
  public final MaterialTextView email;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatImageView lockIcon;

  /**
   * The edit text and its enclosing input layout (nameInput) are separate fields found by separate
   * lookups, so either one can be missing on its own and be reported.
   */
  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final AppCompatImageView profileIcon;

  @NonNull
  public final ConstraintLayout userNameContainer;

  /**
   * Reached only from bind, after all thirteen lookups have succeeded, so none of the arguments is
   * null.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView changePassword,
      @NonNull ConstraintLayout changePasswordContainer, @NonNull AppCompatImageView deleteIcon,
      @NonNull MaterialTextView deleteUser, @NonNull ConstraintLayout deleteUserContainer,
      @NonNull MaterialTextView email, @NonNull ConstraintLayout emailContainer,
      @NonNull AppCompatImageView emailIcon, @NonNull AppCompatImageView lockIcon,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameInput,
      @NonNull AppCompatImageView profileIcon, @NonNull ConstraintLayout userNameContainer) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.changePasswordContainer = changePasswordContainer;
    this.deleteIcon = deleteIcon;
    this.deleteUser = deleteUser;
    this.deleteUserContainer = deleteUserContainer;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailIcon = emailIcon;
    this.lockIcon = lockIcon;
    this.name = name;
    this.nameInput = nameInput;
    this.profileIcon = profileIcon;
    this.userNameContainer = userNameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached tree; the caller is responsible for attaching getRoot()
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root, which bind requires.
    // The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // Attaching manually keeps the return value pointing at this layout's root. A null parent
      // combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Each step records the id before searching, so that when the labeled block is left early,
      // id still names the view that was not found.
      id = R.id.change_password;
      MaterialTextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.change_password_container;
      ConstraintLayout changePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordContainer == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_user;
      MaterialTextView deleteUser = ViewBindings.findChildViewById(rootView, id);
      if (deleteUser == null) {
        break missingId;
      }

      id = R.id.delete_user_container;
      ConstraintLayout deleteUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserContainer == null) {
        break missingId;
      }

      id = R.id.email;
      MaterialTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_icon;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // Looked up separately from nameInput, because the binding exposes both the input layout and
      // the edit text it wraps.
      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      AppCompatImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.user_name_container;
      ConstraintLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout or a
      // subclass of it; otherwise ClassCastException is thrown.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, changePassword,
          changePasswordContainer, deleteIcon, deleteUser, deleteUserContainer, email,
          emailContainer, emailIcon, lockIcon, name, nameInput, profileIcon, userNameContainer);
    }
    // Reached only through a break, with id holding the failed lookup's value. For example, if
    // delete_icon is absent, the message ends with the resource name of R.id.delete_icon, and the
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
