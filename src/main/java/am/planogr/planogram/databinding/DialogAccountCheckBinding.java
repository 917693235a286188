/*
 * Provides typed access to the four text views of the account-check dialog layout. inflate builds
 * R.layout.dialog_account_check and hands the root to bind. bind finds do_not_remind, go_check,
 * message and post_now, then wraps them with the LinearLayout root. A missing view ends binding
 * with a NullPointerException naming it, so a returned instance has every field non-null.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class DialogAccountCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView doNotRemind;

  @NonNull
  public final MaterialTextView goCheck;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView postNow;

  private DialogAccountCheckBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView doNotRemind, @NonNull MaterialTextView goCheck,
      @NonNull MaterialTextView message, @NonNull MaterialTextView postNow) {
    this.rootView = rootView;
    this.doNotRemind = doNotRemind;
    this.goCheck = goCheck;
    this.message = message;
    this.postNow = postNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and not attached, so the caller places getRoot()
    // into a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it picks up the parent's layout
    // params. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_account_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountCheckBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The four lookups run in a fixed order, and the first miss breaks out with id still holding
      // that view's id.
      id = R.id.do_not_remind;
      MaterialTextView doNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (doNotRemind == null) {
        break missingId;
      }

      id = R.id.go_check;
      MaterialTextView goCheck = ViewBindings.findChildViewById(rootView, id);
      if (goCheck == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.post_now;
      MaterialTextView postNow = ViewBindings.findChildViewById(rootView, id);
      if (postNow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a different root type fails here with
      // ClassCastException.
      return new DialogAccountCheckBinding((LinearLayout) rootView, doNotRemind, goCheck, message,
          postNow);
    }
    // This turns the numeric id into its resource name for the message. For example, a missing
    // post_now yields a name ending in post_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
