/*
 * Inflates or wraps the welcome tutorial layout; both inflate overloads end in bind, which only
 * null-checks the view and casts it, so a root of any other type throws ClassCastException.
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

/**
 * Binding for fragment_tutorial_welcome. The root must be a LinearLayout; the fragment looks its views up itself.
 */
public final class FragmentTutorialWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTutorialWelcomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives the root the parent's layout params; the attach, if
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_tutorial_welcome, parent, false);
    if (attachToParent) {
      // parent may be null, so attachToParent true without a parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialWelcomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentTutorialWelcomeBinding((LinearLayout) rootView);
  }
}
