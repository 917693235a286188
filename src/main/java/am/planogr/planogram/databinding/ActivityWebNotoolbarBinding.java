/*
 * Binds the activity_web_notoolbar layout: a ConstraintLayout root with an included login header
 * and a WebView. bind finds and wraps the header, exposes the root also as onboardRoot, then finds
 * the WebView. The holder exists only when both children are found; otherwise a
 * NullPointerException names the missing ID.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebNotoolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IgAuthLoginHeaderBinding headerParent;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout onboardRoot;

  @NonNull
  public final WebView webview;

  private ActivityWebNotoolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull IgAuthLoginHeaderBinding headerParent, @NonNull ConstraintLayout onboardRoot,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.headerParent = headerParent;
    this.onboardRoot = onboardRoot;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebNotoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebNotoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_notoolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebNotoolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_parent;
      View headerParent = ViewBindings.findChildViewById(rootView, id);
      if (headerParent == null) {
        break missingId;
      }
      // Wrapping the header view in its own binding makes its inner views reachable through
      // headerParent; this happens before the WebView is looked up.
      IgAuthLoginHeaderBinding binding_headerParent = IgAuthLoginHeaderBinding.bind(headerParent);

      // Throws ClassCastException, not the missing-ID error, if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout onboardRoot = (ConstraintLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebNotoolbarBinding((ConstraintLayout) rootView, binding_headerParent,
          onboardRoot, webview);
    }
    // Converts the failed ID, header_parent or webview, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
