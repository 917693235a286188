/*
 * View binding for qs_edit_no_best_times. Its ConstraintLayout root is stored privately as
 * rootView and exposed as noBestTimesHost1, and it holds one required text view. The inflate
 * overloads inflate without attaching, add the root to parent if asked, and pass it to bind. bind
 * finds noBestTimes among the root's descendants or throws NullPointerException naming the missing
 * id.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class QsEditNoBestTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView noBestTimes;

  @NonNull
  public final ConstraintLayout noBestTimesHost1;

  private QsEditNoBestTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView noBestTimes, @NonNull ConstraintLayout noBestTimesHost1) {
    this.rootView = rootView;
    this.noBestTimes = noBestTimes;
    this.noBestTimesHost1 = noBestTimesHost1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsEditNoBestTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsEditNoBestTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout root itself; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.qs_edit_no_best_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsEditNoBestTimesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, for use in the message
    // below.
    missingId: {
      id = R.id.no_best_times;
      MaterialTextView noBestTimes = ViewBindings.findChildViewById(rootView, id);
      if (noBestTimes == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a missing child is reported by
      // its id before any ClassCastException from a wrong root type.
      ConstraintLayout noBestTimesHost1 = (ConstraintLayout) rootView;

      return new QsEditNoBestTimesBinding((ConstraintLayout) rootView, noBestTimes,
          noBestTimesHost1);
    }
    // The numeric id is turned into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
