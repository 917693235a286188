/*
 * Binds the activity_tutorial layout, whose ConstraintLayout root holds a view pager, a circle
 * page indicator, and create-account and log-in buttons. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up six children by id and takes one more reference
 * straight from the root. A binding is built only when every lookup succeeds; otherwise bind
 * throws a NullPointerException naming the first missing view.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityTutorialBinding implements ViewBinding {
  /**
   * Same object as llTutorialMain; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final MaterialButton buttonCreateAccount;

  @NonNull
  public final MaterialButton buttonLogIn;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final ConstraintLayout llTutorialMain;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull MaterialButton buttonCreateAccount,
      @NonNull MaterialButton buttonLogIn, @NonNull ConstraintLayout layoutControls,
      @NonNull ConstraintLayout llTutorialMain, @NonNull CirclePageIndicator pageIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.buttonCreateAccount = buttonCreateAccount;
    this.buttonLogIn = buttonLogIn;
    this.layoutControls = layoutControls;
    this.llTutorialMain = llTutorialMain;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so this method adds the root itself when asked. A true
   * flag requires a non-null parent.
   */
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.button_create_account;
      MaterialButton buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.button_log_in;
      MaterialButton buttonLogIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogIn == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      // llTutorialMain is the root itself, assigned by cast rather than looked up, so it and
      // getRoot return the same object. This step never breaks out, but a root that is not a
      // ConstraintLayout throws a ClassCastException here, before page_indicator and view_pager
      // are checked.
      ConstraintLayout llTutorialMain = (ConstraintLayout) rootView;

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time here, and this cast cannot fail because the same cast above
      // already succeeded.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, bottomContainer,
          buttonCreateAccount, buttonLogIn, layoutControls, llTutorialMain, pageIndicator,
          viewPager);
    }
    // getResourceName maps the id back to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
