/*
 * Holds typed references to the analytics tooltip dialog's button, message and title. inflate
 * builds R.layout.dialog_analytics_tooltip and passes the root to bind. bind finds cta,
 * tip_message and tip_title under the ConstraintLayout root. It returns the holder when all three
 * are present; otherwise it throws a NullPointerException naming the first one absent.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class DialogAnalyticsTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cta;

  @NonNull
  public final MaterialTextView tipMessage;

  @NonNull
  public final MaterialTextView tipTitle;

  private DialogAnalyticsTooltipBinding(@NonNull ConstraintLayout rootView, @NonNull Button cta,
      @NonNull MaterialTextView tipMessage, @NonNull MaterialTextView tipTitle) {
    this.rootView = rootView;
    this.cta = cta;
    this.tipMessage = tipMessage;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalyticsTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalyticsTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation. The addView below performs the
    // attachment and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_analytics_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalyticsTooltipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run cta, then tip_message, then tip_title. When several are missing, the error
      // reports only the earliest one in this order.
      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.tip_message;
      MaterialTextView tipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tipMessage == null) {
        break missingId;
      }

      id = R.id.tip_title;
      MaterialTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new DialogAnalyticsTooltipBinding((ConstraintLayout) rootView, cta, tipMessage,
          tipTitle);
    }
    // Runs only after a break, using the id of the view that was not found to build the message.
    // For example, a missing tip_title produces a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
