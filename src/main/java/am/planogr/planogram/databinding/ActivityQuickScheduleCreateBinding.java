/*
 * Looks up and holds the views of the quick-schedule creation screen, so callers can reach them
 * without their own findViewById calls. The inflate overloads turn
 * R.layout.activity_quick_schedule_create into a view tree and pass it to bind. bind finds each
 * required child by id, wraps three included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. If any required view is absent, bind throws with that
 * view's resource name, so a binding instance only exists with every field set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.view.disabling.DisabledStateViewWrapper;
import com.talsalio.android.view.disabling.PGSwitchMaterial;
import com.talsalio.ui.resources.databinding.LayoutAppbarBinding;

public final class ActivityQuickScheduleCreateBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout and returned by getRoot. It is a different
   * view from the public root field, which is a ConstraintLayout found inside it by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included app bar layout, built by LayoutAppbarBinding.bind from the view with
   * id appbar.
   */
  @NonNull
  public final LayoutAppbarBinding appbar;

  @NonNull
  public final MaterialTextView bestTimeHint;

  @NonNull
  public final ConstraintLayout bestTimeToPostToolbar;

  @NonNull
  public final DisabledStateViewWrapper bestTimeWrapper;

  @NonNull
  public final BottomAppBar bottomBar;

  @NonNull
  public final FloatingActionButton createQs;

  @NonNull
  public final TabLayout daysOfWeek;

  @NonNull
  public final MaterialTextView emptyHint;

  /**
   * Binding for the included layout at no_best_times_host; its own views are reached through this
   * object, not directly from this class.
   */
  @NonNull
  public final QsEditNoBestTimesBinding noBestTimesHost;

  @NonNull
  public final RecyclerView qsOptions;

  /**
   * Binding for the included layout at reauth_required_host, built the same way as
   * noBestTimesHost.
   */
  @NonNull
  public final QsEditHostReauthRequiredBinding reauthRequiredHost;

  @NonNull
  public final AppCompatImageView recommendedProvider;

  /**
   * Child found by R.id.root, not the top-level view; use getRoot for the view to attach or set as
   * content.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PGSwitchMaterial toggleRecommendations;

  @NonNull
  public final AppCompatImageView tooltip;

  /**
   * Private, so bind is the only way to get an instance, which ensures every argument was found
   * first.
   */
  private ActivityQuickScheduleCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppbarBinding appbar, @NonNull MaterialTextView bestTimeHint,
      @NonNull ConstraintLayout bestTimeToPostToolbar,
      @NonNull DisabledStateViewWrapper bestTimeWrapper, @NonNull BottomAppBar bottomBar,
      @NonNull FloatingActionButton createQs, @NonNull TabLayout daysOfWeek,
      @NonNull MaterialTextView emptyHint, @NonNull QsEditNoBestTimesBinding noBestTimesHost,
      @NonNull RecyclerView qsOptions, @NonNull QsEditHostReauthRequiredBinding reauthRequiredHost,
      @NonNull AppCompatImageView recommendedProvider, @NonNull ConstraintLayout root,
      @NonNull PGSwitchMaterial toggleRecommendations, @NonNull AppCompatImageView tooltip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bestTimeHint = bestTimeHint;
    this.bestTimeToPostToolbar = bestTimeToPostToolbar;
    this.bestTimeWrapper = bestTimeWrapper;
    this.bottomBar = bottomBar;
    this.createQs = createQs;
    this.daysOfWeek = daysOfWeek;
    this.emptyHint = emptyHint;
    this.noBestTimesHost = noBestTimesHost;
    this.qsOptions = qsOptions;
    this.reauthRequiredHost = reauthRequiredHost;
    this.recommendedProvider = recommendedProvider;
    this.root = root;
    this.toggleRecommendations = toggleRecommendations;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickScheduleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickScheduleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // without adding the view. The explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_quick_schedule_create, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickScheduleCreateBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the view that was
    // missing. Only a full run reaches the return inside.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks and can fail before the lookups below
      // are reached.
      LayoutAppbarBinding binding_appbar = LayoutAppbarBinding.bind(appbar);

      id = R.id.best_time_hint;
      MaterialTextView bestTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (bestTimeHint == null) {
        break missingId;
      }

      id = R.id.best_time_to_post_toolbar;
      ConstraintLayout bestTimeToPostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bestTimeToPostToolbar == null) {
        break missingId;
      }

      id = R.id.best_time_wrapper;
      DisabledStateViewWrapper bestTimeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bestTimeWrapper == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.create_qs;
      FloatingActionButton createQs = ViewBindings.findChildViewById(rootView, id);
      if (createQs == null) {
        break missingId;
      }

      id = R.id.days_of_week;
      TabLayout daysOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (daysOfWeek == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      MaterialTextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.no_best_times_host;
      View noBestTimesHost = ViewBindings.findChildViewById(rootView, id);
      if (noBestTimesHost == null) {
        break missingId;
      }
      QsEditNoBestTimesBinding binding_noBestTimesHost = QsEditNoBestTimesBinding.bind(noBestTimesHost);

      id = R.id.qs_options;
      RecyclerView qsOptions = ViewBindings.findChildViewById(rootView, id);
      if (qsOptions == null) {
        break missingId;
      }

      id = R.id.reauth_required_host;
      View reauthRequiredHost = ViewBindings.findChildViewById(rootView, id);
      if (reauthRequiredHost == null) {
        break missingId;
      }
      QsEditHostReauthRequiredBinding binding_reauthRequiredHost = QsEditHostReauthRequiredBinding.bind(reauthRequiredHost);

      id = R.id.recommended_provider;
      AppCompatImageView recommendedProvider = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProvider == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.toggle_recommendations;
      PGSwitchMaterial toggleRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (toggleRecommendations == null) {
        break missingId;
      }

      id = R.id.tooltip;
      AppCompatImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a CoordinatorLayout; any other type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityQuickScheduleCreateBinding((CoordinatorLayout) rootView, binding_appbar,
          bestTimeHint, bestTimeToPostToolbar, bestTimeWrapper, bottomBar, createQs, daysOfWeek,
          emptyHint, binding_noBestTimesHost, qsOptions, binding_reauthRequiredHost,
          recommendedProvider, root, toggleRecommendations, tooltip);
    }
    // Reached only through a break. id still holds the last id tried, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
