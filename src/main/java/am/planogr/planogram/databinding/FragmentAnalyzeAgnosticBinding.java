/*
 * Binds the fragment_analyze_agnostic layout. inflate creates the tree detached and optionally
 * appends it, then bind casts the root and looks up the blockers, pager and tab layout children by
 * id. The root ConstraintLayout fills both getRoot and analyzeRoot. If a child is missing, bind
 * throws with that child's resource name.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.tab.DynamicTabLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAnalyzeAgnosticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout analyzeRoot;

  @NonNull
  public final ConstraintLayout blockers;

  @NonNull
  public final FrameLayout pager;

  @NonNull
  public final DynamicTabLayout tabLayout;

  private FragmentAnalyzeAgnosticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout analyzeRoot, @NonNull ConstraintLayout blockers,
      @NonNull FrameLayout pager, @NonNull DynamicTabLayout tabLayout) {
    this.rootView = rootView;
    this.analyzeRoot = analyzeRoot;
    this.blockers = blockers;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzeAgnosticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzeAgnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps this layout's root as the returned view. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_analyze_agnostic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzeAgnosticBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block. A root of the wrong type therefore fails with
    // ClassCastException before any id check.
    ConstraintLayout analyzeRoot = (ConstraintLayout) rootView;

    int id;
    // The lookups run in the order blockers, pager, tab_layout. id holds the current one, so the
    // message names the first view that is not found.
    missingId: {
      id = R.id.blockers;
      ConstraintLayout blockers = ViewBindings.findChildViewById(rootView, id);
      if (blockers == null) {
        break missingId;
      }

      id = R.id.pager;
      FrameLayout pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The lookup is typed to the app's own DynamicTabLayout, so the layout must declare that
      // class for tab_layout.
      DynamicTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentAnalyzeAgnosticBinding((ConstraintLayout) rootView, analyzeRoot, blockers,
          pager, tabLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
