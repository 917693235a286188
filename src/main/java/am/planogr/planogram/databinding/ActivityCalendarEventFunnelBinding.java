/*
 * Holds direct references to the three views of the activity_calendar_event_funnel layout, a close
 * image, a confirm text and a WebView, under a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by id and returns a holder only when
 * all of them are present. bind can also wrap a tree that was inflated elsewhere.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityCalendarEventFunnelBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final MaterialTextView confirm;

  @NonNull
  public final WebView webview;

  private ActivityCalendarEventFunnelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull MaterialTextView confirm,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params on the XML root are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityCalendarEventFunnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then calls addView itself, so bind gets the new
   * root rather than the parent, while a given parent still supplies layout params. Passing true
   * for attachToParent requires a non-null parent.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityCalendarEventFunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_event_funnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks close, confirm and webview in that order and reports only the first one missing.
   */
  @NonNull
  public static ActivityCalendarEventFunnelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityCalendarEventFunnelBinding((ConstraintLayout) rootView, close, confirm,
          webview);
    }
    // getResourceName yields a package:type/entry name, so a missing webview gives a message
    // ending in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
