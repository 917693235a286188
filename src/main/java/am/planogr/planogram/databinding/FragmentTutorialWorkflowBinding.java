/*
 * Typed holder for the workflow tutorial layout's root. The inflate overloads inflate it detached,
 * attach it only on request, and pass it to bind, which null-checks and casts it, so a root that
 * is not a FrameLayout throws ClassCastException.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_tutorial_workflow. The root must be a FrameLayout; no child is bound.
 */
public final class FragmentTutorialWorkflowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTutorialWorkflowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_workflow, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialWorkflowBinding bind(@NonNull View rootView) {
    // Explicit check for Java callers that pass null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentTutorialWorkflowBinding((FrameLayout) rootView);
  }
}
