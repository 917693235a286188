/*
 * Binds the layout_broken_token_snackbar layout, a ConstraintLayout root with an indicator image,
 * two buttons and a message text, for display as a snackbar-style panel. The inflate overloads
 * hand the inflated root to bind. bind checks the four children in order and builds the binding
 * only when every one of them is found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutBrokenTokenSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView brokenLinkIndicator;

  @NonNull
  public final MaterialButton fix;

  @NonNull
  public final MaterialButton later;

  @NonNull
  public final MaterialTextView message;

  private LayoutBrokenTokenSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView brokenLinkIndicator, @NonNull MaterialButton fix,
      @NonNull MaterialButton later, @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.brokenLinkIndicator = brokenLinkIndicator;
    this.fix = fix;
    this.later = later;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrokenTokenSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and keeps none until whatever hosts it
    // assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrokenTokenSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately, so the method
    // returns a binding for this root whether or not it is attached.
    View root = inflater.inflate(R.layout.layout_broken_token_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrokenTokenSnackbarBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.broken_link_indicator;
      AppCompatImageView brokenLinkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (brokenLinkIndicator == null) {
        break missingId;
      }

      // Both buttons are MaterialButton. fix is checked before later, so if both are missing the
      // error names fix.
      id = R.id.fix;
      MaterialButton fix = ViewBindings.findChildViewById(rootView, id);
      if (fix == null) {
        break missingId;
      }

      id = R.id.later;
      MaterialButton later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      // The message view uses the platform's android.R.id.message id rather than an app id. Its
      // resource name resolves in the android package, so a missing message is reported as
      // android:id/message.
      id = android.R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast happens after all lookups succeed, so a non-ConstraintLayout root fails here and
      // not with the missing-view error.
      return new LayoutBrokenTokenSnackbarBinding((ConstraintLayout) rootView,
          brokenLinkIndicator, fix, later, message);
    }
    // getResourceName resolves both app and platform ids through the same Resources, which lets
    // one message format cover the android.R id as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
