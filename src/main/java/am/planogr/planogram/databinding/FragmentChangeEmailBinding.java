/*
 * Binds the fragment_change_email layout: a ConstraintLayout root and eight children forming an
 * email group and a password group, each with a container, an icon, an edit text and an input
 * layout. inflate produces the tree and passes its root to bind, which looks the children up one
 * by one in a fixed order. The first id that resolves to null ends the lookups and is named in a
 * NullPointerException; only when all eight are found does the private constructor build the
 * binding.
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

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout from rootView, found by its own id below the root.
   */
  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Looked up by its own id independently of emailInput, so each reference is valid on its own
   * once bind returns.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  /**
   * Takes the root plus eight children in the same order bind finds them; a parameter reorder here
   * must be matched in the call at the end of bind.
   */
  private FragmentChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emailContainer, @NonNull AppCompatImageView emailIcon,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull AppCompatImageView lockIcon, @NonNull ConstraintLayout passwordContainer,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordInputLayout) {
    this.rootView = rootView;
    this.emailContainer = emailContainer;
    this.emailIcon = emailIcon;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.lockIcon = lockIcon;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    // Caller must supply a non-null parent when attachToParent is true; addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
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

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // If every earlier lookup succeeded but this one fails, id holds R.id.email_input_layout and
      // the last four views are never looked up.
      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.password_container;
      ConstraintLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // Only reached once all eight lookups returned non-null; the cast then requires the root
      // passed in to be a ConstraintLayout.
      return new FragmentChangeEmailBinding((ConstraintLayout) rootView, emailContainer, emailIcon,
          emailInput, emailInputLayout, lockIcon, passwordContainer, passwordInput,
          passwordInputLayout);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
