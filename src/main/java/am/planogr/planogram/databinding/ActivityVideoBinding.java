/*
 * Binds the activity_video layout: an ExoPlayer PlayerView, an included app bar and a progress bar
 * inside a ConstraintLayout root. The inflate overloads route to bind, which checks the three
 * children in order (exo_player, main_toolbar, progress_bar). It either returns the holder or
 * throws naming the first missing ID.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.talsalio.ui.resources.databinding.LayoutAppbarBinding;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView exoPlayer;

  /**
   * The root itself under a public name; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LayoutAppbarBinding mainToolbar;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView exoPlayer,
      @NonNull ConstraintLayout mainLayout, @NonNull LayoutAppbarBinding mainToolbar,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.exoPlayer = exoPlayer;
    this.mainLayout = mainLayout;
    this.mainToolbar = mainToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies the root's layout params, and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exo_player;
      PlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root of another type fails with ClassCastException
      // rather than a missing-ID error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // The included toolbar view is wrapped in its own binding class, so its inner views are
      // reached through mainToolbar.
      LayoutAppbarBinding binding_mainToolbar = LayoutAppbarBinding.bind(mainToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityVideoBinding((ConstraintLayout) rootView, exoPlayer, mainLayout,
          binding_mainToolbar, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
